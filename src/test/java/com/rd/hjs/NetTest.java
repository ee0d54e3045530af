/*
 * Sends the same account request twice through NetUtils: without a valid login it must show the
 * expired-login dialog and never call onData. After loggedIn, onData must run on the main thread
 * and carry the balance.
 */
package com.rd.hjs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NetTest extends AppTestBase {

	/**
	 * Each callback writes here. It stays empty unless onData runs, so its length tells whether a
	 * callback fired.
	 */
	private final StringBuilder got = new StringBuilder();

	@Test
	public void accountNeedsAValidLoginToken() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NetUtils.send("account/basic.html", new STokenBean(), new EasyRequset(activity) {
			@Override
			protected void onData(JSONObject data) {
				got.append("data");
			}
		});
		// The dialog is the only sign the first request has finished, so got can be checked as
		// still empty only after it appears.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals(0, got.length());
		TextView hint = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_hint);
		assertEquals("登录已失效，请重新登录", hint.getText().toString());

		// with the token, the answer comes back on the main thread
		loggedIn("13800000001", 2500);
		NetUtils.send("account/basic.html", new STokenBean(), new EasyRequset(activity) {
			@Override
			protected void onData(JSONObject data) {
				// Records whether onData ran on the main looper, then the balance. optDouble turns
				// 2500 into a double, so the expected text is "true 2500.0".
				got.append(Looper.myLooper() == Looper.getMainLooper()).append(' ').append(data.optDouble("use_money"));
			}
		});
		waitFor(() -> got.length() > 0);
		assertEquals("true 2500.0", got.toString());
	}
}
