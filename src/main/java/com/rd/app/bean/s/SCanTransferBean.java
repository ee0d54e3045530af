/*
 * Carries a page number plus the login token inherited from STokenBean.
 */
package com.rd.app.bean.s;

/**
 * 我的债权列表（bond/saleableBondList.html 等）
 */
public class SCanTransferBean extends STokenBean {

	private int page;// 页码

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
