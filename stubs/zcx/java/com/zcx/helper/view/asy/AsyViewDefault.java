// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.view.asy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A layout that lays one of three overlays over its content for the requests of its screen (the
 * Activity its Context belongs to): loading (onCreateUpload, only when @AsyView(upload) is not
 * false), a failure with a retry (onCreateRefresh; refresh() runs the retries) and empty
 * (onCreateNothing). A failure wins over empty, empty over loading.
 *
 * The request side calls, on the main thread, upload(context, requestClass) when a request starts,
 * complete(..) when it ended with a result, refresh(context, requestClass, retry) when it failed;
 * the screen calls nothing(context, requestClass) for an empty result. A new start of the same
 * request class clears its failure and empty states.
 */
public abstract class AsyViewDefault extends RelativeLayout {

    private static final Set<AsyViewDefault> VIEWS = Collections.newSetFromMap(new WeakHashMap<AsyViewDefault, Boolean>());

    private Set<Class<?>> uploads = new HashSet<>();

    private Set<Class<?>> nothings = new HashSet<>();

    private Map<Class<?>, Runnable> refreshes = new LinkedHashMap<>();

    private ViewGroup uploadView;

    private ViewGroup refreshView;

    private ViewGroup nothingView;

    private View shown;

    public AsyViewDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        VIEWS.add(this);
    }

    protected abstract ViewGroup onCreateRefresh(LayoutInflater layoutInflater);

    protected abstract ViewGroup onCreateUpload(LayoutInflater layoutInflater);

    protected ViewGroup onCreateNothing(LayoutInflater layoutInflater) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("暂无数据");
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new LayoutParams(-1, -1));
        layout.addView(view, new LayoutParams(-1, -1));
        return layout;
    }

    /**
     * Runs again the requests that failed on this screen.
     */
    public void refresh() {
        List<Runnable> retries = new ArrayList<>(refreshes.values());
        refreshes.clear();
        update();
        for (Runnable retry : retries) {
            retry.run();
        }
    }

    public static void upload(Context context, Class<?> requestClass) {
        for (AsyViewDefault view : views(context)) {
            view.refreshes.remove(requestClass);
            view.nothings.remove(requestClass);
            view.uploads.add(requestClass);
            view.update();
        }
    }

    public static void complete(Context context, Class<?> requestClass) {
        for (AsyViewDefault view : views(context)) {
            view.uploads.remove(requestClass);
            view.update();
        }
    }

    public static void refresh(Context context, Class<?> requestClass, Runnable retry) {
        for (AsyViewDefault view : views(context)) {
            view.uploads.remove(requestClass);
            view.refreshes.put(requestClass, retry);
            view.update();
        }
    }

    public static void nothing(Context context, Class<?> requestClass) {
        for (AsyViewDefault view : views(context)) {
            view.nothings.add(requestClass);
            view.update();
        }
    }

    private static List<AsyViewDefault> views(Context context) {
        List<AsyViewDefault> list = new ArrayList<>();
        for (AsyViewDefault view : new ArrayList<>(VIEWS)) {
            if (owner(view.getContext()) == owner(context)) {
                list.add(view);
            }
        }
        return list;
    }

    private static Context owner(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private void update() {
        View next = null;
        if (!refreshes.isEmpty()) {
            if (refreshView == null) {
                refreshView = overlay(onCreateRefresh(LayoutInflater.from(getContext())));
            }
            next = refreshView;
        } else if (!nothings.isEmpty()) {
            if (nothingView == null) {
                nothingView = overlay(onCreateNothing(LayoutInflater.from(getContext())));
            }
            next = nothingView;
        } else if (!uploads.isEmpty() && (getClass().getAnnotation(AsyView.class) == null || getClass().getAnnotation(AsyView.class).upload())) {
            if (uploadView == null) {
                uploadView = overlay(onCreateUpload(LayoutInflater.from(getContext())));
            }
            next = uploadView;
        }
        if (next != shown) {
            if (shown != null) {
                removeView(shown);
            }
            shown = next;
            if (next != null) {
                addView(next);
            }
        }
    }

    /**
     * The overlay takes the touches meant for the content under it.
     */
    private ViewGroup overlay(ViewGroup view) {
        view.setClickable(true);
        return view;
    }
}
