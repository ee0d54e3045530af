/*
 * Holds an id and a page as primitive ints, both 0 until set, and carries no login token.
 */
package com.rd.app.bean.s;

/**
 * 标的投资记录（invest/tenderList.html 等）
 */
public class SInvestRecordBean {

	private int id;// 标ID
	private int page;// 页码

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
