/*
 * Base class whose constructor copies the stored user's token once; a bean built while logged out
 * keeps a null token until setOauth_token is called.
 */
package com.rd.app.bean.s;

import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.custom.SharedInfo;

/**
 * 带登录令牌的请求
 */
public class STokenBean {

	private String oauth_token;// 登录令牌

	public STokenBean() {
		RUserInfoBean user = SharedInfo.getInstance().getUserInfoBean();
		if (user != null)
			oauth_token = user.getOauth_token();
	}

	public String getOauth_token() {
		return oauth_token;
	}

	public void setOauth_token(String oauth_token) {
		this.oauth_token = oauth_token;
	}
}
