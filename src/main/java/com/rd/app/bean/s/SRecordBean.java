/*
 * Paging and filter fields for a record list: page defaults to 0, while pagesize, status and name
 * are boxed so null can mark an unset value, as the null-for-all rule on status shows.
 */
package com.rd.app.bean.s;

/**
 * 我的记录列表（account/cashLogList.html、extra/messageList.html 等）
 */
public class SRecordBean extends STokenBean {

	private int page;// 页码
	private Integer pagesize;// 每页条数
	private Integer status;// 状态，null为全部
	private Integer name;// 红包类型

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

	public Integer getName() {
		return name;
	}

	public void setName(Integer name) {
		this.name = name;
	}
}
