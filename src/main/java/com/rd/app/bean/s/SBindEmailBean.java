/*
 * Carries an email address and a code; as a subclass of STokenBean it also picks up the stored
 * login token when constructed.
 */
package com.rd.app.bean.s;

/**
 * 绑定邮箱（account/getBindEmailCode.html、account/bindEmail.html）
 */
public class SBindEmailBean extends STokenBean {

	private String email;// 邮箱
	private String code;// 验证码

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
