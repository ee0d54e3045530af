/*
 * One withdrawal record: amount, fee, status code and request time as text.
 */
package com.rd.app.bean.r;

/**
 * 提现记录
 */
public class RCashRecordBean {

	private double money;// 提现金额
	private double fee;// 手续费
	/**
	 * A String code, so compare with "0", "1" or "4" via equals; null or any other value falls
	 * into the failed case.
	 */
	private String status;// 状态 0申请提现 1提现成功 4取消提现 其它失败
	/**
	 * Stored as formatted text; parse it with SimpleDateFormat("yyyy-MM-dd HH:mm:ss") if a Date is
	 * needed.
	 */
	private String addtime;// 申请时间 yyyy-MM-dd HH:mm:ss

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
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
