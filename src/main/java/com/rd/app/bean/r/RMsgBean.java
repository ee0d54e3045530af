/*
 * One in-site message: id, title, content, send time and read state.
 */
package com.rd.app.bean.r;

/**
 * 站内消息
 */
public class RMsgBean {

	private int id;// 消息ID
	private String title;// 标题
	private String content;// 内容
	private long addtime;// 发送时间
	/**
	 * Boxed, so it is null until set; unboxing it to int while null throws NullPointerException,
	 * so compare with Integer.valueOf(1).equals(status) instead.
	 */
	private Integer status;// 0未读 1已读

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
