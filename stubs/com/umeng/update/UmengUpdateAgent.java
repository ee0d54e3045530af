/* Stand-in for umeng's UmengUpdateAgent: the update service is not here, so a check finds no update and shows nothing. */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	private UmengUpdateAgent() {
	}

	/**
	 * 检查更新：没有新版本
	 */
	public static void update(Context context) {
	}
}
