/*
 * Gathers the fields entered at sign-up, namely phone, password, code and invite code, all as
 * strings. It does not extend STokenBean, so no login token is carried.
 */
package com.rd.app.bean.s;

/**
 * 注册（user/doRegister.html）
 */
public class SRegisterBean {

	private String phone;// 手机号
	private String pwd;// 登录密码（Base64）
	private String code;// 验证码
	private String invite_code;// 邀请码

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getInvite_code() {
		return invite_code;
	}

	public void setInvite_code(String invite_code) {
		this.invite_code = invite_code;
	}
}
