/*
 * Builds the request that binds a card; it extends STokenBean and adds bank id, name and code,
 * card number, branch location, reserved phone and a session id.
 */
package com.rd.app.bean.s;

/**
 * 绑定银行卡（account/addBank.html）
 */
public class SBankBean extends STokenBean {

	/**
	 * Boxed, so it is null until set rather than 0.
	 */
	private Integer id;// 银行ID
	private String bank;// 银行名称
	/**
	 * bank_nos and bank_no differ by one letter: the first is the bank code, the second the card
	 * number, and a swap still compiles.
	 */
	private String bank_nos;// 银行编码
	private String bank_no;// 卡号
	private String province;// 开户省
	private String city;// 开户市
	private String branch;// 开户支行
	private String reserved_phone;// 预留手机号
	/**
	 * Holds whatever value the caller assigns; nothing here fills it.
	 */
	private String session_id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBank_nos() {
		return bank_nos;
	}

	public void setBank_nos(String bank_nos) {
		this.bank_nos = bank_nos;
	}

	public String getBank_no() {
		return bank_no;
	}

	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getReserved_phone() {
		return reserved_phone;
	}

	public void setReserved_phone(String reserved_phone) {
		this.reserved_phone = reserved_phone;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
