/*
 * Holds one int type value behind a plain getter and setter.
 */
package com.rd.app.bean.s;

/**
 * 首页（index.html）
 */
public class SBannerBean {

	private int type;// 首页推荐产品类型

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
