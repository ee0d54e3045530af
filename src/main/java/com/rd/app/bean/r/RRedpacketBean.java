/*
 * One red packet: id, name, amount, type, status, expiry and a local selection flag.
 */
package com.rd.app.bean.r;

/**
 * 红包
 */
public class RRedpacketBean {

	private int id;// 红包ID
	private String name;// 名称
	/**
	 * Boxed Double, null until set; unboxing it to double while null throws NullPointerException.
	 */
	private Double amount;// 金额
	private int type;// 1现金红包（可兑换）
	/**
	 * int codes; note that 4, not 3, marks a packet in use by an investment.
	 */
	private int status;// 状态 -1失效 0未使用 1已使用 2已过期 4投资使用中
	/**
	 * Milliseconds, usable directly in new Date(expiredTime).
	 */
	private long expiredTime;// 到期时间（毫秒）
	private int choose;// 是否选中 1是（本地）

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

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(long expiredTime) {
		this.expiredTime = expiredTime;
	}

	public int getChoose() {
		return choose;
	}

	public void setChoose(int choose) {
		this.choose = choose;
	}
}
