package com.rd.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.rd.framework.activity.ActivityUtils;

public class WebReturn {
	private Context context;
	private String type = "";
	Handler mHandler = new Handler();

	public WebReturn(Context context, String type) {
		this.context = context;
		this.type = type;
	}

	@JavascriptInterface
	public void webReturn(final String status, final String remsg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				System.out.println("status" + status);
				System.out.println("remsg" + remsg);
				if (status.equals("1")) {
					Activity a = (Activity) context;
					System.out.println(a.getClass());
					ActivityUtils.pop(a, a.getIntent());
				} else {
					AppTools.toast(remsg);
				}
			}
		});
	}
}
