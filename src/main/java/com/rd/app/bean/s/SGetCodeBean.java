/*
 * Carries one phone-or-email identifier with the inherited login token, which stays null if no
 * user is stored.
 */
package com.rd.app.bean.s;

/**
 * 找回密码验证码（user/getResetPwdCode.html、account/getResetPaypwdCode.html）
 */
public class SGetCodeBean extends STokenBean {

	private String phone_or_email;// 手机号或邮箱

	public String getPhone_or_email() {
		return phone_or_email;
	}

	public void setPhone_or_email(String phone_or_email) {
		this.phone_or_email = phone_or_email;
	}
}
