/*
 * Carries a top-up amount as text and a session id, plus the login token copied in by STokenBean.
 */
package com.rd.app.bean.s;

/**
 * 充值（account/doRecharge.html）
 */
public class SRechargeBean extends STokenBean {

	private String money;// 充值金额
	private String session_id;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
