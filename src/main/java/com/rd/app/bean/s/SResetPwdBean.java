/*
 * Holds the phone-or-email identifier, a new password and a session id; it does not extend
 * STokenBean, so no login token is included.
 */
package com.rd.app.bean.s;

/**
 * 重置登录密码（user/resetPwd.html）
 */
public class SResetPwdBean {

	private String phone_or_email;// 手机号或邮箱
	private String pwd;// 新登录密码（Base64）
	private String session_id;

	public String getPhone_or_email() {
		return phone_or_email;
	}

	public void setPhone_or_email(String phone_or_email) {
		this.phone_or_email = phone_or_email;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
