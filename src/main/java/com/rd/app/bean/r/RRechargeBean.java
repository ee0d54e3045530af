/*
 * One top-up record: amount, status code and time as text.
 */
package com.rd.app.bean.r;

/**
 * 充值记录
 */
public class RRechargeBean {

	private double money;// 充值金额
	/**
	 * Compare with equals on "0" and "1"; null or any other value falls into the failed case.
	 */
	private String status;// 状态 0等待审核 1充值成功 其它失败
	private String addtime;// 充值时间 yyyy-MM-dd HH:mm:ss

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
