/*
 * Builds the request that changes auto-bid settings; it extends STokenBean and adds the same
 * settings as RAutoInvestBean, mostly as boxed types.
 */
package com.rd.app.bean.s;

/**
 * 修改自动投标（auto/modify.html）
 */
public class SAutoInvestBean extends STokenBean {

	/**
	 * An int flag, where RAutoInvestBean uses a boolean; the default 0 is not 1, so it reads as
	 * off until set.
	 */
	private int enable;// 1开启
	/**
	 * Boxed fields start null, so unset and 0 stay distinct; unboxing any of them to a primitive
	 * while null throws NullPointerException.
	 */
	private Integer tenderStyle;// 投资金额：1可用余额全投 2固定金额 3投资区间
	private Integer money;// 固定每次投资金额
	private Integer min;// 投资区间最小金额
	private Integer max;// 投资区间最大金额
	private Double aprDown;// 最低年利率，0为不限
	private Integer timelimitDown;// 项目期限下限（月）
	private Integer timelimitUp;// 项目期限上限（月）
	/**
	 * Same comma-separated codes as RAutoInvestBean.style, e.g. "2,3".
	 */
	private String style;// 还款方式，逗号分隔

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public Integer getTenderStyle() {
		return tenderStyle;
	}

	public void setTenderStyle(Integer tenderStyle) {
		this.tenderStyle = tenderStyle;
	}

	public Integer getMoney() {
		return money;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public Integer getMin() {
		return min;
	}

	public void setMin(Integer min) {
		this.min = min;
	}

	public Integer getMax() {
		return max;
	}

	public void setMax(Integer max) {
		this.max = max;
	}

	public Double getAprDown() {
		return aprDown;
	}

	public void setAprDown(Double aprDown) {
		this.aprDown = aprDown;
	}

	public Integer getTimelimitDown() {
		return timelimitDown;
	}

	public void setTimelimitDown(Integer timelimitDown) {
		this.timelimitDown = timelimitDown;
	}

	public Integer getTimelimitUp() {
		return timelimitUp;
	}

	public void setTimelimitUp(Integer timelimitUp) {
		this.timelimitUp = timelimitUp;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}
}
