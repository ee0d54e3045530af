package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.State;
import server.StubServer;

/** Runs the app under Robolectric against the server stand-in, as a user would use it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * One server for every test of a class. Tests reach into server.state directly, and they lock
	 * it because the server answers requests on other threads.
	 */
	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs once before a class's tests, so all of them share the state. Each test registers
		// its own phone number.
		server = StubServer.start();
	}

	/**
	 * a user registered on the server with the given balance, logged in on this device with a gesture set, as after
	 * logging in and setting the gesture
	 */
	protected static State.User loggedIn(String phone, double balance) {
		State.User user;
		RUserInfoBean bean = new RUserInfoBean();
		// The lock keeps the user's creation, balance and login together while server threads may
		// be reading the state.
		synchronized (server.state) {
			user = server.state.addUser(phone, "abc123");
			user.use_money = balance;
			bean.setOauth_token(server.state.login(user));
		}
		bean.setUser_id((int) user.user_id);
		bean.setUsername(phone);
		SharedInfo.getInstance().setUserInfoBean(bean);
		// The gesture "0124" uses draw()'s cell digits: the whole top row, then the centre cell.
		LockManager.getInstance().setPassword("0124");
		LockManager.getInstance().setNewFresh(false);
		return user;
	}

	/** starts an activity the way the system does */
	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible, so
		// isShown() holds for its views and click() accepts them.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** the activity the app started last, started in turn; fails if it didn't start that class */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Class<T> expected) {
		// This takes the intent off the queue, so a second call sees the activity started after
		// it.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue("no activity was started", intent != null);
		assertTrue("started " + intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
		return start(expected, intent);
	}

	/** lets the main thread run until the condition holds (network answers arrive from other threads) */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Ten-second deadline. Main-thread tasks run before each check, so a condition that
		// already holds returns at once without sleeping.
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The pause lets the network threads progress. That makes about 500 rounds before
			// timing out.
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("timed out waiting");
	}

	protected static void click(View v) {
		// performClick runs the listener even on a hidden view. The assertion limits taps to what
		// a user could reach.
		assertTrue("view is not shown", v.isShown());
		v.performClick();
		// Runs what the listener posted (dialogs, toasts, started activities) before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** all texts shown in a view tree, joined */
	protected static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		// INVISIBLE and GONE subtrees are left out. Buttons are TextViews too, and every text ends
		// in '|', so an empty text adds a bare "|". For example, a bank name, an empty field and a
		// number give "中国农业银行||****…|".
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

	/**
	 * what the web view shows: Robolectric's WebView loads nothing, so this fetches its last URL from the server and,
	 * when the page answers through android.webReturn(status, msg), calls the page's "android" interface with them as
	 * the browser would; returns the page's HTML
	 */
	protected static String webPage(android.webkit.WebView web) throws Exception {
		// Fetches the URL last passed to the view. The "\A" delimiter reads the whole body as one
		// token; next() throws on an empty body.
		java.io.InputStream in = new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream();
		String html = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// Only double-quoted arguments without escaped quotes match. android.webReturn("1", "ok")
		// gives "1" and "ok". Only the first call in the page is used.
		java.util.regex.Matcher m = java.util.regex.Pattern
				.compile("android\\.webReturn\\(\"([^\"]*)\",\\s*\"([^\"]*)\"\\)").matcher(html);
		if (m.find()) {
			Object js = shadowOf(web).getJavascriptInterface("android");
			// Found by reflection with two String parameters. setAccessible also allows a method
			// or class that isn't public.
			java.lang.reflect.Method method = js.getClass().getMethod("webReturn", String.class, String.class);
			method.setAccessible(true);
			method.invoke(js, m.group(1), m.group(2));
			// Lets the app act on the answer, such as finishing the page, before the caller
			// checks.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return html;
	}

	/** draws a gesture on a LockPatternView with a finger: cells as digits row*3+column, e.g. "0125" */
	protected static void draw(com.rd.app.lock.LockPatternView v, String cells) {
		// Touch points fall on cell centres. On a 300×300 view, cell 5 is column 2, row 1, so the
		// point is (250, 150). The view needs a laid-out size.
		float w = v.getWidth() / 3f, h = v.getHeight() / 3f, x = 0, y = 0;
		long t = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length(); i++) {
			x = (cells.charAt(i) - '0') % 3 * w + w / 2;
			y = (cells.charAt(i) - '0') / 3 * h + h / 2;
			// The first cell goes down, the rest move, all with one timestamp. An empty string
			// sends only an up event at (0, 0).
			v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, i == 0 ? android.view.MotionEvent.ACTION_DOWN
					: android.view.MotionEvent.ACTION_MOVE, x, y, 0));
		}
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** the pull-to-refresh list under root (e.g. among a pager's tabs) whose rows an adapter of the class makes */
	protected static library.PullToRefreshListView pullList(View root, Class<? extends android.widget.ListAdapter> adapter) {
		// The list wraps its adapter for the pull header, so the match is on the wrapped one. The
		// search is depth-first; null if no list matches.
		if (root instanceof library.PullToRefreshListView) {
			android.widget.ListAdapter a = ((library.PullToRefreshListView) root).getRefreshableView().getAdapter();
			if (a instanceof android.widget.HeaderViewListAdapter
					&& adapter.isInstance(((android.widget.HeaderViewListAdapter) a).getWrappedAdapter())) {
				return (library.PullToRefreshListView) root;
			}
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				library.PullToRefreshListView found = pullList(((ViewGroup) root).getChildAt(i), adapter);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** the pull-to-refresh list shows that many rows (besides its pull header) and is done refreshing */
	protected static Callable<Boolean> pullRows(final library.PullToRefreshListView list, final int count) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				android.widget.ListAdapter a = list.getRefreshableView().getAdapter();
				// The count leaves out the header. Not refreshing means a matching count isn't
				// caught in the middle of a load.
				return ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter().getCount() == count
						&& !list.isRefreshing();
			}
		};
	}

	/** the text a TextView of the activity shows */
	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** types the text into a field of the activity */
	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** the activity's view shows the text */
	protected static Callable<Boolean> shows(final Activity a, final int id, final String text) {
		return () -> text.equals(text(a, id));
	}

	/** the last toast says the text */
	protected static Callable<Boolean> toasted(final String text) {
		return () -> text.equals(toast());
	}

	protected static Callable<Boolean> finishing(final Activity a) {
		return () -> a.isFinishing();
	}

	/** the app has started an activity */
	protected static Callable<Boolean> started() {
		// Peeks, so next() or follow() can still take the intent.
		return () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
	}

	/** the activity the app starts (waited for), checked to be of the class; it is not started in turn */
	protected static Intent next(Class<? extends Activity> cls) throws Exception {
		waitFor(started());
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Unlike follow(), the activity isn't created, so none of its code runs.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** the text of the hint dialog shown last */
	protected static String hint() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed, so it must also be showing.
		assertTrue("no dialog shown", d != null && d.isShowing());
		return ((TextView) d.findViewById(R.id.dialog_tv_hint)).getText().toString();
	}

	/** the result of the finished activity, delivered to the one that started it */
	protected static void back(Activity from, Activity to) {
		assertTrue(from.isFinishing());
		// The request is matched by the intent from was started with, so from should have been
		// started with the intent that to asked for, as follow() does.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** taps a list's row */
	protected static void row(ListView list, int position) {
		// getChildAt takes an on-screen index. Position 5 with row 3 first visible is child 2.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** a China Construction Bank card with that number, bound to the user on the server */
	protected static void bindCard(State.User u, String no) {
		// The bank is looked up by name in the server's own list.
		synchronized (server.state) {
			server.state.bindCard(u, server.state.bank("中国建设银行"), no, "北京市", "北京市", "西单支行");
		}
	}
}
