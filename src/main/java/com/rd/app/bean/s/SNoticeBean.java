/*
 * Holds an id and an nid type string, both kept as text, without a login token.
 */
package com.rd.app.bean.s;

/**
 * 公告详情（extra/noticeDetail.html）
 */
public class SNoticeBean {

	private String id;// 公告ID
	private String nid;// 类型 notice公告 question帮助

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}
}
