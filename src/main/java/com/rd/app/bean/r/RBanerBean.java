/*
 * Holds the image path of one home-page carousel slide; null until set.
 */
package com.rd.app.bean.r;

/**
 * 首页轮播图（index.html 的 banner_list）
 */
public class RBanerBean {

	private String pic_path;// 图片地址

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}
}
