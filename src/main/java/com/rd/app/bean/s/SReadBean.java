/*
 * Carries one or more ids in a single comma-joined string and an operation type, plus the
 * inherited login token.
 */
package com.rd.app.bean.s;

/**
 * 消息设置（extra/messageSetting.html）
 */
public class SReadBean extends STokenBean {

	private String id;// 消息ID，多个逗号分隔
	private String type;// 操作 1删除 4已读

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
