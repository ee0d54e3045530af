/*
 * One debt the user is currently selling: loan name, original and discount rates, value, progress,
 * request time and next repayment time, held in a Serializable record.
 */
package com.rd.app.bean.s;

import java.io.Serializable;

/**
 * 转让中的债权（bond/sellingBondList.html）
 */
public class RTransferingBean implements Serializable {

	/**
	 * Fixed at 1; changing it makes objects serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String borrow_name;// 标名
	private double apr;// 原标年利率
	private double bond_apr;// 折让率
	private double bond_money;// 债权价值
	/**
	 * A percentage, e.g. 25.0 means a quarter of bond_money is taken: with bond_money 8000 that is
	 * 2000.
	 */
	private double progress;// 转让进度（百分比）
	/**
	 * Both time fields are seconds; multiply by 1000L before building a Date.
	 */
	private long addtime;// 申请时间（秒）
	private long next_repayment_time;// 下次回款时间（秒）

	public String getBorrow_name() {
		return borrow_name;
	}

	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}

	public double getApr() {
		return apr;
	}

	public void setApr(double apr) {
		this.apr = apr;
	}

	public double getBond_apr() {
		return bond_apr;
	}

	public void setBond_apr(double bond_apr) {
		this.bond_apr = bond_apr;
	}

	public double getBond_money() {
		return bond_money;
	}

	public void setBond_money(double bond_money) {
		this.bond_money = bond_money;
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public long getNext_repayment_time() {
		return next_repayment_time;
	}

	public void setNext_repayment_time(long next_repayment_time) {
		this.next_repayment_time = next_repayment_time;
	}
}
