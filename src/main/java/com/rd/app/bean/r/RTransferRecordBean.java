/*
 * Holds one transferable holding row (name, amount that can be transferred, rate, remaining days
 * and progress) as a mutable bean with pass-through accessors.
 */
package com.rd.app.bean.r;

public class RTransferRecordBean {
	private String name;
	private double can_transfer_money;//可转金额
	private double apr;
	/**
	 * A String rather than a number, so callers must parse it before doing any day arithmetic.
	 */
	private String remain_days;
	private int progress;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getCan_transfer_money() {
		return can_transfer_money;
	}
	public void setCan_transfer_money(double can_transfer_money) {
		this.can_transfer_money = can_transfer_money;
	}
	public double getApr() {
		return apr;
	}
	public void setApr(double apr) {
		this.apr = apr;
	}
	public String getRemain_days() {
		return remain_days;
	}
	public void setRemain_days(String remain_days) {
		this.remain_days = remain_days;
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	
	
	
}
