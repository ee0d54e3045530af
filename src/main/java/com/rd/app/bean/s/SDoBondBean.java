/*
 * Carries an int id, a uuid string, an amount as a double and a session id, with the login token
 * inherited from STokenBean.
 */
package com.rd.app.bean.s;

/**
 * 受让债权（bond/doBond.html）
 */
public class SDoBondBean extends STokenBean {

	private int id;// 债权ID
	private String uuid;// 债权编号
	/**
	 * A primitive double, so an amount that was never set reads as 0.0 rather than null.
	 */
	private double money;// 受让金额
	private String session_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
