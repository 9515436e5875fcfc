// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.bound;

import android.view.View;

import java.lang.reflect.Field;

public class BoundViewHelper {

    /**
     * Sets the target's @BoundView fields, declared in its class and in its superclasses below the
     * framework and Android classes, to root.findViewById(id); an id missing from root leaves
     * null. isClick makes the target, when it is a View.OnClickListener, the view's listener.
     * Returns root.
     */
    public static View boundView(Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("com.zcx.helper.")
                && !c.getName().startsWith("android.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BoundView boundView = field.getAnnotation(BoundView.class);
                if (boundView == null) {
                    continue;
                }
                View view = root.findViewById(boundView.value());
                field.setAccessible(true);
                try {
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                if (boundView.isClick() && view != null && target instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) target);
                }
            }
        }
        return root;
    }
}
