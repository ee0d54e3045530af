/*
 * Paging and filter fields for a list query plus an optional id; page is a primitive that defaults
 * to 0, while pagesize, status and id are boxed and stay null until set.
 */
package com.rd.app.bean.s;

/**
 * 我的红包、体验券、加息券（invest/redEnvelopeList.html 等）
 */
public class SDiscount extends STokenBean {

	private int page;// 页码
	private Integer pagesize;// 每页条数
	private Integer status;// 状态，null为全部
	private Integer id;// 红包ID（兑换）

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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
