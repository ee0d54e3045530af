/*
 * Holds the current auto-bid settings: whether it is on, how the bid amount is chosen, and the
 * rate, term and repayment filters.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

/**
 * 自动投标设置（auto/detail.html）
 */
public class RAutoInvestBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean enable;// 是否开启自动投标
	/**
	 * Selects which amount fields apply: 2 pairs with money, 3 with min and max (e.g. 100 to
	 * 5000), 1 with neither.
	 */
	private int tenderStyle;// 投资金额：1可用余额全投 2固定金额 3投资区间
	private int money;// 固定每次投资金额
	/**
	 * Nothing here keeps min at or below max.
	 */
	private int min;// 投资区间最小金额
	private int max;// 投资区间最大金额
	private double aprDown;// 最低年利率，0为不限
	/**
	 * Both 0 means no limit; 3 and 12 together mean terms from 3 to 12 months.
	 */
	private int timelimitDown;// 项目期限下限（月），与上限都为0为不限
	private int timelimitUp;// 项目期限上限（月）
	/**
	 * For example "1,3" selects one-time repayment and monthly interest with principal at
	 * maturity.
	 */
	private String style;// 还款方式，逗号分隔 1一次性还款 2按月分期还款 3每月还息到期还本

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getTenderStyle() {
		return tenderStyle;
	}

	public void setTenderStyle(int tenderStyle) {
		this.tenderStyle = tenderStyle;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public double getAprDown() {
		return aprDown;
	}

	public void setAprDown(double aprDown) {
		this.aprDown = aprDown;
	}

	public int getTimelimitDown() {
		return timelimitDown;
	}

	public void setTimelimitDown(int timelimitDown) {
		this.timelimitDown = timelimitDown;
	}

	public int getTimelimitUp() {
		return timelimitUp;
	}

	public void setTimelimitUp(int timelimitUp) {
		this.timelimitUp = timelimitUp;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}
}
