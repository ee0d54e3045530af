/*
 * Pairs a phone number with a code; unlike the token-bearing beans it does not extend STokenBean,
 * so no login token is attached.
 */
package com.rd.app.bean.s;

/**
 * 校验注册验证码（user/checkRegisterCode.html）
 */
public class SCheckCodeBean {

	private String phone;// 手机号
	private String code;// 验证码

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
