// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by AppApplication.onCreate: width is the design width in px that ScaleScreenHelperFactory
 * maps onto the screen width, scale an extra factor on text sizes. name, log and initialize are
 * carried but not used.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AppInit {

    String name();

    boolean log();

    boolean initialize();

    int width();

    float scale();
}
