/*
 * Declares a type-level annotation with one required string value. RUNTIME retention keeps it
 * readable by reflection while the app runs.
 */
package com.talvavia.sdk.witgame.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description 用于类的注入注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ClassInject {
    String value();
}
