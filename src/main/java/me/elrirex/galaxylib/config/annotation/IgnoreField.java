/*
 * A marker for fields. It has no members and is kept at run time, so reflection can detect it on a
 * field.
 */
package me.elrirex.galaxylib.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IgnoreField {

}
