/*
 * Holds one bank that a card can be bound to, as a mutable record of id, display name and code.
 */
package com.rd.app.bean;

import java.io.Serializable;

/**
 * 支持绑定的银行
 */
public class BankBean implements Serializable {

	/**
	 * Fixed at 1; changing it makes objects serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private int id;// 银行ID
	private String name;// 银行名称
	private String nid;// 银行编码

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

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}
}
