/*
 * Holds a primitive id plus a nullable uuid and user_id, so the latter two can be left unset while
 * id always has a value, 0 by default; no token is attached.
 */
package com.rd.app.bean.s;

/**
 * 标详情（invest/detail.html、bond/detail.html）
 */
public class SProductDetailBean {

	private int id;// 标ID
	private Long uuid;// 标编号
	private Integer user_id;// 用户ID

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Long getUuid() {
		return uuid;
	}

	public void setUuid(Long uuid) {
		this.uuid = uuid;
	}

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}
}
