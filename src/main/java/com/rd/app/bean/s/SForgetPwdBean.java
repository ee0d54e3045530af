/*
 * Pairs one identifier that may be either a phone number or an email with a code; the login token
 * from STokenBean rides along and is null when no user is stored.
 */
package com.rd.app.bean.s;

/**
 * 校验找回密码验证码（user/checkResetPwdCode.html、account/checkResetPaypwdCode.html）
 */
public class SForgetPwdBean extends STokenBean {

	private String phone_or_email;// 手机号或邮箱
	private String code;// 验证码

	public String getPhone_or_email() {
		return phone_or_email;
	}

	public void setPhone_or_email(String phone_or_email) {
		this.phone_or_email = phone_or_email;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
