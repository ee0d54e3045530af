/*
 * Field annotation kept at run time, with one required int, rid, read through reflection while the
 * app runs.
 */
package com.rd.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
/**
 * 为控件字段注解ID
 */
public @interface ViewInject {

	public int rid();
}
