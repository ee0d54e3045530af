package com.rd.app.custom;

import android.app.Application;
import android.text.InputFilter;
import android.text.Spanned;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

	private static MyApplication instance;
	/** 是否已登录 */
	public boolean isLand;
	/** 本次启动是否首次进入主页（检查更新） */
	public boolean isFirst = true;
	/** 是否需要回到首页 */
	public boolean isHome;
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
	}
}
