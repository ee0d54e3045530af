/*
 * Carries an int id and a uuid string, plus the login token copied in by STokenBean.
 */
package com.rd.app.bean.s;

/**
 * 投资、受让前的数据（invest/toInvest.html、bond/toBond.html）
 */
public class SToInvestBean extends STokenBean {

	private int id;// 标ID
	private String uuid;// 标编号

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
}
