/* Stand-in for pgyer's PgyUpdateManager: the update service is not here, so every check answers that there is no update. */
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

	private PgyUpdateManager() {
	}

	/**
	 * 检查更新
	 */
	public static void register(Activity activity, UpdateManagerListener listener) {
		if (listener != null) {
			listener.onNoUpdateAvailable();
		}
	}
}
