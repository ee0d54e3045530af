/*
 * Collects the fields for offering a bond for transfer: several int ids, a type, a name, and the
 * money and rate as doubles, plus the login token from STokenBean.
 */
package com.rd.app.bean.s;

/**
 * 发布债权转让（bond/addBond.html）
 */
public class STransferBean extends STokenBean {

	/**
	 * All int and double fields here default to 0 when not set, so an omitted value cannot be told
	 * apart from an explicit zero.
	 */
	private int id;
	private int borrow_id;// 原标ID
	private int borrow_tender_id;// 投资记录ID
	private int kfid;
	private int type;
	private String bond_name;// 债权名称
	private double bond_money;// 转让金额
	/**
	 * A double, so a rate such as 1.5 keeps its fraction; unset, it reads as 0.0.
	 */
	private double bond_apr;// 折让率

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBorrow_id() {
		return borrow_id;
	}

	public void setBorrow_id(int borrow_id) {
		this.borrow_id = borrow_id;
	}

	public int getBorrow_tender_id() {
		return borrow_tender_id;
	}

	public void setBorrow_tender_id(int borrow_tender_id) {
		this.borrow_tender_id = borrow_tender_id;
	}

	public int getKfid() {
		return kfid;
	}

	public void setKfid(int kfid) {
		this.kfid = kfid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getBond_name() {
		return bond_name;
	}

	public void setBond_name(String bond_name) {
		this.bond_name = bond_name;
	}

	public double getBond_money() {
		return bond_money;
	}

	public void setBond_money(double bond_money) {
		this.bond_money = bond_money;
	}

	public double getBond_apr() {
		return bond_apr;
	}

	public void setBond_apr(double bond_apr) {
		this.bond_apr = bond_apr;
	}
}
