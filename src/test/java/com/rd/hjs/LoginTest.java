/*
 * Tests of registering, logging in, resetting passwords, and setting the gesture after login. Each
 * test works the real screens through their custom views, types into fields and reads the SMS
 * codes the server stored in `server.state.codes` by phone. Server answers arrive in the
 * background, so the helpers wait: `shown` polls a view's visibility, `askCode` waits for the
 * get-code button to disable, and `answer` waits for a toast newer than the click. Users are added
 * to the server under its lock before the screens ask about them. Where the system would deliver a
 * screen's result, the test hands it over with Robolectric.
 */
package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.RegisterAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.custom.SharedInfo;
import com.rd.app.customview.LoginView;
import com.rd.app.customview.RegisterView;
import com.rd.app.lock.LockActivity;
import com.rd.app.lock.LockManager;
import com.rd.app.lock.LockPatternView;
import com.rd.app.lock.LockSetupActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.State;

/** registering, logging in with the gesture set up and asked for, forgotten login and pay passwords */
public class LoginTest extends AppTestBase {

	@Test
	public void registerFromLoginThenLogInWithTheNewAccount() throws Exception {
		final String phone = "13900000001";
		final LoginAct login = start(LoginAct.class, new Intent());
		// The login view's other-login link opens the register screen.
		click(((LoginView) login.findViewById(R.id.login_lv)).getTvOtherLogin());
		final RegisterAct reg = follow(RegisterAct.class);
		final RegisterView rv = (RegisterView) reg.findViewById(R.id.register_rv);
		rv.getEtPhone().setText(phone);
		click(rv.getTvGetCode());
		// The get-code button turns disabled once the server has sent the code and the countdown
		// has begun.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !rv.getTvGetCode().isEnabled();
			}
		});
		assertEquals("验证码已发送", toast());
		assertEquals("60秒后重发", rv.getTvGetCode().getText().toString());
		// The code the server sent is read from its stored codes, keyed by phone.
		rv.getEtVerificationCode().setText(server.state.codes.get(phone));
		click(reg.findViewById(R.id.register_btn_next));
		// The second step, with the password field, appears only after the code is accepted.
		waitFor(shown(rv.getLlTwo()));

		click(reg.findViewById(R.id.register_tv_agreement));
		WebViewMarkAct agreement = follow(WebViewMarkAct.class);
		assertTrue(webPage((WebView) agreement.findViewById(R.id.web_view)).contains("汇金所注册协议"));

		rv.getEtPassword().setText("abc123");
		click(reg.findViewById(R.id.register_btn_register));
		waitFor(finishing(reg));
		assertEquals("注册成功", toast());
		// the system hands the register screen's result back to the login screen, which logs in with it
		shadowOf(login).receiveResult(reg.getIntent(), shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
		waitFor(finishing(login));
		follow(LockSetupActivity.class);
		assertEquals(phone, SharedInfo.getInstance().getUserInfoBean().getUsername());
	}

	@Test
	public void logInSetAGestureAndARestartAsksForIt() throws Exception {
		synchronized (server.state) {
			server.state.addUser("13900000002", "abc123");
		}
		final LoginAct login = start(LoginAct.class, new Intent());
		LoginView lv = (LoginView) login.findViewById(R.id.login_lv);
		lv.getEtName().setText("13900000002");
		lv.getEtPassword().setText("abc123");
		click(lv.getBtnLogin());
		waitFor(finishing(login));
		LockSetupActivity setup = follow(LockSetupActivity.class);
		LockPatternView pattern = (LockPatternView) setup.findViewById(R.id.lock_setup_pattern);
		// The first drawing only asks for the gesture again; the same drawing a second time saves
		// it.
		draw(pattern, "0125");
		assertEquals("请再次绘制手势密码", text(setup, R.id.lock_setup_hint));
		draw(pattern, "0125");
		assertEquals("手势密码设置成功", toast());
		assertTrue(setup.isFinishing());

		LockManager.getInstance().setNewFresh(true);
		start(MainTabAct.class, new Intent());
		LockActivity lock = follow(LockActivity.class);
		// The lock screen shows the phone's first three digits followed by asterisks.
		assertEquals("139****", text(lock, R.id.lock_name));
		pattern = (LockPatternView) lock.findViewById(R.id.lock_pattern);
		draw(pattern, "0125");
		assertTrue(lock.isFinishing());
		// The right gesture finishes the lock screen with `RESULT_OK`.
		assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
	}

	@Test
	public void forgottenLoginPasswordIsResetWithAnSmsCode() throws Exception {
		synchronized (server.state) {
			server.state.addUser("13900000003", "abc123");
		}
		final LoginAct login = start(LoginAct.class, new Intent());
		LoginView lv = (LoginView) login.findViewById(R.id.login_lv);
		click(lv.getTvForgetPwd());
		final ForgetPwdAct forget = follow(ForgetPwdAct.class);
		type(forget, R.id.forget_pwd_et_phone, "13900000003");
		askCode(forget);
		// The reset is confirmed with the code the server sent to this phone.
		type(forget, R.id.forget_pwd_et_code, server.state.codes.get("13900000003"));
		click(forget.findViewById(R.id.forget_pwd_btn_next));
		waitFor(shown(forget.findViewById(R.id.forget_pwd_ll_two)));
		type(forget, R.id.forget_pwd_et_pwd, "xyz789");
		type(forget, R.id.forget_pwd_et_confirm_pwd, "xyz789");
		click(forget.findViewById(R.id.forget_pwd_btn_confirm));
		waitFor(finishing(forget));
		assertEquals("密码重置成功", toast());

		lv.getEtName().setText("13900000003");
		lv.getEtPassword().setText("abc123");
		// After the reset, the old password is refused by the server, and the new one logs in.
		assertEquals("用户名或密码错误", answer(lv.getBtnLogin()));
		lv.getEtPassword().setText("xyz789");
		click(lv.getBtnLogin());
		waitFor(finishing(login));
		assertEquals("13900000003", SharedInfo.getInstance().getUserInfoBean().getUsername());
	}

	@Test
	public void forgottenPayPasswordIsResetWithAnSmsCode() throws Exception {
		State.User user = loggedIn("13900000004", 0);
		Intent intent = new Intent();
		// For the pay password, the screen skips the phone and the next step, and the new password
		// goes to the logged-in user.
		intent.putExtra("type", "pay");
		final ForgetPwdAct forget = start(ForgetPwdAct.class, intent);
		askCode(forget);
		type(forget, R.id.forget_pwd_et_code, server.state.codes.get("13900000004"));
		type(forget, R.id.forget_pwd_et_pwd, "pay123");
		type(forget, R.id.forget_pwd_et_confirm_pwd, "pay123");
		click(forget.findViewById(R.id.forget_pwd_btn_confirm));
		waitFor(finishing(forget));
		assertEquals("密码重置成功", toast());
		// The server's user now holds the new pay password.
		assertEquals("pay123", user.paypassword);
	}

	@Test
	public void wrongInputIsRefused() throws Exception {
		synchronized (server.state) {
			server.state.addUser("13900000005", "abc123");
		}
		// log in: empty name or password, wrong password
		LoginAct login = start(LoginAct.class, new Intent());
		LoginView lv = (LoginView) login.findViewById(R.id.login_lv);
		// Empty fields are checked in order: the phone first, then the password.
		click(lv.getBtnLogin());
		assertEquals("请输入手机号码", toast());
		lv.getEtName().setText("13900000005");
		click(lv.getBtnLogin());
		assertEquals("请输入密码", toast());
		lv.getEtPassword().setText("abc124");
		assertEquals("用户名或密码错误", answer(lv.getBtnLogin()));
		assertTrue(!login.isFinishing());

		// register: a taken phone, a code not asked for or wrong, a bad password, the agreement not accepted
		final RegisterAct reg = start(RegisterAct.class, new Intent());
		final RegisterView rv = (RegisterView) reg.findViewById(R.id.register_rv);
		rv.getEtPhone().setText("13900000005");
		// A registered phone is refused when a code is asked for.
		assertEquals("该手机号码已注册", answer(rv.getTvGetCode()));
		rv.getEtPhone().setText("13900000006");
		// Going on without having asked for a code is refused, whatever is typed.
		rv.getEtVerificationCode().setText("123456");
		click(reg.findViewById(R.id.register_btn_next));
		assertEquals("请先获取验证码", toast());
		assertEquals("验证码已发送", answer(rv.getTvGetCode()));
		String code = server.state.codes.get("13900000006");
		// The code typed is one of two fixed values and is chosen to differ from the real one, so
		// it is wrong either way.
		rv.getEtVerificationCode().setText(code.equals("123456") ? "654321" : "123456");
		assertEquals("验证码错误", answer(reg.findViewById(R.id.register_btn_next)));
		rv.getEtVerificationCode().setText(code);
		click(reg.findViewById(R.id.register_btn_next));
		waitFor(shown(rv.getLlTwo()));
		// "abc" is shorter than the six characters required.
		rv.getEtPassword().setText("abc");
		click(reg.findViewById(R.id.register_btn_register));
		assertEquals("密码须为6-16位字母或数字", toast());
		rv.getEtPassword().setText("abc123");
		// The agreement box is ticked at the start (the first test registers without touching it),
		// so this click unticks it.
		click(rv.getCkAgreement());
		click(reg.findViewById(R.id.register_btn_register));
		assertEquals("请先阅读并同意注册协议", toast());
		assertTrue(!reg.isFinishing());

		// forgotten password: an unregistered phone, no code asked for, two different passwords
		final ForgetPwdAct forget = start(ForgetPwdAct.class, new Intent());
		type(forget, R.id.forget_pwd_et_phone, "13900000007");
		// The next step needs a code asked for first.
		click(forget.findViewById(R.id.forget_pwd_btn_next));
		assertEquals("请先获取验证码", toast());
		assertEquals("该手机号码未注册", answer(forget.findViewById(R.id.forget_pwd_tv_get_code)));
		type(forget, R.id.forget_pwd_et_phone, "13900000005");
		askCode(forget);
		type(forget, R.id.forget_pwd_et_code, server.state.codes.get("13900000005"));
		click(forget.findViewById(R.id.forget_pwd_btn_next));
		waitFor(shown(forget.findViewById(R.id.forget_pwd_ll_two)));
		type(forget, R.id.forget_pwd_et_pwd, "xyz789");
		// The two new passwords differ by one character, so the screen refuses and stays open.
		type(forget, R.id.forget_pwd_et_confirm_pwd, "xyz788");
		click(forget.findViewById(R.id.forget_pwd_btn_confirm));
		assertEquals("两次输入的密码不一致", toast());
		assertTrue(!forget.isFinishing());
	}

	private static Callable<Boolean> shown(final View v) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return v.getVisibility() == View.VISIBLE;
			}
		};
	}

	/** asks for the SMS code on the forgotten password screen and waits until it is sent */
	private static void askCode(final ForgetPwdAct forget) throws Exception {
		click(forget.findViewById(R.id.forget_pwd_tv_get_code));
		// The button turns disabled once the server has sent the code.
		waitFor(() -> !forget.findViewById(R.id.forget_pwd_tv_get_code).isEnabled());
	}

	/** clicks and waits for the toast that the server's answer brings */
	private static String answer(View v) throws Exception {
		// The toast count is taken before the click, so an older toast is not taken for the
		// server's answer.
		final int before = ShadowToast.shownToastCount();
		click(v);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.shownToastCount() > before;
			}
		});
		// Returns the latest toast's text, the one the server's answer brought.
		return toast();
	}
}
