/*
 * Drives the auto-invest screens end to end against the stub server. Each test logs a user in with
 * loggedIn, reaches the screens by clicking and following the intents the app starts, and waits
 * for network answers with waitFor. It then checks both the texts shown and the State.AutoInvest
 * the server holds. The private helpers at the end reach account and security from the main tab,
 * keep activity controllers so a screen can be paused and resumed to reload, and pick wheel items
 * in select dialogs. Each follow or followed call takes the next started intent, so calls must
 * match the order the app starts activities.
 */
package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rd.act.adapter.AutoRecordAdapter;
import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.AutoInvestAct;
import com.rd.app.activity.AutoInvestShowAct;
import com.rd.app.activity.AutoInvestUpdateAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MyAutoRecordAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.customview.wheelView.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import library.PullToRefreshListView;
import server.State;

/** Auto-invest: its state, setting it, seeing, changing and closing it, and the tenders it made. */
public class AutoTest extends AppTestBase {

	@Test
	public void autoInvestIsOpenedFromAccountSecuritySeenAndClosed() throws Exception {
		State.User u = loggedIn("13100000001", 5000);
		// The controller is kept so this screen can later be paused and resumed, which reloads its
		// auto-invest label.
		ActivityController<AccountSafeAct> safe = accountSafe();
		assertEquals("未开启", text(safe.get(), R.id.account_safe_tv_auto_invest));
		click(safe.get().findViewById(R.id.account_safe_rl_auto_invest));
		// followed keeps the controller, so pausing and resuming it later makes the screen fetch
		// the setting again.
		ActivityController<AutoInvestAct> auto = followed(AutoInvestAct.class);
		// The status switch is clickable only once the status has loaded, which is what loaded
		// checks.
		waitFor(loaded(auto.get()));
		// While closed, only back, title and status are listed, because texts skips views that are
		// not visible.
		assertEquals("返回|自动投标|自动投标状态|", texts(auto.get().getWindow().getDecorView()));

		// closed: the switch opens the setting; saving it first time goes through the platform's page
		click(auto.get().findViewById(R.id.iv_status_right));
		AutoInvestUpdateAct update = follow(AutoInvestUpdateAct.class);
		waitFor(shows(update, R.id.auto_invest_tv_use_money, "5000.0元"));
		// Position 1 of the amount picker plus the single amount field is stored on the server as
		// tenderStyle 2 with money 1000, as asserted below.
		choose(update, R.id.auto_invest_iv_money_down, 1);
		type(update, R.id.auto_invest_et_money, "1000");
		((CheckBox) update.findViewById(R.id.auto_invest_cb_third)).setChecked(true);
		click(update.findViewById(R.id.auto_invest_btn_commit));
		// The first save goes through WebViewMarkAct; webPage fetches the page from the stub
		// server and relays its webReturn call, after which the activity is finishing.
		WebViewMarkAct page = follow(WebViewMarkAct.class);
		assertTrue(webPage((WebView) page.findViewById(R.id.web_view)).contains("自动投标已开启"));
		assertTrue(page.isFinishing());
		// The result is read from the server's state rather than the app; only checkbox three was
		// ticked, giving style "3".
		State.AutoInvest a = server.state.autoInvestOf(u);
		assertTrue(a.enable);
		assertEquals(2, a.tenderStyle);
		assertEquals(1000, a.money);
		assertEquals("3", a.style);

		// open: the saved setting is shown
		auto.pause().resume();
		// After the resume reloads, the parameter row is shown because the server now reports the
		// setting enabled.
		waitFor(() -> auto.get().findViewById(R.id.auto_invest_ll_param).isShown());
		click(auto.get().findViewById(R.id.auto_invest_ll_param));
		AutoInvestShowAct show = follow(AutoInvestShowAct.class);
		assertEquals("返回|自动投标|修改|投资金额|固定每次投资1000元|项目期限|无限制|年化利率|无限制|还款方式|每月还息到期还本|",
				texts(show.getWindow().getDecorView()));
		// Account and security also reloads on resume, and its label changes to the enabled text.
		safe.pause().resume();
		waitFor(shows(safe.get(), R.id.account_safe_tv_auto_invest, "已开启"));

		// the switch now closes it through the platform's page
		click(auto.get().findViewById(R.id.iv_status_right));
		// With the setting open, the same switch leads to a closing page with its own title.
		WebViewMarkAct close = follow(WebViewMarkAct.class);
		assertEquals("关闭自动投标", text(close, R.id.actionbar_tv_title));
		assertTrue(webPage((WebView) close.findViewById(R.id.web_view)).contains("自动投标已关闭"));
		assertTrue(close.isFinishing());
		// a was taken from the server before closing and is checked again after the close.
		assertFalse(a.enable);
		auto.pause().resume();
		waitFor(() -> !auto.get().findViewById(R.id.auto_invest_ll_param).isShown());
	}

