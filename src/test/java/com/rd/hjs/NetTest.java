package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.rd.app.bean.s.SBannerBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.DefaultNetException;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

public class NetTest extends AppTestBase {

	private final StringBuilder got = new StringBuilder();

	private Callable<Boolean> answered() {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return got.length() > 0;
			}
		};
	}

	@Test
	public void answerComesBackOnTheMainThreadAndRefusalToOnError() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SBannerBean bean = new SBannerBean();
		bean.setType(1);
		NetUtils.send("index.html", bean, new EasyRequset(activity) {
			@Override
			protected void onData(JSONObject data) {
				got.append(Looper.myLooper() == Looper.getMainLooper()).append(' ').append(data.optString("name"));
			}
		});
		waitFor(answered());
		assertEquals("true 稳盈宝 第1期", got.toString());

		got.setLength(0);
		bean.setType(7);
		NetUtils.send("index.html", bean, new EasyRequset(activity) {
			@Override
			protected void onData(JSONObject data) {
				got.append("data");
			}

			@Override
			protected void onError(String detailMsg) throws DefaultNetException {
				got.append(detailMsg);
			}
		});
		waitFor(answered());
		assertEquals("暂无可投资的产品", got.toString());
	}

	@Test
	public void accountNeedsAValidLoginToken() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NetUtils.send("account/basic.html", new STokenBean(), new EasyRequset(activity) {
			@Override
			protected void onData(JSONObject data) {
				got.append("data");
			}
		});
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		assertEquals(0, got.length());
		TextView hint = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_hint);
		assertEquals("登录已失效，请重新登录", hint.getText().toString());

		loggedIn("13800000001", 2500);
		NetUtils.send("account/basic.html", new STokenBean(), new EasyRequset(activity) {
			@Override
			protected void onData(JSONObject data) {
				got.append(data.optDouble("use_money"));
			}
		});
		waitFor(answered());
		assertTrue(got.toString(), got.toString().equals("2500.0"));
	}
}
