/*
 * Carries a cash-out request: the amount and bank number as strings, the payment password and a
 * session id, plus the login token that STokenBean copies in at construction.
 */
package com.rd.app.bean.s;

/**
 * 提现（account/doCash.html）
 */
public class SCashBean extends STokenBean {

	private String money;// 提现金额
	private String paypwd;// 支付密码（Base64）
	private String bank_no;// 提现银行卡号
	/**
	 * session_id has no default and stays null unless a caller sets it.
	 */
	private String session_id;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPaypwd() {
		return paypwd;
	}

	public void setPaypwd(String paypwd) {
		this.paypwd = paypwd;
	}

	public String getBank_no() {
		return bank_no;
	}

	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
