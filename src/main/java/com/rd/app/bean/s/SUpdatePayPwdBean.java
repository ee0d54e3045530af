/*
 * Carries a type string with the old and new payment passwords, plus the login token inherited
 * from STokenBean; type has no default and stays null until set.
 */
package com.rd.app.bean.s;

/**
 * 修改支付密码（account/modifyPaypwd.html）
 */
public class SUpdatePayPwdBean extends STokenBean {

	private String type;
	private String old_paypwd;// 原支付密码（Base64）
	private String new_paypwd;// 新支付密码（Base64）

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOld_paypwd() {
		return old_paypwd;
	}

	public void setOld_paypwd(String old_paypwd) {
		this.old_paypwd = old_paypwd;
	}

	public String getNew_paypwd() {
		return new_paypwd;
	}

	public void setNew_paypwd(String new_paypwd) {
		this.new_paypwd = new_paypwd;
	}
}
