/*
 * Tests of the gesture lock that draw patterns on `LockPatternView` and check hints, toasts, the
 * password held by `LockManager` and the login state. A pattern is written as a string of point
 * indices, and a logged-in user's gesture here is "0124". Four wrong drawings count the remaining
 * tries down from 4 to 1, and a fifth logs the user out. Setting `LockManager`'s fresh flag makes
 * the main tab ask for the gesture. Another test checks, by moving through real lifecycle steps
 * with controllers and pauses over two seconds, that returning from the background asks for it
 * while moving between screens does not.
 */
package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.rd.app.activity.AboutAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockActivity;
import com.rd.app.lock.LockChangeActivity;
import com.rd.app.lock.LockManager;
import com.rd.app.lock.LockPatternView;
import com.rd.app.lock.LockSetupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** the gesture lock: setting it, being asked for it, changing it, and what wrong or forgotten gestures lead to */
public class LockTest extends AppTestBase {

	@Test
	public void gestureCanBeChanged() throws Exception {
		loggedIn("13900000011", 0);
		LockChangeActivity change = start(LockChangeActivity.class, new Intent());
		LockPatternView pattern = (LockPatternView) change.findViewById(R.id.lock_change_pattern);
		// "0125" is not the stored gesture, so one of five tries is used up.
		draw(pattern, "0125");
		assertEquals("密码错误，还可以再输入4次", text(change, R.id.lock_change_hint));
		// The right gesture ends the change screen and opens the setup screen for the new one.
		draw(pattern, "0124");
		assertTrue(change.isFinishing());
		LockSetupActivity setup = follow(LockSetupActivity.class);
		pattern = (LockPatternView) setup.findViewById(R.id.lock_setup_pattern);
		// The new gesture is drawn twice; the second drawing confirms the first.
		draw(pattern, "2468");
		draw(pattern, "2468");
		assertEquals("手势密码设置成功", toast());
		// 6 to 8 passes over 7
		assertEquals("24678", LockManager.getInstance().getPassword());
	}

	@Test
	public void aGestureIsFourPointsDrawnTheSameTwice() throws Exception {
		loggedIn("13900000012", 0);
		Intent intent = new Intent();
		intent.putExtra("type", "set");
		LockSetupActivity setup = start(LockSetupActivity.class, intent);
		LockPatternView pattern = (LockPatternView) setup.findViewById(R.id.lock_setup_pattern);
		draw(pattern, "012");
		assertEquals("至少连接4个点，请重新绘制", text(setup, R.id.lock_setup_hint));
		draw(pattern, "0123");
		// The confirming drawing differs from the first, so nothing is saved and the old gesture
		// stays.
		draw(pattern, "3210");
		assertEquals("与上次绘制不一致，请重新绘制", text(setup, R.id.lock_setup_hint));
		assertFalse(setup.isFinishing());
		assertEquals("0124", LockManager.getInstance().getPassword());
	}

	@Test
	public void fiveWrongGesturesLogOut() throws Exception {
		loggedIn("13900000013", 0);
		// With the flag set, starting the main tab leads to the lock screen.
		LockManager.getInstance().setNewFresh(true);
		start(MainTabAct.class, new Intent());
		LockActivity lock = follow(LockActivity.class);
		LockPatternView pattern = (LockPatternView) lock.findViewById(R.id.lock_pattern);
		draw(pattern, "012");
		assertEquals("至少连接4个点，请重新绘制", text(lock, R.id.lock_hint));
		// Each wrong drawing lowers the count in the hint, from 4 down to 1.
		for (int i = 4; i > 0; i--) {
			draw(pattern, "0125");
			assertEquals("密码错误，还可以再输入" + i + "次", text(lock, R.id.lock_hint));
		}
		draw(pattern, "0125");
		assertEquals("手势密码已失效，请重新登录", toast());
		assertTrue(lock.isFinishing());
		LoginAct login = follow(LoginAct.class);
		// The login screen is told the gesture lapsed; the user's data is cleared and the app's
		// logged-in flag is off.
		assertEquals("overdue", login.getIntent().getStringExtra("type"));
		assertNull(SharedInfo.getInstance().getUserInfoBean());
		assertFalse(MyApplication.getInstance().isLand);
		// back from the login goes to the home page, shown once
		click(login.findViewById(R.id.actionbar_ll_left));
		MainTabAct main = follow(MainTabAct.class);
		// Exactly one child in the content frame means the home page was added once, not twice.
		assertEquals(1, ((android.view.ViewGroup) main.findViewById(R.id.main_fl_content)).getChildCount());
	}

