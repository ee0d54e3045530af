/*
 * Holds one notice's title, publish time and body.
 */
package com.rd.app.bean.r;

/**
 * 公告详情（extra/noticeDetail.html）
 */
public class RNoticeBean {

	private String title;// 标题
	private String add_time;// 发布时间
	/**
	 * Contains HTML markup, so it needs rendering as HTML rather than as plain text.
	 */
	private String content;// 内容（html）

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
