/*
 * Drives the bank card, recharge and withdraw screens under Robolectric and checks both what they
 * show and what `server.state` records. Each test first seeds its own user, with a distinct phone
 * number, through `realNamed` or `loggedIn`. It then starts an activity and waits for its
 * asynchronous load before clicking, typing and reading toasts and follow-on activities. After the
 * UI flow, balances, recharges and cash records are read straight from `server.state` to confirm
 * what the server kept or refused.
 */
package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.rd.app.activity.AddBankAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.ChooseBankAct;
import com.rd.app.activity.ChooseCityAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.activity.WithdrawAct;
import com.rd.app.customview.wheelView.WheelView;
import com.rd.app.utils.BaseParam;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;

public class BankTest extends AppTestBase {

	/** logged in and real-named (pay account open, pay password set), with 1000 yuan */
	private static State.User realNamed(String phone) {
		State.User u = loggedIn(phone, 1000);
		// The user's fields are changed while holding the `server.state` monitor, the same lock
		// the other tests take before changing the shared state.
		synchronized (server.state) {
			// `tpp_status` 1 is what lets the invest, recharge and withdraw flows go ahead.
			// `DetailTest` shows that a user without it is asked to get verified first.
			u.tpp_status = 1;
			u.realname = "张三";
			// This is the password that `withdrawTakesPartOfTheBalance` types, and `wrong1` is the
			// one the server rejects.
			u.paypassword = "pay123";
		}
		return u;
	}

