/*
 * Records one automatic bid: loan title, when it was placed, the amount and a remark.
 */
package com.rd.app.bean.r;

/**
 * 自动投标记录
 */
public class RAutoRecordBean {

	private String borrowName;// 标名
	/**
	 * Seconds, not milliseconds: multiply by 1000L before building a java.util.Date, e.g.
	 * 1500000000 becomes 1500000000000.
	 */
	private long addtime;// 投标时间（秒）
	private double tenderMoney;// 投资金额
	private String remark;// 备注

	public String getBorrowName() {
		return borrowName;
	}

	public void setBorrowName(String borrowName) {
		this.borrowName = borrowName;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public double getTenderMoney() {
		return tenderMoney;
	}

	public void setTenderMoney(double tenderMoney) {
		this.tenderMoney = tenderMoney;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
