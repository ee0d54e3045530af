/*
 * One debt transferred out or taken over: loan name, amount and time.
 */
package com.rd.app.bean.r;

/**
 * 已转出/已受让债权
 */
public class RTransferInBean {

	private String borrow_name;// 标名
	private double bond_money;// 债权金额
	/**
	 * A String of seconds; check for "0" before parsing it and multiplying by 1000L.
	 */
	private String addtime;// 时间（秒），0为无

	public String getBorrow_name() {
		return borrow_name;
	}

	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}

	public double getBond_money() {
		return bond_money;
	}

	public void setBond_money(double bond_money) {
		this.bond_money = bond_money;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
