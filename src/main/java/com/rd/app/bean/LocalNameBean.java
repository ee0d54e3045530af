/*
 * Keeps the last login name as a single Serializable field, null until set.
 */
package com.rd.app.bean;

import java.io.Serializable;

/**
 * 本地记住的登录名
 */
public class LocalNameBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String localName;// 上次登录的用户名

	public String getLocalName() {
		return localName;
	}

	public void setLocalName(String localName) {
		this.localName = localName;
	}
}
