/*
 * Paging query fields: a primitive page that defaults to 0 and a boxed pagesize and type that stay
 * null until set, plus the login token from STokenBean.
 */
package com.rd.app.bean.s;

/**
 * 产品、债权列表（invest/investList.html、invest/flowList.html、bond/bondList.html、account/repayPlan.html）
 */
public class SInvestList extends STokenBean {

	private int page;// 页码
	private Integer pagesize;// 每页条数
	private Integer type;// 产品类型

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public Integer getPagesize() {
		return pagesize;
	}

	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
