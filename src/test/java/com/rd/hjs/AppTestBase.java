package com.rd.hjs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.State;
import server.StubServer;

/** Runs the app under Robolectric against the server stand-in, as a user would use it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start();
	}

	/**
	 * a user registered on the server with the given balance, logged in on this device with a gesture set, as after
	 * logging in and setting the gesture
	 */
	protected static State.User loggedIn(String phone, double balance) {
		State.User user;
		RUserInfoBean bean = new RUserInfoBean();
		synchronized (server.state) {
			user = server.state.addUser(phone, "abc123");
			user.use_money = balance;
			bean.setOauth_token(server.state.login(user));
		}
		bean.setUser_id((int) user.user_id);
		bean.setUsername(phone);
		SharedInfo.getInstance().setUserInfoBean(bean);
		LockManager.getInstance().setPassword("0124");
		LockManager.getInstance().setNewFresh(false);
		return user;
	}

	/** starts an activity the way the system does */
	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** the activity the app started last, started in turn; fails if it didn't start that class */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Class<T> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue("no activity was started", intent != null);
		assertTrue("started " + intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
		return start(expected, intent);
	}

	/** lets the main thread run until the condition holds (network answers arrive from other threads) */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("timed out waiting");
	}

	protected static void click(View v) {
		assertTrue("view is not shown", v.isShown());
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** all texts shown in a view tree, joined */
	protected static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() == View.VISIBLE) {
			if (v instanceof TextView) {
				sb.append(((TextView) v).getText()).append('|');
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					sb.append(texts(((ViewGroup) v).getChildAt(i)));
				}
			}
		}
		return sb.toString();
	}
}
