// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter over a list of Items. Each item class is registered with the holder class
 * that shows it; the holder is made by reflection through its (AppRecyclerAdapter, Context, View)
 * constructor, on the layout given by its resourceId().
 */
public class AppRecyclerAdapter extends RecyclerView.Adapter<AppRecyclerAdapter.ViewHolder> {

    /**
     * Layout id per holder class. resourceId() is an instance method, so it is read once from a
     * throwaway holder built on a plain View, and kept here.
     */
    private static final Map<Class<?>, Integer> RESOURCE_IDS = new HashMap<>();

    protected Context context;

    private List<Item> list = new ArrayList<>();

    private List<Class<? extends Item>> itemClasses = new ArrayList<>();

    private List<Class<? extends ViewHolder>> holderClasses = new ArrayList<>();

    public AppRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void addItemHolder(Class<? extends Item> item, Class<? extends ViewHolder> holder) {
        itemClasses.add(item);
        holderClasses.add(holder);
    }

    /**
     * The view type is the index of the registration for the item's class, or for its nearest
     * registered superclass.
     */
    @Override
    public int getItemViewType(int position) {
        for (Class<?> c = list.get(position).getClass(); c != null; c = c.getSuperclass()) {
            int index = itemClasses.indexOf(c);
            if (index != -1) {
                return index;
            }
        }
        throw new IllegalStateException("No holder registered for " + list.get(position).getClass().getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class<? extends ViewHolder> holderClass = holderClasses.get(viewType);
        try {
            Constructor<? extends ViewHolder> constructor = holderClass.getDeclaredConstructor(AppRecyclerAdapter.class, Context.class, View.class);
            constructor.setAccessible(true);
            Integer resourceId = RESOURCE_IDS.get(holderClass);
            if (resourceId == null) {
                resourceId = constructor.newInstance(this, context, new View(context)).resourceId();
                RESOURCE_IDS.put(holderClass, resourceId);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
            if (view instanceof ViewGroup) {
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
            }
            ViewHolder holder = constructor.newInstance(this, context, view);
            holder.setIsRecyclable(holder.reuse());
            return holder;
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.load(position, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<? extends Item> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(List<? extends Item> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(Item item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void remove(Item item) {
        list.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public List<Item> getList() {
        return list;
    }

    /**
     * Hands the n-th item of the callback's type (n given to its constructor) to onItem. Nothing
     * is called when there is no such item.
     */
    public <T extends Item> void getItem(GetItemCallBack<T> callBack) {
        Class<?> type = (Class<?>) ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        int index = 0;
        for (Item item : list) {
            if (type.isInstance(item)) {
                if (index == callBack.index) {
                    callBack.onItem((T) item);
                    return;
                }
                index++;
            }
        }
    }

    /**
     * Keeps the items whose class is one of getKeepItem() (in their order), drops the rest, then
     * appends getNewList(). Only the rows after the kept ones are notified, so those stay as they
     * are shown.
     */
    public void keepItem(KeepItemCallBack callBack) {
        Class<? extends Item>[] keep = callBack.getKeepItem();
        List<Item> kept = new ArrayList<>();
        for (Item item : list) {
            for (Class<? extends Item> c : keep) {
                if (c.isInstance(item)) {
                    kept.add(item);
                    break;
                }
            }
        }
        int keptCount = kept.size();
        int removed = list.size() - keptCount;
        kept.addAll(callBack.getNewList());
        list.clear();
        list.addAll(kept);
        notifyItemRangeRemoved(keptCount, removed);
        notifyItemRangeInserted(keptCount, list.size() - keptCount);
    }

    public LinearLayoutManager verticalLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public GridLayoutManager gridLayoutManager(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

    public static class Item {
    }

    public static abstract class ViewHolder<T extends Item> extends RecyclerView.ViewHolder {

        protected AppRecyclerAdapter adapter;

        protected Context context;

        /**
         * Binds the subclass's @BoundView fields against itemView before the subclass constructor
         * body runs.
         */
        public ViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.context = context;
            BoundViewHelper.boundView(this, itemView);
        }

        public abstract int resourceId();

        public abstract void load(int position, T item);

        /**
         * False keeps the holder out of recycling, so its row view is never reused for another
         * position.
         */
        public boolean reuse() {
            return true;
        }
    }

    public static abstract class GetItemCallBack<T extends Item> {

        private int index;

        public GetItemCallBack(int index) {
            this.index = index;
        }

        public abstract void onItem(T item);
    }

    public interface KeepItemCallBack {

        Class<? extends Item>[] getKeepItem();

        List<Item> getNewList();
    }
}
