/*
 * Describes one card already bound to the user: raw and masked number, bank names, logo path and
 * whether it may be unbound, all stored as set with no checks.
 */
package com.rd.app.bean;

/**
 * 已绑定的银行卡
 */
public class BankCardBean {

	private int bank_id;// 银行卡ID
	private String bank_no;// 卡号
	private String hide_bank_no;// 掩码卡号
	private String bankname;// 银行名称
	/**
	 * Kept alongside bankname and never filled from it, so a reader must use whichever of the two
	 * its source populated.
	 */
	private String bank_name;// 银行名称
	private String pic_path;// 银行logo地址
	/**
	 * A String, so test with "1".equals(can_disable) rather than a numeric comparison; it is null
	 * before it is set.
	 */
	private String can_disable;// 是否可解绑 0不可以 1可以

	public int getBank_id() {
		return bank_id;
	}

	public void setBank_id(int bank_id) {
		this.bank_id = bank_id;
	}

	public String getBank_no() {
		return bank_no;
	}

	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}

	public String getHide_bank_no() {
		return hide_bank_no;
	}

	public void setHide_bank_no(String hide_bank_no) {
		this.hide_bank_no = hide_bank_no;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getCan_disable() {
		return can_disable;
	}

	public void setCan_disable(String can_disable) {
		this.can_disable = can_disable;
	}
}