	@Test
	public void theSettingIsCheckedAsTheAppChecksItAndChangedOnceOpen() throws Exception {
		State.User u = loggedIn("13100000002", 3000);
		ActivityController<AccountSafeAct> safe = accountSafe();
		click(safe.get().findViewById(R.id.account_safe_rl_auto_invest));
		ActivityController<AutoInvestAct> opened = followed(AutoInvestAct.class);
		final AutoInvestAct auto = opened.get();
		waitFor(loaded(auto));
		click(auto.findViewById(R.id.iv_status_right));
		AutoInvestUpdateAct update = follow(AutoInvestUpdateAct.class);
		waitFor(shows(update, R.id.auto_invest_tv_use_money, "3000.0元"));
		// The early screen is built from an empty intent and committed at once, inside the lock
		// the tests take on server.state, so its check runs without a loaded setting.
		synchronized (server.state) {
			// committed before the setting has come: the amount is asked for as well
			AutoInvestUpdateAct early = start(AutoInvestUpdateAct.class, new Intent());
			click(early.findViewById(R.id.auto_invest_btn_commit));
			assertEquals("请设置投资金额", toast());
		}

		click(update.findViewById(R.id.auto_invest_btn_commit));
		assertEquals("请设置投资金额", toast());
		// Position 2 switches to a min/max range: 50 fails the 100 floor, then min 2000 above max
		// 1000 fails the order check.
		choose(update, R.id.auto_invest_iv_money_down, 2);
		type(update, R.id.auto_invest_et_money_min, "50");
		type(update, R.id.auto_invest_et_money_max, "2000");
		click(update.findViewById(R.id.auto_invest_btn_commit));
		assertEquals("投资金额不能少于100元", toast());
		type(update, R.id.auto_invest_et_money_min, "2000");
		type(update, R.id.auto_invest_et_money_max, "1000");
		click(update.findViewById(R.id.auto_invest_btn_commit));
		assertEquals("最高金额不能小于最低金额", toast());
		type(update, R.id.auto_invest_et_money_max, "2500");
		// On the term wheels the position equals the months: 12 then 6 fails the order check, and
		// 3 shows as three months and is stored as timelimitDown 3.
		choose(update, R.id.auto_invest_iv_time_down, 1);
		choose(update, R.id.auto_invest_tv_time_min, 12);
		choose(update, R.id.auto_invest_tv_time_max, 6);
		click(update.findViewById(R.id.auto_invest_btn_commit));
		assertEquals("最短期限不能大于最长期限", toast());
		choose(update, R.id.auto_invest_tv_time_min, 3);
		assertEquals("3个月", text(update, R.id.auto_invest_tv_time_min));
		// Picking the rate option requires a minimum rate, then at least one repayment box.
		choose(update, R.id.auto_invest_iv_apr_down, 1);
		click(update.findViewById(R.id.auto_invest_btn_commit));
		assertEquals("请输入最低年化利率", toast());
		type(update, R.id.auto_invest_et_apr, "9.5");
		click(update.findViewById(R.id.auto_invest_btn_commit));
		assertEquals("请选择还款方式", toast());
		((CheckBox) update.findViewById(R.id.auto_invest_cb_one)).setChecked(true);
		((CheckBox) update.findViewById(R.id.auto_invest_cb_two)).setChecked(true);
		click(update.findViewById(R.id.auto_invest_btn_commit));
		assertTrue(webPage((WebView) follow(WebViewMarkAct.class).findViewById(R.id.web_view)).contains("自动投标已开启"));

		// changed once open: from the setting shown, sent directly
		opened.pause().resume();
		// Resuming reloads the setting, so the row appears only once the enabled state has come
		// back.
		waitFor(() -> auto.findViewById(R.id.auto_invest_ll_param).isShown());
		click(auto.findViewById(R.id.auto_invest_ll_param));
		AutoInvestShowAct show = follow(AutoInvestShowAct.class);
		assertEquals("投资金额区间2000元~2500元", text(show, R.id.auto_invest_tv_money));
		assertEquals("3个月 ~ 6个月", text(show, R.id.auto_invest_tv_time));
		assertEquals("不低于9.5%", text(show, R.id.auto_invest_tv_apr));
		// The right action bar item opens the update screen, filled from the saved setting over
		// the network, hence the wait on the max field.
		click(show.findViewById(R.id.actionbar_ll_right));
		final AutoInvestUpdateAct change = follow(AutoInvestUpdateAct.class);
		waitFor(shows(change, R.id.auto_invest_et_money_max, "2500"));
		assertEquals("2000", text(change, R.id.auto_invest_et_money_min));
		type(change, R.id.auto_invest_et_money_max, "1500");
		click(change.findViewById(R.id.auto_invest_btn_commit));
		assertEquals("最高金额不能小于最低金额", toast());
		type(change, R.id.auto_invest_et_money_max, "3000");
		((CheckBox) change.findViewById(R.id.auto_invest_cb_one)).setChecked(false);
		// Once open, a commit is sent directly with no web page; the screen finishes and toasts.
		click(change.findViewById(R.id.auto_invest_btn_commit));
		waitFor(() -> change.isFinishing());
		assertEquals("自动投标设置成功", toast());
		// The result is handed to the show screen by hand, and that screen finishes on it.
		shadowOf(show).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
		assertTrue(show.isFinishing());
		State.AutoInvest a = server.state.autoInvestOf(u);
		// tenderStyle 3 is the range; style "2" because only box two is still checked.
		assertEquals(3, a.tenderStyle);
		assertEquals(2000, a.min);
		assertEquals(3000, a.max);
		assertEquals(9.5, a.aprDown, 0);
		assertEquals(3, a.timelimitDown);
		assertEquals(6, a.timelimitUp);
		assertEquals("2", a.style);
	}

