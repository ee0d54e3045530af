/*
 * Holds the id and password strings entered for login; it carries no token because it does not
 * extend STokenBean.
 */
package com.rd.app.bean.s;

/**
 * 登录（user/doLogin.html）
 */
public class SLoginBean {

	private String id;// 用户名（手机号）
	private String pwd;// 登录密码（Base64）

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
