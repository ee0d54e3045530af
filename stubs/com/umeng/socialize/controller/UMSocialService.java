/* Stand-in for umeng social's UMSocialService: the sharing service is not here, so a share goes nowhere and reports success. */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {

	/** 分享成功 */
	private static final int ST_CODE_SUCCESSED = 200;

	private final SocializeEntity entity = new SocializeEntity();

	/** the platform of the last share that completed */
	public static SHARE_MEDIA lastShared;

	/**
	 * 分享到platform，在调用线程上回调
	 */
	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		if (listener == null) {
			return;
		}
		listener.onStart();
		lastShared = platform;
		listener.onComplete(platform, ST_CODE_SUCCESSED, entity);
	}
}