	/**
	 * Returns false until some dialog has appeared, so a `waitFor` on it keeps polling until the
	 * latest dialog has been shown and then closed again. The tests use this to wait out the
	 * loading dialog shown when a screen starts.
	 */
	private static boolean loaded() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && !d.isShowing();
	}

	@Test
	public void addACardChoosingBankAndCityThenRemoveIt() throws Exception {
		realNamed("13600000001");
		// The controller is kept, not just the activity, so the screen can later be paused and
		// resumed to load the card list again.
		ActivityController<BankAct> controller = Robolectric.buildActivity(BankAct.class, new Intent()).setup();
		final BankAct bank = controller.get();
		waitFor(() -> bank.findViewById(R.id.bank_rl_none).isShown());
		// With no card bound, the screen shows the empty layout and its right action reads "添加"
		// (add). Each text in the expected string is followed by a bar.
		assertEquals("返回|银行卡|添加|您还没有绑定银行卡|", texts(bank.getWindow().getDecorView()));

		click(bank.findViewById(R.id.actionbar_ll_right));
		final AddBankAct add = follow(AddBankAct.class);
		waitFor(() -> text(add, R.id.add_bank_et_bank_realname).equals("张三"));
		// Submitting before a bank is chosen is refused with a toast, so the bank check comes
		// before the city and number checks.
		click(add.findViewById(R.id.add_bank_btn_bank_submit));
		assertEquals("请选择开户银行", toast());

		click(add.findViewById(R.id.add_bank_rl_bank_bankname));
		ChooseBankAct chooseBank = follow(ChooseBankAct.class);
		final ListView banks = (ListView) chooseBank.findViewById(R.id.choose_bank_list);
		waitFor(() -> banks.getChildCount() > 0);
		assertTrue(texts(banks), texts(banks).startsWith("中国工商银行|中国建设银行|中国农业银行|"));
		// Position 2 is the third row, 中国农业银行 (Agricultural Bank of China), which the next
		// assertion expects on the add screen.
		banks.performItemClick(banks.getChildAt(2), 2, 2);
		back(chooseBank, add);
		assertEquals("中国农业银行", text(add, R.id.add_bank_tv_bank_bankname));

		click(add.findViewById(R.id.add_bank_rl_bank_areas));
		ChooseCityAct chooseCity = follow(ChooseCityAct.class);
		((WheelView) chooseCity.findViewById(R.id.id_province)).setCurrentItem(2);
		((WheelView) chooseCity.findViewById(R.id.id_city)).setCurrentItem(1);
		// Province item 2 and city item 1 give 河北省,唐山市 (Hebei, Tangshan). The district 路南区 in the
		// expected text is whatever the third wheel holds.
		click(chooseCity.findViewById(R.id.id_confirm));
		back(chooseCity, add);
		assertEquals("河北省,唐山市,路南区", text(add, R.id.add_bank_tv_bank_areas));

		type(add, R.id.bank_branch, "唐山路南支行");
		// This number has 12 digits once the spaces are left out, and the next submit refuses it
		// as not a valid card number.
		type(add, R.id.add_bank_et_bank_bankno, "6228 4801 2345");
		click(add.findViewById(R.id.add_bank_btn_bank_submit));
		assertEquals("请输入正确的银行卡号", toast());
		// These 19 digits are accepted. The list later masks them to `**** **** **** **** 9012`,
		// showing only the last four.
		type(add, R.id.add_bank_et_bank_bankno, "6228 4801 2345 6789 012");
		click(add.findViewById(R.id.add_bank_btn_bank_submit));
		waitFor(() -> add.isFinishing());
		assertEquals("银行卡添加成功", toast());

		// the list, the card's full number in it, is not written out
		java.io.PrintStream out = System.out;
		// Standard output is captured only while the card list reloads. The `finally` puts
		// `System.out` back even when `waitFor` throws, so later tests are not left with a
		// redirected stream.
		java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
		System.setOut(new java.io.PrintStream(written));
		// Pausing and resuming `BankAct` is what triggers a new load, so the card just added
		// appears without restarting the activity.
		controller.pause().resume();
		final ListView cards = (ListView) bank.findViewById(R.id.bank_list);
		try {
			waitFor(() -> cards.isShown() && cards.getChildCount() == 1);
		} finally {
			System.setOut(out);
		}
		// The searched string is the first 17 digits of the card without spaces. If the unmasked
		// number is printed anywhere while the list loads, this assertion fails.
		assertFalse(written.toString().contains("62284801234567890"));
		assertEquals("中国农业银行||**** **** **** **** 9012|", texts(cards));
		// Once a card is bound, the add action is hidden.
		assertEquals(View.INVISIBLE, bank.findViewById(R.id.actionbar_ll_right).getVisibility());

		// Tapping a card asks for confirmation and names the card by its last four digits, 9012.
		// Confirming deletes it and brings the empty layout back.
		cards.performItemClick(cards.getChildAt(0), 0, 0);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("提示|确定删除尾号为9012的银行卡吗？|取消|确定|", texts(confirm.getWindow().getDecorView()));
		click(confirm.findViewById(R.id.dialog_btn_ensure));
		waitFor(() -> bank.findViewById(R.id.bank_rl_none).isShown());
		assertEquals("银行卡删除成功", toast());
	}

	@Test
	public void rechargeIsRecordedAndLeftUnpaid() throws Exception {
		State.User u = realNamed("13600000002");
		// The card ends in 5678, and the bank picker shows 中国建设银行(5678) (China Construction Bank)
		// for it.
		bindCard(u, "6217000012345678");
		final RechargeAct recharge = start(RechargeAct.class, new Intent());
		waitFor(() -> loaded());

		click(recharge.findViewById(R.id.recharge_tv_bank_name));
		Dialog select = ShadowDialog.getLatestDialog();
		assertTrue(select.isShowing());
		// Confirming the selection dialog fills the bank field with the bound card.
		click(select.findViewById(R.id.dialog_select_tv_confirm));
		assertEquals("中国建设银行(5678)", text(recharge, R.id.recharge_tv_bank_name));

		click(recharge.findViewById(R.id.recharge_btn_recharge));
		// With the amount left empty, the server is never reached and a toast asks for an amount.
		assertEquals("请输入充值金额", toast());
		type(recharge, R.id.recharge_et_money, "200");
		click(recharge.findViewById(R.id.recharge_btn_recharge));
		WebViewMarkAct page = follow(WebViewMarkAct.class);
		// Submitting 200 opens a web page that reads 200.00元，等待支付, an order for 200.00 waiting for
		// payment.
		assertTrue(webPage((WebView) page.findViewById(R.id.web_view)).contains("200.00元，等待支付"));
		assertEquals("充值订单已提交，等待支付", toast());
		assertTrue(!page.isFinishing());
		// a link to another site opens in the browser, one to the platform's own pages in this view
		WebView web = (WebView) page.findViewById(R.id.web_view);
		// A URL off the platform's host comes back as a started activity whose data is that URL. A
		// URL under `BaseParam.URL_HOST` is instead loaded in the same `WebView`.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/");
		assertEquals("https://www.example.com/", shadowOf(page).getNextStartedActivity().getDataString());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BaseParam.URL_HOST + "help.html");
		assertEquals(BaseParam.URL_HOST + "help.html", shadowOf(web).getLastLoadedUrl());

		// Exactly one recharge is recorded, with status "0" and amount 200. The balance stays at
		// 1000 because nothing has been paid.
		List<State.Recharge> recharges = server.state.rechargesOf(u);
		assertEquals(1, recharges.size());
		assertEquals("0", recharges.get(0).status);
		assertEquals(200, recharges.get(0).money, 0);
		assertEquals(1000, u.use_money, 0);
	}

	@Test
	public void withdrawTakesPartOfTheBalance() throws Exception {
		State.User u = realNamed("13600000003");
		bindCard(u, "6217000012349876");
		final WithdrawAct withdraw = start(WithdrawAct.class, new Intent());
		// The balance text is empty until the server answers, so the test waits for any text
		// before comparing.
		waitFor(() -> text(withdraw, R.id.withdraw_tv_use_money).length() > 0);
		assertEquals("1000.00", text(withdraw, R.id.withdraw_tv_use_money));
		assertEquals("中国建设银行(9876)", text(withdraw, R.id.withdraw_tv_bank));

		click(withdraw.findViewById(R.id.withdraw_btn_withdraw));
		assertEquals("请输入提现金额", toast());
		// 1000.01 is one cent above the 1000.00 balance, so it is refused before the pay password
		// is even checked.
		type(withdraw, R.id.withdraw_et_money, "1000.01");
		click(withdraw.findViewById(R.id.withdraw_btn_withdraw));
		assertEquals("提现金额不能大于可用余额", toast());
		type(withdraw, R.id.withdraw_et_money, "300");
		type(withdraw, R.id.withdraw_et_pay_pwd, "pay123");
		click(withdraw.findViewById(R.id.withdraw_btn_withdraw));
		waitFor(() -> withdraw.isFinishing());
		assertEquals("提现申请已提交", toast());

		// A fresh `WithdrawAct` reads the balance again: 1000 − 300 gives 700.00. The 300 moves to
		// `no_use_money`, and the cash record starts with status "0".
		final WithdrawAct again = start(WithdrawAct.class, new Intent());
		waitFor(() -> text(again, R.id.withdraw_tv_use_money).equals("700.00"));
		assertEquals(300, u.no_use_money, 0);
		assertEquals("0", server.state.cashesOf(u).get(0).status);
	}

	@Test
	public void theServerRefusesAWrongPayPasswordAndARechargeWithoutACard() throws Exception {
		State.User u = realNamed("13600000004");
		// No card is bound yet, so loading shows the toast asking to bind a card first.
		final RechargeAct recharge = start(RechargeAct.class, new Intent());
		waitFor(() -> loaded());
		assertEquals("请先绑定银行卡", toast());
		// Toasts are cleared so that the next wait can only be met by a new toast, raised by
		// tapping the bank field. The earlier one would otherwise satisfy it at once.
		ShadowToast.reset();
		click(recharge.findViewById(R.id.recharge_tv_bank_name));
		waitFor(() -> "请先绑定银行卡".equals(toast()));

		bindCard(u, "6217000012340000");
		final WithdrawAct withdraw = start(WithdrawAct.class, new Intent());
		waitFor(() -> text(withdraw, R.id.withdraw_tv_use_money).length() > 0);
		type(withdraw, R.id.withdraw_et_money, "100");
		// The password passes the local checks. The server then answers 支付密码错误 (wrong pay
		// password), the screen stays open and the balance is untouched at 1000.
		type(withdraw, R.id.withdraw_et_pay_pwd, "wrong1");
		click(withdraw.findViewById(R.id.withdraw_btn_withdraw));
		waitFor(() -> "支付密码错误".equals(toast()));
		assertTrue(!withdraw.isFinishing());
		assertEquals(1000, u.use_money, 0);
	}
}
