/*
 * Holds one loan listing's details as a plain mutable bean. Each field has a matching getter and
 * setter that stores or returns the value unchanged, with no validation, no defaults beyond Java's
 * zero and null, and no derived values.
 */
package com.rd.app.bean.r;

public class RFlowDetailBean {
	private int invest_count;// 加入次数（已投期数）:
	private String content;// : 内容:
	/**
	 * The timestamp is kept exactly as supplied in a long; nothing here converts its unit or
	 * compares it with add_time.
	 */
	private long start_time;// :1482128401==标的开投时间:
	private double account;// :99999.99==标的总额:
	private long add_time;// :1481186252==添加时间:
	private double apr;// :9.5==年化利率:
	private int id;// :11==标ID:
	private String name;// :123==标名称:
	private int status;// 标状态目前都是 1 招标中实例匹):
	/**
	 * Kept as a String, so a period such as 13 arrives as text and any numeric use needs parsing
	 * by the caller.
	 */
	private String time_limit;// :13==周期:
	/**
	 * Stored as given and not computed from yes_copies and total_copies, so the three values can
	 * disagree if they are set separately.
	 */
	private double scales;// :0.63==已完成百分比:
	/**
	 * Here the listing number is a long, while RProductDetailBean keeps its uuid as a String, so
	 * moving a value between the two needs explicit conversion.
	 */
	private long uuid;// :201612070003==标编号:
	private String remark;// :123==标描述:
	private int start_copies;// 投现多少期:
	private int total_copies;// 共多少期:
	private int yes_copies;// 已完成多少期:
	/**
	 * Declared int, so only whole amounts fit; a value like 499.5 would need a cast that drops the
	 * fraction.
	 */
	private int each_money;// 每期还款多少钱
	/**
	 * Neither is_day nor style is range-checked; any int is stored, including codes outside those
	 * listed.
	 */
	private int is_day;// 1按月标 2 按天标
	private int style;// 标类型 0慢300 1天300 2快300

	public int getInvest_count() {
		return invest_count;
	}

	public void setInvest_count(int invest_count) {
		this.invest_count = invest_count;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public double getAccount() {
		return account;
	}

	public void setAccount(double account) {
		this.account = account;
	}

	public long getAdd_time() {
		return add_time;
	}

	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}

	public double getApr() {
		return apr;
	}

	public void setApr(double apr) {
		this.apr = apr;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTime_limit() {
		return time_limit;
	}

	public void setTime_limit(String time_limit) {
		this.time_limit = time_limit;
	}

	public double getScales() {
		return scales;
	}

	public void setScales(double scales) {
		this.scales = scales;
	}

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getTotal_copies() {
		return total_copies;
	}

	public void setTotal_copies(int total_copies) {
		this.total_copies = total_copies;
	}

	public int getYes_copies() {
		return yes_copies;
	}

	public void setYes_copies(int yes_copies) {
		this.yes_copies = yes_copies;
	}

	public int getEach_money() {
		return each_money;
	}

	public void setEach_money(int each_money) {
		this.each_money = each_money;
	}

	public int getIs_day() {
		return is_day;
	}

	public void setIs_day(int is_day) {
		this.is_day = is_day;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getStart_copies() {
		return start_copies;
	}

	public void setStart_copies(int start_copies) {
		this.start_copies = start_copies;
	}

}
