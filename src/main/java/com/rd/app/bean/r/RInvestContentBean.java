/*
 * Carries the investment part of an investment detail view: status, expected interest, principal,
 * time, repayment style and order number.
 */
package com.rd.app.bean.r;

/**
 * 投资详情-投资信息
 */
public class RInvestContentBean {

	/**
	 * Status and style are held as ready text, not numeric codes.
	 */
	private String status;// 投资状态
	/**
	 * Interest and capital are separate doubles; their sum, e.g. 10000 + 450 = 10450, needs
	 * rounding before it is shown.
	 */
	private double interest;// 预期收益
	private double capital;// 投资金额
	private String addtime;// 投资时间
	private String style;// 还款方式
	private String project_no;// 订单号

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public double getCapital() {
		return capital;
	}

	public void setCapital(double capital) {
		this.capital = capital;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getProject_no() {
		return project_no;
	}

	public void setProject_no(String project_no) {
		this.project_no = project_no;
	}
}
