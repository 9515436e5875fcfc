// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter whose row holder class is the type argument H, as given by the (usually
 * anonymous) subclass. Each new row view is inflated from the holder's resourceId(), scaled, and
 * its @BoundView fields bound; the holder rides along as the view's tag.
 */
public class AppHolderAdapter<T, H extends AppHolderAdapter.ViewHolder<T>> extends BaseAdapter {

    protected Context context;

    private List<T> list = new ArrayList<>();

    public AppHolderAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<T> holder;
        if (convertView == null) {
            holder = createHolder();
            convertView = LayoutInflater.from(context).inflate(holder.resourceId(), parent, false);
            if (convertView instanceof ViewGroup) {
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) convertView);
            }
            BoundViewHelper.boundView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder<T>) convertView.getTag();
        }
        holder.load(context, position, convertView, list.get(position));
        return convertView;
    }

    private ViewHolder<T> createHolder() {
        try {
            Constructor<?> constructor = holderClass().getDeclaredConstructor(AppHolderAdapter.class);
            constructor.setAccessible(true);
            return (ViewHolder<T>) constructor.newInstance(this);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The first ViewHolder class among the type arguments up the subclass chain.
     */
    private Class<?> holderClass() {
        for (Class<?> c = getClass(); c != AppHolderAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        throw new IllegalStateException("No holder class in the type arguments of " + getClass().getName());
    }

    public static abstract class ViewHolder<T> {

        protected AppHolderAdapter appHolderAdapter;

        protected ViewHolder(AppHolderAdapter appHolderAdapter) {
            this.appHolderAdapter = appHolderAdapter;
        }

        protected abstract int resourceId();

        protected abstract void load(Context context, int position, View view, T item);
    }
}