	@Test
	public void recordsListTheTendersAutoInvestMadeOnNewProducts() throws Exception {
		State.User u = loggedIn("13100000003", 20000);
		// The setting is filled straight on the server under its lock and also added to its
		// autoInvests list.
		synchronized (server.state) {
			State.AutoInvest a = server.state.autoInvestOf(u);
			a.enable = true;
			a.tenderStyle = 2;
			a.money = 1000;
			a.aprDown = 9;
			a.style = "1,2";
			server.state.autoInvests.add(a);
		}
		// twelve products it suits
		for (int i = 1; i <= 12; i++) {
			// Each product at 10% meets aprDown 9, and its style 1 is in "1,2"; twelve tenders of
			// 1000 fit the 20000 balance.
			publish("自动投标测试 第" + i + "期");
		}

		MyAutoRecordAct records = start(MyAutoRecordAct.class, new Intent());
		final PullToRefreshListView list = pullList(records.getWindow().getDecorView(), AutoRecordAdapter.class);
		// The first load shows 10 of the 12 records.
		waitFor(pullRows(list, 10));
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		assertEquals("投资项目|投资时间|投资金额(元)|备注|", texts(records.findViewById(R.id.title_bar_rl)));
		// Child 0 is the pull header, so child 1 is the first record, the twelfth product, dated
		// today.
		assertEquals("自动投标测试 第12期|" + today + "|1000.0|自动投标成功|",
				texts(list.getRefreshableView().getChildAt(1)));
		list.pullToRefresh(false);
		// After the refresh all twelve records are listed.
		waitFor(pullRows(list, 12));
	}

	/** a product published on the server: 10% a year, 6 months, monthly instalments */
	private void publish(String name) {
		// Amount 50000 with a lowest tender of 100 leaves room for the 1000 tenders.
		State.Product p = new State.Product();
		p.name = name;
		p.apr = 10;
		p.time_limit = "6";
		p.style = 1;
		p.account = 50000;
		p.lowest_account = 100;
		server.state.publish(p);
	}

	/** the account tab (which keeps the user's figures), then account and security from it, loaded */
	private static ActivityController<AccountSafeAct> accountSafe() throws Exception {
		final MainTabAct main = start(MainTabAct.class, new Intent());
		click(main.findViewById(R.id.main_ll_account));
		// The account tab's balance is filled only once its data has arrived; the head is clicked
		// only after that.
		waitFor(() -> ((TextView) main.findViewById(R.id.account_tv_use)).getText().length() > 0);
		click(main.findViewById(R.id.account_riv_head));
		ActivityController<AccountSafeAct> safe = followed(AccountSafeAct.class);
		// Waits until the auto-invest label has loaded before the test reads it.
		waitFor(() -> text(safe.get(), R.id.account_safe_tv_auto_invest).length() > 0);
		return safe;
	}

	/** the activity the app started last, started in turn, with its controller (to leave and come back to it) */
	private static <T extends Activity> ActivityController<T> followed(Class<T> cls) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup runs the activity through create, start and resume, and the controller is returned
		// for later pause and resume.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	private static Callable<Boolean> loaded(final AutoInvestAct auto) {
		// The switch's clickability is how the tests tell that the screen has loaded.
		return () -> auto.findViewById(R.id.iv_status_right).isClickable();
	}

	/** picks the item at the position in the select dialog that the view opens */
	private static void choose(Activity a, int id, int position) {
		// Clicking the view opens a select dialog; the wheel is set to the position and confirmed,
		// which fills the view.
		click(a.findViewById(id));
		Dialog select = ShadowDialog.getLatestDialog();
		assertTrue(select.isShowing());
		((WheelView) select.findViewById(R.id.dialog_select_wv)).setCurrentItem(position);
		click(select.findViewById(R.id.dialog_select_tv_confirm));
	}
}
