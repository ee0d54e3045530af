/*
 * One notice or help list entry: id, title and publish time, all held as Strings.
 */
package com.rd.app.bean.r;

/**
 * 公告、帮助列表项（extra/noticeList.html）
 */
public class RNewsBean {

	/**
	 * A String rather than a number, so pass it on as is without parsing.
	 */
	private String id;// 公告ID
	private String title;// 标题
	private String addtime;// 发布时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
