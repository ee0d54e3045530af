/*
 * Carries the old and new login passwords as strings, with the login token STokenBean copies in on
 * construction.
 */
package com.rd.app.bean.s;

/**
 * 修改登录密码（account/motifyPwd.html）
 */
public class SUpdatePwdBean extends STokenBean {

	private String old_pwd;// 原登录密码（Base64）
	private String new_pwd;// 新登录密码（Base64）

	public String getOld_pwd() {
		return old_pwd;
	}

	public void setOld_pwd(String old_pwd) {
		this.old_pwd = old_pwd;
	}

	public String getNew_pwd() {
		return new_pwd;
	}

	public void setNew_pwd(String new_pwd) {
		this.new_pwd = new_pwd;
	}
}
