/*
 * Holds a single phone number string and carries no login token.
 */
package com.rd.app.bean.s;

/**
 * 注册验证码（user/checkPhoneAvailable.html、user/getRegisterCode.html）
 */
public class SRegisterCodeBean {

	private String phone;// 手机号

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
