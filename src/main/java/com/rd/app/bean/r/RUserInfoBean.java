/*
 * Holds the logged-in user's id, username and login token in a Serializable record.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

/**
 * 登录用户（user/doLogin.html）
 */
public class RUserInfoBean implements Serializable {

	/**
	 * Fixed at 1; changing it makes objects serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private int user_id;// 用户ID
	private String username;// 用户名（手机号）
	/**
	 * Null until set.
	 */
	private String oauth_token;// 登录令牌

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getOauth_token() {
		return oauth_token;
	}

	public void setOauth_token(String oauth_token) {
		this.oauth_token = oauth_token;
	}
}
