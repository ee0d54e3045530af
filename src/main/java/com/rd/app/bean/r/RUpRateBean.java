/*
 * One rate-boost coupon: id, extra rate, remark, status, expiry and a local selection flag.
 */
package com.rd.app.bean.r;

/**
 * 加息券
 */
public class RUpRateBean {

	/**
	 * A long, unlike the int ids of the other coupon types.
	 */
	private long id;// 加息券ID
	/**
	 * Extra rate on top of the product rate, e.g. 8.0 plus 1.5 gives 9.5.
	 */
	private double up_apr;// 加息利率
	private String remark;// 说明
	private int status;// 状态 -1失效 0未使用 1已使用 2已过期
	/**
	 * Milliseconds, usable directly in a Date.
	 */
	private long expired_time;// 到期时间（毫秒）
	private int choose;// 是否选中 1是（本地）

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public double getUp_apr() {
		return up_apr;
	}

	public void setUp_apr(double up_apr) {
		this.up_apr = up_apr;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getExpired_time() {
		return expired_time;
	}

	public void setExpired_time(long expired_time) {
		this.expired_time = expired_time;
	}

	public int getChoose() {
		return choose;
	}

	public void setChoose(int choose) {
		this.choose = choose;
	}
}
