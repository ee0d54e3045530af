/*
 * A checked exception that carries only a message.
 */
package com.rd.app.net;

/**
 * 网络请求处理中的异常
 */
public class DefaultNetException extends Exception {

	private static final long serialVersionUID = 1L;

	public DefaultNetException(String msg) {
		super(msg);
	}
}
