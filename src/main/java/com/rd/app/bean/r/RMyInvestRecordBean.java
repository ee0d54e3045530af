/*
 * Represents one row of a user's investment records as a mutable bean whose getters and setters
 * store and return values unchanged. Money and interest amounts are doubles, while the rate and
 * award values are Strings, so their formatting is whatever the supplier provided.
 */
package com.rd.app.bean.r;

public class RMyInvestRecordBean {
	/**
	 * start_date is a long timestamp but end_date is a String, so the two cannot be compared
	 * directly without first parsing end_date.
	 */
	private long start_date;
	private String end_date;
	private double interest;
	private double money;
	private String name;
	/**
	 * No relation among interest, repayment_yes_interest and wait_interest is computed or checked
	 * here.
	 */
	private double repayment_yes_interest;
	private int status;
	private long uuid;
	private double wait_interest;
	/**
	 * Independent of status: setting one never updates the other, so both must be set together to
	 * stay in step.
	 */
	private String status_str;
	private String apr;
	private String up_apr;
	private String up_award;
	public long getStart_date() {
		return start_date;
	}
	public void setStart_date(long start_date) {
		this.start_date = start_date;
	}
	public String getApr() {
		return apr;
	}
	public void setApr(String apr) {
		this.apr = apr;
	}
	public String getUp_apr() {
		return up_apr;
	}
	public void setUp_apr(String up_apr) {
		this.up_apr = up_apr;
	}
	public String getUp_award() {
		return up_award;
	}
	public void setUp_award(String up_award) {
		this.up_award = up_award;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getStatus_str() {
		return status_str;
	}
	public void setStatus_str(String status_str) {
		this.status_str = status_str;
	}
	public long getUuid() {
		return uuid;
	}
	public void setUuid(long uuid) {
		this.uuid = uuid;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getInterest() {
		return interest;
	}
	public void setInterest(double interest) {
		this.interest = interest;
	}
	public double getWait_interest() {
		return wait_interest;
	}
	public void setWait_interest(double wait_interest) {
		this.wait_interest = wait_interest;
	}
	public double getRepayment_yes_interest() {
		return repayment_yes_interest;
	}
	public void setRepayment_yes_interest(double repayment_yes_interest) {
		this.repayment_yes_interest = repayment_yes_interest;
	}

}
