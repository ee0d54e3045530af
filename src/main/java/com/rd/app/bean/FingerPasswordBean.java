/*
 * Holds one user's locally stored gesture password and the count of consecutive wrong entries.
 */
package com.rd.app.bean;

/**
 * 手势密码，按用户保存在本地
 */
public class FingerPasswordBean {

	private String password;// 手势密码
	/**
	 * Starts at 0; only callers raise or reset it.
	 */
	private int errInputCount;// 连续输错次数

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getErrInputCount() {
		return errInputCount;
	}

	public void setErrInputCount(int errInputCount) {
		this.errInputCount = errInputCount;
	}
}
