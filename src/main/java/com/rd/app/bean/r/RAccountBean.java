/*
 * Holds one snapshot of account balances, earnings and counters; every field defaults to 0 until
 * set, and the class is Serializable.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

/**
 * 账户资金（account/basic.html）
 */
public class RAccountBean implements Serializable {

	/**
	 * Fixed at 1; changing it makes objects serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Money is held as double, so sums such as use_money + no_use_money can carry binary rounding
	 * (0.1 + 0.2 gives 0.30000000000000004); format to two decimals before display.
	 */
	private double use_money;// 可用余额
	private double no_use_money;// 冻结金额
	/**
	 * Only 1 means opened; any other value, including the default 0, means not.
	 */
	private int tpp_status;// 是否开通存管账户 1是
	private int bank_count;// 绑定的银行卡数
	private double total;// 资产总额
	private double collection;// 待收金额
	private double earnings_total;// 累计收益
	private double earnings_today;// 今日收益
	/**
	 * Reads 0 both when nothing is unread and when the field was never set.
	 */
	private int unread_msg;// 未读消息数

	public double getUse_money() {
		return use_money;
	}

	public void setUse_money(double use_money) {
		this.use_money = use_money;
	}

	public double getNo_use_money() {
		return no_use_money;
	}

	public void setNo_use_money(double no_use_money) {
		this.no_use_money = no_use_money;
	}

	public int getTpp_status() {
		return tpp_status;
	}

	public void setTpp_status(int tpp_status) {
		this.tpp_status = tpp_status;
	}

	public int getBank_count() {
		return bank_count;
	}

	public void setBank_count(int bank_count) {
		this.bank_count = bank_count;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public double getCollection() {
		return collection;
	}

	public void setCollection(double collection) {
		this.collection = collection;
	}

	public double getEarnings_total() {
		return earnings_total;
	}

	public void setEarnings_total(double earnings_total) {
		this.earnings_total = earnings_total;
	}

	public double getEarnings_today() {
		return earnings_today;
	}

	public void setEarnings_today(double earnings_today) {
		this.earnings_today = earnings_today;
	}

	public int getUnread_msg() {
		return unread_msg;
	}

	public void setUnread_msg(int unread_msg) {
		this.unread_msg = unread_msg;
	}
}
