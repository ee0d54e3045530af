/*
 * Marker for fields with no elements, kept at run time so reflection can find it.
 */
package com.rd.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
/**
 * 自动注入
 */
public @interface AutoInject {
}
