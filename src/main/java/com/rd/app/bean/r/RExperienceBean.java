/*
 * One trial voucher: id, name, amount, status, expiry and a local selection flag.
 */
package com.rd.app.bean.r;

/**
 * 体验券
 */
public class RExperienceBean {

	private int id;// 体验券ID
	private String rule_name;// 名称
	private double amount;// 金额
	/**
	 * A String, so compare codes with equals, e.g. "0".equals(status) for unused.
	 */
	private String status;// 状态 -1过期 0未使用 1已使用 2已失效 3投资使用中
	/**
	 * Already in milliseconds, so it goes straight into new Date(expired_time) with no scaling.
	 */
	private long expired_time;// 到期时间（毫秒）
	/**
	 * Local state only; the default 0 means unselected.
	 */
	private int choose;// 是否选中 1是（本地）

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRule_name() {
		return rule_name;
	}

	public void setRule_name(String rule_name) {
		this.rule_name = rule_name;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getExpired_time() {
		return expired_time;
	}

	public void setExpired_time(long expired_time) {
		this.expired_time = expired_time;
	}

	public int getChoose() {
		return choose;
	}

	public void setChoose(int choose) {
		this.choose = choose;
	}
}
