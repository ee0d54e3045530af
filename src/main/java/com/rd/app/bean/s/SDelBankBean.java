/*
 * Identifies a bank card both by int id and by card number string, plus the inherited login token.
 */
package com.rd.app.bean.s;

/**
 * 解绑银行卡（account/disableBank.html）
 */
public class SDelBankBean extends STokenBean {

	private int bank_id;// 银行卡ID
	private String bank_no;// 卡号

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
}
