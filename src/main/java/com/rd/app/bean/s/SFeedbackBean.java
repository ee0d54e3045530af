/*
 * Carries one free-text content string plus the inherited login token.
 */
package com.rd.app.bean.s;

/**
 * 意见反馈（user/feedback.html）
 */
public class SFeedbackBean extends STokenBean {

	private String content;// 意见及建议

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
