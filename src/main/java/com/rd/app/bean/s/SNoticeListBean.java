/*
 * Holds an nid type string and a page number that defaults to 0; no login token is attached.
 */
package com.rd.app.bean.s;

/**
 * 公告列表（extra/noticeList.html）
 */
public class SNoticeListBean {

	private String nid;// 类型 notice公告 question帮助
	private int page;// 页码

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
