/*
 * Carries a real name and an identity card number as strings, along with the login token
 * STokenBean copies in on construction.
 */
package com.rd.app.bean.s;

/**
 * 开通存管账户（account/realnameIdentify.html）
 */
public class SRealNameBean extends STokenBean {

	private String realname;// 真实姓名
	private String card_id;// 身份证号

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}
}
