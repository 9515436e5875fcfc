// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.view.asy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On an AsyViewDefault or AsyViewLayout subclass: upload = false keeps its loading overlay off.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AsyView {

    boolean upload() default true;
}
