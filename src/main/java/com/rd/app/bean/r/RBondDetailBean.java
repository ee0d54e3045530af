/*
 * Holds the full detail of one debt transfer: the source loan, rates, amounts, repayment style,
 * term, timing and progress counters, each defaulting to 0 or null.
 */
package com.rd.app.bean.r;

/**
 * 债权详情（bond/detail.html）
 */
public class RBondDetailBean {

	private int id;// 债权ID
	/**
	 * A long, like the uuid in the list item, so it is not limited to the int range.
	 */
	private long uuid;// 债权编号
	private String name;// 名称
	private String content;// 项目描述
	/**
	 * Points at the original loan record, separate from this transfer's own id.
	 */
	private int borrow_id;// 原标ID
	private double apr;// 年利率
	private double bond_apr;// 折让率
	private double bond_money;// 债权金额
	private double min_bond_money;// 最低受让金额
	/**
	 * These codes differ from RAutoInvestBean.style: one-time repayment is 2 here but 1 there, so
	 * convert rather than copy values across.
	 */
	private int borrow_style;// 还款方式 1等额本息 2一次性还款 3每月还息到期还本 4提前付息到期还本 5每月提前还息到期还本
	/**
	 * Read time_limit through this: type 1 with time_limit 3 means 3 days, and any other type with
	 * 3 means 3 months.
	 */
	private int borrow_time_type;// 期限类型 1天 其它月
	private int time_limit;// 期限
	/**
	 * Always a count of days, whatever unit time_limit uses.
	 */
	private int remain_days;// 剩余天数
	/**
	 * Counts purchases, not money; the amounts live in bond_money and min_bond_money.
	 */
	private int tender_times;// 受让笔数
	/**
	 * An int percentage, unlike the double progress of the list item, so it holds whole numbers
	 * only.
	 */
	private int progress;// 进度（百分比）
	/**
	 * Seconds; multiply by 1000L before building a millisecond-based Date.
	 */
	private long addtime;// 发布时间（秒）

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getBorrow_id() {
		return borrow_id;
	}

	public void setBorrow_id(int borrow_id) {
		this.borrow_id = borrow_id;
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

	public double getMin_bond_money() {
		return min_bond_money;
	}

	public void setMin_bond_money(double min_bond_money) {
		this.min_bond_money = min_bond_money;
	}

	public int getBorrow_style() {
		return borrow_style;
	}

	public void setBorrow_style(int borrow_style) {
		this.borrow_style = borrow_style;
	}

	public int getBorrow_time_type() {
		return borrow_time_type;
	}

	public void setBorrow_time_type(int borrow_time_type) {
		this.borrow_time_type = borrow_time_type;
	}

	public int getTime_limit() {
		return time_limit;
	}

	public void setTime_limit(int time_limit) {
		this.time_limit = time_limit;
	}

	public int getRemain_days() {
		return remain_days;
	}

	public void setRemain_days(int remain_days) {
		this.remain_days = remain_days;
	}

	public int getTender_times() {
		return tender_times;
	}

	public void setTender_times(int tender_times) {
		this.tender_times = tender_times;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
}
