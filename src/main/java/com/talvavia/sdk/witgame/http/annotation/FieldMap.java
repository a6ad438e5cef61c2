package com.talvavia.sdk.witgame.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Sends each entry of a Map argument as a form field; encoded is false unless set to true.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FieldMap {
    /**
     * Each map key becomes a field name; the parameter's own name is never sent.
     */
    boolean encoded() default false;
}
