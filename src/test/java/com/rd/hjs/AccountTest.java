/*
 * Robolectric tests of the account pages against a fake server whose state each test sets and
 * reads. Each test logs a user in, opens pages, taps and types, then checks screen text, toasts,
 * hint dialogs and the stored user fields. Server state is changed while holding its lock, the
 * same lock code() takes to read it. Answers that need the server are awaited with waitFor, while
 * checks a page makes on its own are asserted at once.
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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.BindEmailAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MyWalletAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.PwdManagerAct;
import com.rd.app.activity.PwdUpdateAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.activity.WithdrawAct;
import com.rd.app.crop.CropImageActivity;
import com.rd.app.custom.SharedInfo;
import com.rd.app.customview.BalanceProgressBar;
import com.rd.app.customview.LoginView;
import com.rd.app.lock.LockChangeActivity;
import com.rd.app.lock.LockManager;
import com.rd.app.lock.LockPatternView;
import com.rd.app.lock.LockSetupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import server.State;

/** my account: balance and wallet, account safety, the real name, email, passwords, head picture, gesture, log out */
public class AccountTest extends AppTestBase {

	@Test
	public void balanceShowsTheServersMoneyAndTheWalletIsToCome() throws Exception {
		State.User u = loggedIn("13200000001", 1500);
		// Usable 1500 plus frozen 500 gives the 2000 total shown below.
		synchronized (server.state) {
			u.no_use_money = 500;
		}
		MainTabAct main = accountTab("1500.00");
		click(main.findViewById(R.id.account_tv_blance));
		AccountBalanceAct balance = follow(AccountBalanceAct.class);
		waitFor(shows(balance, R.id.balance_tv_total, "2000.00"));
		assertEquals("返回|账户余额|资金总额（元）|2000.00|可用余额（元）|1500.00|冻结金额（元）|500.00|资金记录|充值|提现|",
				texts(balance.getWindow().getDecorView()));
		// the ring: three quarters usable, drawn growing to full
		final BalanceProgressBar bar = (BalanceProgressBar) balance.findViewById(R.id.balance_pl);
		assertEquals(75, bar.getBalanceProgress());
		// The drawn progress climbs over time, hence waitFor.
		waitFor(() -> bar.getProgress() == 100);
		// no pay account yet: money in asks for the real name first
		click(balance.findViewById(R.id.balance_tv_recharge));
		assertEquals(balance.getString(R.string.account_safe_tv_realname_frist), hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		follow(OpenAccountAct.class);

		click(main.findViewById(R.id.account_tv_wallet));
		MyWalletAct wallet = follow(MyWalletAct.class);
		assertEquals("返回|我的钱包|优惠券|筹码|打车|免税店|代驾|公益|预约挂号|话费充值|流量充值|电影票|",
				texts(wallet.getWindow().getDecorView()));
		// Services still to come answer with a toast instead of opening a page.
		click(wallet.findViewById(R.id.account_tv_movie_tickets));
		assertEquals("敬请期待！", toast());
	}

	@Test
	public void moneyInNeedsThePayAccountAndMoneyOutACardToo() throws Exception {
		State.User u = loggedIn("13200000002", 100);
		// Pay account open but no card: money in goes straight through, while money out asks for a
		// card.
		synchronized (server.state) {
			u.tpp_status = 1;
			u.realname = "王五";
		}
		MainTabAct main = accountTab("100.00");
		click(main.findViewById(R.id.account_tv_blance));
		// Built through a controller so the page can be paused and resumed later in the test.
		ActivityController<AccountBalanceAct> opened = Robolectric.buildActivity(AccountBalanceAct.class,
				next(AccountBalanceAct.class)).setup();
		AccountBalanceAct balance = opened.get();
		click(balance.findViewById(R.id.balance_tv_recharge));
		follow(RechargeAct.class);
		click(balance.findViewById(R.id.balance_tv_withdraw));
		assertEquals(balance.getString(R.string.account_safe_tv_realname_second), hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		follow(BankAct.class);
		// a card bound there, back here money goes out
		bindCard(u, "6217000010000000002");
		synchronized (server.state) {
			u.use_money = 90;
		}
		// Resuming reloads the balances, which the new 90.00 shows.
		opened.pause().resume();
		waitFor(shows(balance, R.id.balance_tv_use_balance, "90.00"));
		click(balance.findViewById(R.id.balance_tv_withdraw));
		follow(WithdrawAct.class);

		// A second user with a card and an open pay account, but no real name set, still reaches
		// withdrawal.
		State.User withCard = loggedIn("13200000003", 100);
		synchronized (server.state) {
			withCard.tpp_status = 1;
		}
		bindCard(withCard, "6217000010000000003");
		main = accountTab("100.00");
		click(main.findViewById(R.id.account_tv_blance));
		balance = follow(AccountBalanceAct.class);
		click(balance.findViewById(R.id.balance_tv_withdraw));
		follow(WithdrawAct.class);
	}

	@Test
	public void openThePayAccountWithTheRealNameAndIdCard() throws Exception {
		State.User u = loggedIn("13200000004", 0);
		AccountSafeAct safe = safe();
		assertEquals("未认证", text(safe, R.id.account_safe_tv_pay_account));
		click(safe.findViewById(R.id.account_safe_rl_pay_account));
		OpenAccountAct open = follow(OpenAccountAct.class);
		type(open, R.id.open_pay_account_et_name, "李四");
		type(open, R.id.open_pay_account_et_card, "110105194912310021");
		click(open.findViewById(R.id.open_pay_account_btn_open));
		// the number has the form of a card but not its check digit: the page refuses and stays
		WebViewMarkAct web = follow(WebViewMarkAct.class);
		webPage((WebView) web.findViewById(R.id.web_view));
		assertEquals("身份证号码不正确", toast());
		assertFalse(web.isFinishing());
		assertEquals(0, u.tpp_status);

		// Only the last character changes, and with it the number becomes valid.
		type(open, R.id.open_pay_account_et_card, "11010519491231002X");
		click(open.findViewById(R.id.open_pay_account_btn_open));
		web = follow(WebViewMarkAct.class);
		assertEquals("实名认证", text(web, R.id.actionbar_tv_title));
		webPage((WebView) web.findViewById(R.id.web_view));
		// Going back hands the web result to the open-account page, which then closes.
		back(web, open);
		assertTrue(open.isFinishing());
		assertEquals(1, u.tpp_status);
		assertEquals("李四", u.realname);
		// The safety page masks the stored name, starring its first character.
		assertEquals("*四", text(safe(), R.id.account_safe_tv_pay_account));
	}

	@Test
	public void bindAnEmailWithTheCodeSentToIt() throws Exception {
		State.User u = loggedIn("13200000005", 0);
		AccountSafeAct safe = safe();
		click(safe.findViewById(R.id.account_safe_rl_bind_email));
		final BindEmailAct bind = follow(BindEmailAct.class);
		type(bind, R.id.bind_email_et, "zhao@example.com");
		click(bind.findViewById(R.id.bind_email_tv_get_code));
		// The code button starts a 60-second countdown, whose first frame shows the full count.
		waitFor(shows(bind, R.id.bind_email_tv_get_code, "60秒"));
		type(bind, R.id.bind_email_et_code, "000000");
		click(bind.findViewById(R.id.bind_email_btn));
		// The server refuses the wrong code, and the email stays unset.
		waitFor(toasted("验证码错误"));
		assertNull(u.email);
		// code() reads the code the server recorded for this address.
		type(bind, R.id.bind_email_et_code, code("zhao@example.com"));
		click(bind.findViewById(R.id.bind_email_btn));
		waitFor(finishing(bind));
		assertEquals("zhao@example.com", u.email);
	}

	@Test
	public void changeTheLoginPasswordAndLogInWithTheNewOne() throws Exception {
		State.User u = loggedIn("13200000006", 0);
		AccountSafeAct safe = safe();
		click(safe.findViewById(R.id.account_safe_rl_update_pwd));
		final PwdUpdateAct update = follow(PwdUpdateAct.class);
		assertEquals("修改登录密码", text(update, R.id.actionbar_tv_title));
		type(update, R.id.pwd_update_et_old_pwd, "abc124");
		type(update, R.id.pwd_update_et_new_pwd, "xyz789");
		type(update, R.id.pwd_update_et_confirm_pwd, "xyz789");
		click(update.findViewById(R.id.update_btn_confirm));
		// A wrong old password is refused by the server and the page stays open.
		waitFor(toasted("原密码错误"));
		type(update, R.id.pwd_update_et_old_pwd, "abc123");
		click(update.findViewById(R.id.update_btn_confirm));
		waitFor(finishing(update));
		assertEquals("密码设置成功", toast());

		// A fresh login proves the change: the old password fails, the new one works, and success
		// leads on to gesture setup.
		LoginAct login = start(LoginAct.class, new Intent());
		LoginView lv = (LoginView) login.findViewById(R.id.login_lv);
		lv.getEtName().setText(u.username);
		lv.getEtPassword().setText("abc123");
		click(lv.getBtnLogin());
		waitFor(toasted("用户名或密码错误"));
		lv.getEtPassword().setText("xyz789");
		click(lv.getBtnLogin());
		waitFor(finishing(login));
		follow(LockSetupActivity.class);
	}

	@Test
	public void changeThePayPassword() throws Exception {
		// ready() gives every prerequisite plus an existing pay password, so the page offers a
		// change and shows the forgotten-password link.
		State.User u = ready("13200000007", "pay123");
		AccountSafeAct safe = safe();
		assertEquals("修改支付密码", text(safe, R.id.account_safe_tv_pay));
		click(safe.findViewById(R.id.account_safe_rl_update_pay_pwd));
		PwdUpdateAct update = follow(PwdUpdateAct.class);
		assertEquals("修改支付密码", text(update, R.id.actionbar_tv_title));
		assertTrue(update.findViewById(R.id.pay_tv_forget_pwd).isShown());
		type(update, R.id.pwd_update_et_old_pwd, "pay000");
		type(update, R.id.pwd_update_et_new_pwd, "pay456");
		type(update, R.id.pwd_update_et_confirm_pwd, "pay456");
		click(update.findViewById(R.id.update_btn_confirm));
		waitFor(toasted("原支付密码错误"));
		// The refusal leaves the stored pay password untouched.
		assertEquals("pay123", u.paypassword);
		type(update, R.id.pwd_update_et_old_pwd, "pay123");
		click(update.findViewById(R.id.update_btn_confirm));
		waitFor(finishing(update));
		assertEquals("pay456", u.paypassword);
	}

	@Test
	public void aPayPasswordNeedsEmailRealNameAndCardThenIsSetWithoutAnOldOne() throws Exception {
		State.User u = loggedIn("13200000008", 0);
		synchronized (server.state) {
			// tapped before the details have come: nothing yet
			AccountSafeAct early = start(AccountSafeAct.class, new Intent());
			click(early.findViewById(R.id.account_safe_rl_bank));
			click(early.findViewById(R.id.account_safe_rl_update_pay_pwd));
			assertFalse(early.isFinishing());
		}
		AccountSafeAct safe = safe();
		assertEquals("设置支付密码", text(safe, R.id.account_safe_tv_pay));
		click(safe.findViewById(R.id.account_safe_rl_update_pay_pwd));
		// Prerequisites are asked for in order: email, then pay account, then card. Each hint's
		// confirm button opens the page for that step.
		assertEquals(safe.getString(R.string.account_safe_tv_realname_four), hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		follow(BindEmailAct.class);
		synchronized (server.state) {
			u.email = "u8@example.com";
		}
		safe = safe();
		click(safe.findViewById(R.id.account_safe_rl_update_pay_pwd));
		assertEquals(safe.getString(R.string.account_safe_tv_realname_frist), hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		follow(OpenAccountAct.class);
		synchronized (server.state) {
			u.tpp_status = 1;
			u.realname = "赵六";
		}
		safe = safe();
		click(safe.findViewById(R.id.account_safe_rl_update_pay_pwd));
		assertEquals(safe.getString(R.string.account_safe_tv_realname_second), hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		follow(BankAct.class);
		bindCard(u, "6217000010000000008");
		safe = safe();
		click(safe.findViewById(R.id.account_safe_rl_update_pay_pwd));
		PwdUpdateAct update = follow(PwdUpdateAct.class);
		assertEquals("设置支付密码", text(update, R.id.actionbar_tv_title));
		// With no pay password yet, the old-password field is hidden and no old password is asked
		// for.
		assertFalse(update.findViewById(R.id.pwd_update_et_old_pwd).isShown());
		click(update.findViewById(R.id.update_btn_confirm));
		// The first three checks happen on the page, so their toasts are asserted at once.
		assertEquals("请输入新密码", toast());
		type(update, R.id.pwd_update_et_new_pwd, "pay12");
		click(update.findViewById(R.id.update_btn_confirm));
		assertEquals("请再次输入新密码", toast());
		type(update, R.id.pwd_update_et_confirm_pwd, "pay13");
		click(update.findViewById(R.id.update_btn_confirm));
		assertEquals("两次输入的密码不一致", toast());
		type(update, R.id.pwd_update_et_confirm_pwd, "pay12");
		click(update.findViewById(R.id.update_btn_confirm));
		// The length rule comes back from the server, hence waitFor; five characters are too few.
		waitFor(toasted("支付密码须为6-16位字母或数字"));
		type(update, R.id.pwd_update_et_new_pwd, "pay789");
		type(update, R.id.pwd_update_et_confirm_pwd, "pay789");
		click(update.findViewById(R.id.update_btn_confirm));
		waitFor(finishing(update));
		assertEquals("pay789", u.paypassword);
	}

	@Test
	public void passwordManagerOpensTheThreeChanges() throws Exception {
		loggedIn("13200000009", 0);
		AccountSafeAct safe = safe();
		click(safe.findViewById(R.id.account_safe_rl_pwd_manager));
		PwdManagerAct manager = follow(PwdManagerAct.class);
		ListView list = (ListView) manager.findViewById(R.id.pwd_manager_lv);
		assertEquals("修改登录密码||修改支付密码||修改手势密码||", texts(list));
		// Positions 0, 1 and 2 open the login-password, pay-password and gesture changes. The type
		// extra tells the first two apart.
		list.performItemClick(null, 0, 0);
		assertEquals("pwd", follow(PwdUpdateAct.class).getIntent().getStringExtra("type"));
		list.performItemClick(null, 1, 1);
		assertEquals("payPwd", follow(PwdUpdateAct.class).getIntent().getStringExtra("type"));
		list.performItemClick(null, 2, 2);
		follow(LockChangeActivity.class);
	}

	@Test
	public void uploadAHeadPictureFromTheAlbumCroppedSquare() throws Exception {
		final State.User u = loggedIn("13200000010", 0);
		File picture = File.createTempFile("album", ".jpg");
		picture.deleteOnExit();
		// A 300 by 200 picture, so cropping must keep a 200 square.
		BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.ORANGE);
		g.fillRect(0, 0, 300, 200);
		ImageIO.write(image, "jpg", picture);

		AccountSafeAct safe = safe();
		final ImageView head = (ImageView) safe.findViewById(R.id.account_riv_head);
		// The head first shows a 120-wide picture, so seeing 200 later proves it was reloaded.
		waitFor(headWidth(head, 120));
		click(head);
		Dialog photo = ShadowDialog.getLatestDialog();
		assertEquals("拍照|从相册选择|取消|", texts(photo.getWindow().getDecorView()));
		click(photo.findViewById(R.id.dialog_tv_album));
		ShadowActivity.IntentForResult pick = shadowOf(safe).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// a picture the gallery no longer holds
		Uri gone = Uri.parse("content://media/external/images/media/7");
		// The cursor has no rows, so looking up the picked picture finds nothing.
		shadowOf(safe.getContentResolver()).setCursor(gone, new BaseCursor() {
			@Override
			public int getColumnIndex(String column) {
				return 0;
			}

			@Override
			public boolean moveToFirst() {
				return false;
			}

			@Override
			public void close() {
			}
		});
		shadowOf(safe).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(gone));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("没有找到图片", toast());
		// The failed lookup starts no crop.
		assertNull(shadowOf(safe).getNextStartedActivityForResult());
		shadowOf(safe).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult crop = shadowOf(safe).getNextStartedActivityForResult();
		// The crop intent carries the picked file. Saving returns the squared file to the safety
		// page, which uploads it.
		CropImageActivity cropper = start(CropImageActivity.class, crop.intent);
		click(cropper.findViewById(R.id.gl_modify_avatar_save));
		back(cropper, safe);
		waitFor(toasted("头像上传成功"));
		BufferedImage uploaded = ImageIO.read(new java.io.ByteArrayInputStream(server.state.avatars.get(u.user_id)));
		// Both sides are 200: the shorter side of 300 by 200, which is small enough that no
		// downsampling occurs.
		assertEquals(200, uploaded.getWidth());
		assertEquals(200, uploaded.getHeight());
		// the screen shows it again from the server
		waitFor(headWidth(head, 200));
	}

	@Test
	public void gestureIsSetAgainAfterTheLoginPasswordAndLogOutTurnsItOff() throws Exception {
		loggedIn("13200000011", 0);
		AccountSafeAct safe = safe();
		click(safe.findViewById(R.id.account_safe_rl_gesture));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Turning the gesture on first asks for the login password in a dialog.
		assertEquals("请输入汇金所登录密码||取消|确定|", texts(dialog.getWindow().getDecorView()));
		type(dialog, R.id.dialog_et_input, "abc999");
		click(dialog.findViewById(R.id.dialog_btn_ensure));
		waitFor(toasted("用户名或密码错误"));
		// The second attempt types into the dialog from the first tap.
		click(safe.findViewById(R.id.account_safe_rl_gesture));
		type(dialog, R.id.dialog_et_input, "abc123");
		click(dialog.findViewById(R.id.dialog_btn_ensure));
		waitFor(started());
		LockSetupActivity setup = follow(LockSetupActivity.class);
		LockPatternView pattern = (LockPatternView) setup.findViewById(R.id.lock_setup_pattern);
		// Drawing the same pattern twice confirms it.
		draw(pattern, "3456");
		draw(pattern, "3456");
		assertEquals("手势密码设置成功", toast());
		assertEquals("3456", LockManager.getInstance().getPassword());

		click(safe.findViewById(R.id.account_safe_btn_login_out));
		assertEquals("确定要退出登录吗？", hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		// Logging out closes the page, returns to the main screen and clears both the user and the
		// gesture.
		assertTrue(safe.isFinishing());
		follow(MainTabAct.class);
		assertNull(SharedInfo.getInstance().getUserInfoBean());
		assertNull(LockManager.getInstance().getPassword());
	}

	/** the main screen on its account tab, showing the usable money */
	private static MainTabAct accountTab(String use) throws Exception {
		MainTabAct main = start(MainTabAct.class, new Intent());
		click(main.findViewById(R.id.main_ll_account));
		// Waits for the server's usable money to appear on the tab.
		waitFor(shows(main, R.id.account_tv_use, use));
		return main;
	}

	/** the account safety screen, its details loaded */
	private static AccountSafeAct safe() throws Exception {
		AccountSafeAct safe = start(AccountSafeAct.class, new Intent());
		// A non-empty bound phone shows that the details have loaded.
		waitFor(() -> !text(safe, R.id.account_safe_tv_bind_phone).isEmpty());
		return safe;
	}

	/** logged in with email, pay account, a card and a pay password */
	private static State.User ready(String phone, String paypassword) {
		State.User u = loggedIn(phone, 0);
		synchronized (server.state) {
			u.email = phone + "@example.com";
			u.tpp_status = 1;
			u.realname = "孙七";
			u.paypassword = paypassword;
		}
		// The card number is built from the phone, so each user gets its own.
		bindCard(u, "62170000" + phone);
		return u;
	}

	private static String code(String email) {
		synchronized (server.state) {
			return server.state.codes.get(email);
		}
	}

	/**
	 * Condition for waitFor: true once the head shows a bitmap of the given width.
	 */
	private static Callable<Boolean> headWidth(final ImageView head, final int width) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Drawable d = head.getDrawable();
				return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width;
			}
		};
	}

	/**
	 * Sets the text of a field inside a dialog.
	 */
	private static void type(Dialog d, int id, String text) {
		((TextView) d.findViewById(id)).setText(text);
	}
}
