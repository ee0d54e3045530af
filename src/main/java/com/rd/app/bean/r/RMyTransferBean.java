/*
 * Describes one transfer entry for a user as a mutable bean with straight getters and setters. It
 * mixes primitive and boxed numeric types, which changes how unset values behave: the primitives
 * read as 0, while the boxed fields read as null.
 */
package com.rd.app.bean.r;

public class RMyTransferBean {
	private String borrow_name;
	private double remain_money;
	private double tender_money;
	private int hold_days;
	private int progress;
	private int type;
	/**
	 * kfid, id, borrow_tender_id and borrow_id are separate int identifiers; the bean does not
	 * link them or check them against each other.
	 */
	private int kfid;
	private int id;
	private int borrow_tender_id;
	private int borrow_id;
	private String bond_name;
	private double apr;
	/**
	 * A boxed Long, so it stays null until set; assigning an unset getAddtime() to a long throws
	 * NullPointerException on unboxing.
	 */
	private Long addtime;
	/**
	 * A primitive long, so an unset value reads as 0 rather than null, unlike addtime.
	 */
	private long preview_repayment_time;
	/**
	 * An int here, whereas the other beans that carry time_limit keep it as a String.
	 */
	private int time_limit;
	/**
	 * pay_interest, transfer and bond_apr are boxed Doubles that stay null until set, like
	 * addtime, while apr is a primitive double that defaults to 0.0.
	 */
	private Double pay_interest;
	private Double transfer;
	private Double bond_apr;

	public Long getAddtime() {
		return addtime;
	}

	public void setAddtime(Long addtime) {
		this.addtime = addtime;
	}

	public Double getBond_apr() {
		return bond_apr;
	}

	public void setBond_apr(Double bond_apr) {
		this.bond_apr = bond_apr;
	}

	public Double getPay_interest() {
		return pay_interest;
	}

	public void setPay_interest(Double pay_interest) {
		this.pay_interest = pay_interest;
	}

	public Double getTransfer() {
		return transfer;
	}

	public void setTransfer(Double transfer) {
		this.transfer = transfer;
	}

	public String getBorrow_name() {
		return borrow_name;
	}

	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}

	public double getRemain_money() {
		return remain_money;
	}

	public void setRemain_money(double remain_money) {
		this.remain_money = remain_money;
	}

	public double getTender_money() {
		return tender_money;
	}

	public void setTender_money(double tender_money) {
		this.tender_money = tender_money;
	}

	public double getApr() {
		return apr;
	}

	public void setApr(double apr) {
		this.apr = apr;
	}

	public int getHold_days() {
		return hold_days;
	}

	public void setHold_days(int hold_days) {
		this.hold_days = hold_days;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getTime_limit() {
		return time_limit;
	}

	public void setTime_limit(int time_limit) {
		this.time_limit = time_limit;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getPreview_repayment_time() {
		return preview_repayment_time;
	}

	public void setPreview_repayment_time(long preview_repayment_time) {
		this.preview_repayment_time = preview_repayment_time;
	}

	public int getKfid() {
		return kfid;
	}

	public void setKfid(int kfid) {
		this.kfid = kfid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBorrow_tender_id() {
		return borrow_tender_id;
	}

	public void setBorrow_tender_id(int borrow_tender_id) {
		this.borrow_tender_id = borrow_tender_id;
	}

	public int getBorrow_id() {
		return borrow_id;
	}

	public void setBorrow_id(int borrow_id) {
		this.borrow_id = borrow_id;
	}

	public String getBond_name() {
		return bond_name;
	}

	public void setBond_name(String bond_name) {
		this.bond_name = bond_name;
	}

}
