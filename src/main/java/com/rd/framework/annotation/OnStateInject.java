/*
 * Method annotation kept at run time, with one required int, state, whose meaning depends on the
 * code that reads it.
 */
package com.rd.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
/**
 * Fragment状态改变
 */
public @interface OnStateInject {

	/**
	 * 状态
	 */
	public int state();
}
