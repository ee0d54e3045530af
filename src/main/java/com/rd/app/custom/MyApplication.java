/*
 * Application subclass that records itself in a static field, sets the logged-in flag from whether
 * a user is stored, initialises the image loader with default settings and counts started
 * activities. When that count falls to zero it calls LockManager.start. It also shares one
 * InputFilter that strips whitespace from typed or pasted text.
 */
package com.rd.app.custom;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.rd.app.lock.LockManager;

public class MyApplication extends Application {

	/**
	 * Set in onCreate; getInstance returns null until that has run.
	 */
	private static MyApplication instance;
	/** 是否已登录 */
	public boolean isLand;
	/** 本次启动是否首次进入主页（检查更新） */
	public boolean isFirst = true;
	/** 是否需要回到首页 */
	public boolean isHome;
	/** 可见的界面数：降为 0 时应用退到后台，开始计时（手势密码） */
	private int startedActivities;
	/** 密码输入框：不允许输入空白字符 */
	public InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			StringBuilder sb = new StringBuilder();
			for (int i = start; i < end; i++) {
				if (!Character.isWhitespace(source.charAt(i))) {
					sb.append(source.charAt(i));
				}
			}
			// Returning null keeps the input unchanged; otherwise the stripped copy replaces it,
			// e.g. pasting "a b" inserts "ab".
			return sb.length() == end - start ? null : sb;
		}
	};

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		isLand = SharedInfo.getInstance().getUserInfoBean() != null;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStarted(Activity activity) {
				startedActivities++;
			}

			@Override
			public void onActivityStopped(Activity activity) {
				// The decrement happens before the comparison, so only the stop that brings the
				// count to zero calls start.
				if (--startedActivities == 0) {
					LockManager.getInstance().start();
				}
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}
}
