// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.bound;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field to be set to the view with id value(). With isClick the host, which then
 * implements View.OnClickListener, becomes that view's click listener.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundView {

    int value();

    boolean isClick() default false;
}
