/*
 * Holds an id as a nullable Long and a uuid as a primitive long, plus the login token from
 * STokenBean.
 */
package com.rd.app.bean.s;

/**
 * 流转标（invest/flowDetail.html、invest/toInvestFlowProject.html、invest/borrowUploadList.html）
 */
public class SFlowDetailBean extends STokenBean {

	private Long id;// 标ID
	private long uuid;// 标编号

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}
}
