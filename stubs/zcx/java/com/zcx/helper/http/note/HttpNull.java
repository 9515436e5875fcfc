// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Whether fields holding null are sent (as ""). Without this annotation they are; with
 * @HttpNull(false) they are left out.
 */
@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpNull {

    boolean value();
}
