/*
 * Summarises one debt-transfer listing: identifiers, name, rates, remaining term, amount still
 * open and sale progress.
 */
package com.rd.app.bean.r;

/**
 * 债权转让列表项（bond/bondList.html）
 */
public class RBondBena {

	/**
	 * Two separate identifiers; uuid is a long, so it holds values beyond the int range that id
	 * allows.
	 */
	private int id;// 债权ID
	private long uuid;// 债权编号
	private String name;// 名称
	private double apr;// 年利率
	private double bond_apr;// 折让率
	private int remain_days;// 剩余期限（天）
	private double account_wait;// 剩余可受让金额
	/**
	 * A percentage on a 0 to 100 scale, e.g. 62.5 means just over half sold; only 100 marks sold
	 * out.
	 */
	private double progress;// 进度（百分比），100为已售罄

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public int getRemain_days() {
		return remain_days;
	}

	public void setRemain_days(int remain_days) {
		this.remain_days = remain_days;
	}

	public double getAccount_wait() {
		return account_wait;
	}

	public void setAccount_wait(double account_wait) {
		this.account_wait = account_wait;
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}
}
