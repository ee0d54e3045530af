/*
 * Describes one row of a settings-style list: title, optional icon and right-hand text, arrow and
 * spacer flags, and a click callback for the caller to run.
 */
package com.rd.app.bean;

/**
 * 列表（更多、帮助、密码管理）的一项
 */
public class VItemBean {

	private String title;// 标题
	/**
	 * Set by the initializer, so both constructors leave it at -1 until setDrawImageId is called.
	 */
	private int drawImageId = -1;// 左边图标，-1为无
	private String rightText;// 右边文字，null为无
	private boolean arrow;// 右边文字后是否显示箭头
	private boolean top;// 是否显示顶部间隔
	private boolean bottom;// 是否显示底部间隔
	private OnVItemClickListener clickListener;// 点击事件

	/** 列表项点击 */
	public interface OnVItemClickListener {
		void onClick();
	}

	/**
	 * Title-only row: rightText and clickListener stay null, and arrow, top and bottom stay false.
	 */
	public VItemBean(String title) {
		this.title = title;
	}

	/**
	 * Sets everything except icon and arrow, which keep -1 and false; a null rightText or
	 * clickListener is stored as given.
	 */
	public VItemBean(String title, String rightText, OnVItemClickListener clickListener, boolean top, boolean bottom) {
		this.title = title;
		this.rightText = rightText;
		this.clickListener = clickListener;
		this.top = top;
		this.bottom = bottom;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getDrawImageId() {
		return drawImageId;
	}

	public void setDrawImageId(int drawImageId) {
		this.drawImageId = drawImageId;
	}

	public String getRightText() {
		return rightText;
	}

	public void setRightText(String rightText) {
		this.rightText = rightText;
	}

	public boolean isArrow() {
		return arrow;
	}

	public void setArrow(boolean arrow) {
		this.arrow = arrow;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public boolean isBottom() {
		return bottom;
	}

	public void setBottom(boolean bottom) {
		this.bottom = bottom;
	}

	/**
	 * May return null, so check it before calling onClick.
	 */
	public OnVItemClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(OnVItemClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
