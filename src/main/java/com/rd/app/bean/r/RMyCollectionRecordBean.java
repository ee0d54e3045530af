/*
 * One pending repayment a lender expects: loan name, period, principal, interest and due time.
 */
package com.rd.app.bean.r;

/**
 * 待收记录
 */
public class RMyCollectionRecordBean {

	private String name;// 标名
	/**
	 * Text of the form current/total, e.g. "3/12" for the third of twelve periods; split on "/" to
	 * get the numbers.
	 */
	private String period;// 期数 当前期/总期数
	private double capital;// 本金
	private double interest;// 利息
	/**
	 * Seconds; multiply by 1000L before building a Date.
	 */
	private long repayment_time;// 应还时间（秒）

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public double getCapital() {
		return capital;
	}

	public void setCapital(double capital) {
		this.capital = capital;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public long getRepayment_time() {
		return repayment_time;
	}

	public void setRepayment_time(long repayment_time) {
		this.repayment_time = repayment_time;
	}
}
