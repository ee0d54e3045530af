/*
 * Holds a user's profile and account state: names, masked phone, status flags, auto-bid state and
 * card count.
 */
package com.rd.app.bean.r;

/**
 * 个人信息（account/personalInfo.html）
 */
public class RRealNameBean {

	private String username;// 用户名
	private String hide_phone;// 掩码手机号
	private String realname;// 真实姓名
	/**
	 * Only 1 means opened; any other value, including the default 0, means not, and email_status
	 * follows the same rule.
	 */
	private int realname_status;// 是否开通存管账户 1是
	private int email_status;// 是否绑定邮箱 1是
	/**
	 * Unlike the int flags beside it, this is a String, so test with "1".equals(has_set_paypwd).
	 */
	private String has_set_paypwd;// 是否设置支付密码 1是
	/**
	 * A boolean, false until set.
	 */
	private boolean auto_status;// 是否开启自动投标
	/**
	 * 0 means no card is bound.
	 */
	private int bank_num;// 银行卡数量

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHide_phone() {
		return hide_phone;
	}

	public void setHide_phone(String hide_phone) {
		this.hide_phone = hide_phone;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public int getRealname_status() {
		return realname_status;
	}

	public void setRealname_status(int realname_status) {
		this.realname_status = realname_status;
	}

	public int getEmail_status() {
		return email_status;
	}

	public void setEmail_status(int email_status) {
		this.email_status = email_status;
	}

	public String getHas_set_paypwd() {
		return has_set_paypwd;
	}

	public void setHas_set_paypwd(String has_set_paypwd) {
		this.has_set_paypwd = has_set_paypwd;
	}

	public boolean isAuto_status() {
		return auto_status;
	}

	public void setAuto_status(boolean auto_status) {
		this.auto_status = auto_status;
	}

	public int getBank_num() {
		return bank_num;
	}

	public void setBank_num(int bank_num) {
		this.bank_num = bank_num;
	}
}
