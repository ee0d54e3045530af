/*
 * One entry in a loan's investment history: investor, time, amounts and whether the bid was
 * automatic.
 */
package com.rd.app.bean.r;

/**
 * 标的投资记录
 */
public class RInvestRcordBean {

	private String username;// 投资人
	/**
	 * Held as a String; parse it to long and multiply by 1000L before building a Date.
	 */
	private String addtime;// 投资时间（秒）
	/**
	 * Both amounts are Strings, so convert them before any arithmetic.
	 */
	private String money;// 投资金额
	private String tender_money;// 受让金额
	/**
	 * Only 1 means automatic; 0 and every other value mean manual.
	 */
	private int type;// 1自动投标 其它手动投标

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getTender_money() {
		return tender_money;
	}

	public void setTender_money(String tender_money) {
		this.tender_money = tender_money;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
