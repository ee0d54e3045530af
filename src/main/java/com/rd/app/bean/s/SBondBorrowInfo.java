/*
 * Holds one int borrow_id, which is 0 until set, and carries no login token.
 */
package com.rd.app.bean.s;

/**
 * 债权原标的资料（bond/borrowUploadList.html）
 */
public class SBondBorrowInfo {

	private int borrow_id;// 原标ID

	public int getBorrow_id() {
		return borrow_id;
	}

	public void setBorrow_id(int borrow_id) {
		this.borrow_id = borrow_id;
	}
}
