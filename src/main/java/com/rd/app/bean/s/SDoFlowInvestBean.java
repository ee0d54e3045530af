/*
 * Carries a numeric id and uuid, a copy count and a session id, along with the inherited login
 * token.
 */
package com.rd.app.bean.s;

/**
 * 投资流转标（invest/doInvestFlowProject.html）
 */
public class SDoFlowInvestBean extends STokenBean {

	private long id;// 标ID
	private long uuid;// 标编号
	private int tCopies;// 购买份数
	private String session_id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}

	/**
	 * The lowercase t after get mirrors the field name tCopies, so the bean property is named
	 * tCopies and renaming either side changes it.
	 */
	public int gettCopies() {
		return tCopies;
	}

	public void settCopies(int tCopies) {
		this.tCopies = tCopies;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
