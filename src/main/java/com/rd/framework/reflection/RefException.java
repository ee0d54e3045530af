/*
 * Checked exception for a failed reflection step, carrying message and cause.
 */
package com.rd.framework.reflection;

/**
 * 反射操作失败
 */
public class RefException extends Exception {

	private static final long serialVersionUID = 1L;

	public RefException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
