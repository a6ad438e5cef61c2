/*
 * Declares a field annotation naming a resource by string, with its kind defaulting to VIEW when
 * omitted. RUNTIME retention lets reflection read it.
 */
package com.talvavia.sdk.witgame.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description 用于字段的资源注入注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldInject {
    String name();
    ResInjectType type() default ResInjectType.VIEW;
}
