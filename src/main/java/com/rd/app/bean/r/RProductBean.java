/*
 * One recommended loan product: ids, name, rate, minimum amount, term, funding progress and
 * investor count.
 */
package com.rd.app.bean.r;

/**
 * 首页推荐产品（index.html）
 */
public class RProductBean {

	private int id;// 标ID
	private long uuid;// 标编号
	private String name;// 标名称
	private double apr;// 年收益率
	private int lowest_account;// 起投金额
	/**
	 * Text whose unit comes from is_day: "30" with is_day 1 reads as 30 days, and with any other
	 * value as 30 months.
	 */
	private String time_limit;// 期限
	private int is_day;// 1按天 其它按月
	/**
	 * A percentage, e.g. 45.5 for a product 45.5% funded.
	 */
	private double scales;// 完成百分比
	/**
	 * Reads 0 both before it is set and when nobody has invested.
	 */
	private int invest_count;// 参与人数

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

	public int getLowest_account() {
		return lowest_account;
	}

	public void setLowest_account(int lowest_account) {
		this.lowest_account = lowest_account;
	}

	public String getTime_limit() {
		return time_limit;
	}

	public void setTime_limit(String time_limit) {
		this.time_limit = time_limit;
	}

	public int getIs_day() {
		return is_day;
	}

	public void setIs_day(int is_day) {
		this.is_day = is_day;
	}

	public double getScales() {
		return scales;
	}

	public void setScales(double scales) {
		this.scales = scales;
	}

	public int getInvest_count() {
		return invest_count;
	}

	public void setInvest_count(int invest_count) {
		this.invest_count = invest_count;
	}
}
