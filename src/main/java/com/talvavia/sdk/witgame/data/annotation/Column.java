/*
 * Marks a field with a column name and an SQL type, which defaults to VARCHAR(255), and is
 * retained at runtime so reflection can read it.
 */
package com.talvavia.sdk.witgame.data.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();
    String sqlType() default "VARCHAR(255)";
}
