/*
 * Gathers the inputs for an investment: target id and uuid, amount, an optional directed password
 * and a payment password, comma-joined coupon id lists, an up-rate coupon id and a session id,
 * plus the login token from STokenBean.
 */
package com.rd.app.bean.s;

/**
 * 投资（invest/checkPwd.html、invest/doInvest.html）
 */
public class SDoInvestBean extends STokenBean {

	private int id;// 标ID
	private String uuid;// 标编号
	/**
	 * Boxed Double, so an amount that was never set stays null instead of reading as 0.
	 */
	private Double money;// 投资金额
	private String pwd;// 定向密码
	private String paypwd;// 支付密码
	/**
	 * Several ids travel in one string joined by commas, e.g. ids 12 and 15 as "12,15".
	 */
	private String red_envelope_ids;// 红包ID，逗号分隔
	private String experience_ids;// 体验券ID，逗号分隔
	/**
	 * Primitive long, so leaving it unset yields 0, the value the field comment gives for no
	 * coupon.
	 */
	private long up_rate_id;// 加息券ID，0为不用
	private String session_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPaypwd() {
		return paypwd;
	}

	public void setPaypwd(String paypwd) {
		this.paypwd = paypwd;
	}

	public String getRed_envelope_ids() {
		return red_envelope_ids;
	}

	public void setRed_envelope_ids(String red_envelope_ids) {
		this.red_envelope_ids = red_envelope_ids;
	}

	public String getExperience_ids() {
		return experience_ids;
	}

	public void setExperience_ids(String experience_ids) {
		this.experience_ids = experience_ids;
	}

	public long getUp_rate_id() {
		return up_rate_id;
	}

	public void setUp_rate_id(long up_rate_id) {
		this.up_rate_id = up_rate_id;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
