/*
 * Callback that retries a request after a failed connection.
 */
package com.rd.app.net;

/**
 * 网络连接失败时，用户选择重新加载
 */
public interface RefreshListener {
	void refreshListener();
}
