/*
 * Carries the phone-or-email identifier, the new payment password and a session id, together with
 * the login token from STokenBean; session_id stays null unless set.
 */
package com.rd.app.bean.s;

/**
 * 重置支付密码（account/resetPaypwd.html）
 */
public class SResetPayPwdBean extends STokenBean {

	private String phone_or_email;// 手机号或邮箱
	private String new_paypwd;// 新支付密码（Base64）
	private String session_id;

	public String getPhone_or_email() {
		return phone_or_email;
	}

	public void setPhone_or_email(String phone_or_email) {
		this.phone_or_email = phone_or_email;
	}

	public String getNew_paypwd() {
		return new_paypwd;
	}

	public void setNew_paypwd(String new_paypwd) {
		this.new_paypwd = new_paypwd;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