	@Test
	public void aGestureDrawnAfterTheChangeScreenUsedUpItsTriesAsksToLogInAgain() throws Exception {
		loggedIn("13900000016", 0);
		LockChangeActivity change = start(LockChangeActivity.class, new Intent());
		LockPatternView pattern = (LockPatternView) change.findViewById(R.id.lock_change_pattern);
		for (int i = 0; i < 5; i++) {
			draw(pattern, "0125");
		}
		assertEquals("手势密码已失效，请重新登录", toast());
		assertNull(SharedInfo.getInstance().getUserInfoBean());
		// A drawing after the tries are used up gives the same toast again, and the gesture is
		// gone.
		draw(pattern, "0125");
		assertEquals("手势密码已失效，请重新登录", toast());
		assertNull(LockManager.getInstance().getPassword());
	}

	@Test
	public void forgottenGestureGoesBackToLogin() throws Exception {
		loggedIn("13900000014", 0);
		LockManager.getInstance().setNewFresh(true);
		start(MainTabAct.class, new Intent());
		Activity lock = follow(LockActivity.class);
		// Forgetting the gesture also logs out, after the dialog is confirmed.
		click(lock.findViewById(R.id.lock_forgot));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("忘记手势密码，需要重新登录", text(dialog.findViewById(R.id.dia_tv_title)));
		click(dialog.findViewById(R.id.dia_tv_ensuere));
		assertTrue(lock.isFinishing());
		follow(LoginAct.class);
		assertNull(SharedInfo.getInstance().getUserInfoBean());
		assertFalse(MyApplication.getInstance().isLand);
	}

	@Test
	public void theGestureIsAskedBackFromTheBackgroundNotBetweenScreens() throws Exception {
		loggedIn("13900000015", 0);
		ActivityController<MainTabAct> main = Robolectric.buildActivity(MainTabAct.class).setup();
		// to another screen and back, more than two seconds later
		main.pause();
		ActivityController<AboutAct> about = Robolectric.buildActivity(AboutAct.class).setup();
		// The main tab is stopped after the about screen is up, as when moving between the app's
		// screens; the 2100 ms pause exceeds two seconds.
		main.stop();
		Thread.sleep(2100);
		about.pause();
		main.restart().resume();
		about.stop().destroy();
		// Coming back from another screen, however late, must not ask for the gesture.
		assertNull(lockStarted());
		// to the background for more than two seconds
		main.pause().stop();
		Thread.sleep(2100);
		main.restart().resume();
		LockActivity lock = follow(LockActivity.class);
		draw((LockPatternView) lock.findViewById(R.id.lock_pattern), "0124");
		assertTrue(lock.isFinishing());
		// A quick pause and resume right after unlocking does not ask again.
		main.pause().resume();
		assertNull(lockStarted());
	}

	/** the lock screen started since the last look, or null */
	private static Intent lockStarted() {
		Intent intent;
		// Started intents that are not the lock screen are taken off the queue and dropped, so
		// later looks see only newer ones.
		do {
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		} while (intent != null && !intent.getComponent().getClassName().equals(LockActivity.class.getName()));
		return intent;
	}

	private static String text(android.view.View v) {
		return ((TextView) v).getText().toString();
	}
}
