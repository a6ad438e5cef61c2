/*
 * A field annotation, kept at runtime for reflection, that attaches a required name string to the
 * field.
 */
package com.talvavia.sdk.witgame.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Property {
    String name();
}
