/*
 * Robolectric tests that drive the main tab screen against the server state held by the shared
 * test base, covering the home, list, account and more tabs, tab switching, the back key and what
 * visitors are asked. Each test may first set up a logged-in user with loggedIn, then starts an
 * activity and clicks its views. Because the app loads its data in the background, each test waits
 * with waitFor on a condition before it reads any shown text. It then checks either the text on
 * screen or the intent of the activity started next. Changes to server.state are made inside
 * synchronized blocks because the server reads the same state while it answers the app.
 */
package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rd.act.adapter.BondListAdapter;
import com.rd.act.adapter.FlowListAdapter;
import com.rd.act.adapter.ProductListAdapter;
import com.rd.app.activity.AboutAct;
import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.BackAct;
import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.FlowDetailAct;
import com.rd.app.activity.GuideAct;
import com.rd.app.activity.HelpCenterAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MyDiscountAct;
import com.rd.app.activity.MyMsgAct;
import com.rd.app.activity.MyTransferRecordAct;
import com.rd.app.activity.MyWalletAct;
import com.rd.app.activity.NewAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.activity.TradeRecordAct;
import com.rd.app.bean.r.RAccountBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.core.view.self.popup.ShareDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.log.RdAndroidLog;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import server.State;

/** The main screen: home, product list, account and more tabs. */
public class MainTest extends AppTestBase {

	@Test
	public void startOpensTheHomeTabWithTheFeaturedProductAndBanners() throws Exception {
		// The guide is left only through its entry button, so the pager is first moved to its last
		// page.
		GuideAct guide = start(GuideAct.class, new Intent());
		ViewPager pages = (ViewPager) guide.findViewById(R.id.guide_container);
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		// Running the main looper's pending work lets the page change settle before the button is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		click(guide.findViewById(R.id.btn_entry));
		final MainTabAct main = follow(MainTabAct.class);
		// The first product in the server state is the one the home tab shows first.
		State.Product newcomers = server.state.products.get(0);
		waitFor(shows(main, R.id.home_product_tv_name, newcomers.name));
		// These texts are tied to the first product's seeded figures, so changing that product's
		// data breaks these assertions.
		assertEquals("12.00", text(main, R.id.home_product_tv_per));
		assertEquals("100元起投", text(main, R.id.home_product_tv_center));
		assertEquals("期限1个月", text(main, R.id.home_product_tv_right));
		// the update check found nothing to offer
		assertNull(ShadowDialog.getLatestDialog());

		// the banners are the stand-in's pictures, one page each
		ViewGroup banner = (ViewGroup) main.findViewById(R.id.top_viewpager);
		// The banner container wraps its pager as its first child.
		final ViewPager bannerPages = (ViewPager) banner.getChildAt(0);
		assertEquals(3, bannerPages.getAdapter().getCount());
		// Pictures load in the background, so the test waits until the first page's ImageView
		// holds a bitmap.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((ImageView) bannerPages.getChildAt(0)).getDrawable() instanceof BitmapDrawable;
			}
		});
		// and turn by themselves
		assertEquals(0, bannerPages.getCurrentItem());
		// Advancing the main looper's clock by 7 seconds must turn the banner by exactly one page,
		// from page 0 to page 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertEquals(1, bannerPages.getCurrentItem());

		// right and left switch between the regular and the newcomers' product
		State.Product regular = null;
		// Picks the first product of type 1 with account_wait above 0; the regular == null check
		// keeps the first match. The seeded state must hold such a product, or regular.name fails.
		for (State.Product p : server.state.products) {
			if (p.type == 1 && p.account_wait > 0 && regular == null) {
				regular = p;
			}
		}
		click(main.findViewById(R.id.home_to_right));
		waitFor(shows(main, R.id.home_product_tv_name, regular.name));
		assertEquals("期限" + regular.time_limit + "个月", text(main, R.id.home_product_tv_right));
		// A second press to the right returns to the newcomers' product, and left from there
		// returns to the regular one, so the home cycles through just these two.
		click(main.findViewById(R.id.home_to_right));
		waitFor(shows(main, R.id.home_product_tv_name, newcomers.name));
		click(main.findViewById(R.id.home_to_left));
		waitFor(shows(main, R.id.home_product_tv_name, regular.name));
	}

	@Test
	public void homePullsToRefreshAndInvestNowOpensTheProduct() throws Exception {
		loggedIn("13700000001", 1000);
		MainTabAct main = start(MainTabAct.class, new Intent());
		State.Product newcomers = server.state.products.get(0);
		waitFor(shows(main, R.id.home_product_tv_name, newcomers.name));
		synchronized (server.state) {
			// Another user's 100 tender raises the product's invest_count, which the refreshed
			// home must then show.
			server.state.tender(server.state.addUser("13700000002", "abc123"), newcomers, 100, 0);
		}
		((PullToRefreshBase<?>) main.findViewById(R.id.scrollView1)).pullToRefresh(true);
		waitFor(shows(main, R.id.home_product_tv_left, String.valueOf(newcomers.invest_count)));

		click(main.findViewById(R.id.home_product_btn_buy));
		// The detail screen is opened with the product's id and uuid as extras.
		Intent intent = next(ProductDetailAct.class);
		assertEquals(newcomers.id, intent.getIntExtra("id", 0));
		assertEquals(newcomers.uuid, intent.getLongExtra("uuid", 0));
	}

	@Test
	public void listTabPagesProductsFlowProductsAndBondsAndOpensTheirDetails() throws Exception {
		loggedIn("13700000003", 1000);
		// the app's log is full again after it was set aside once: the next line sets it aside
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The app's log file and its ".back" sibling in the log root: an old small backup and a
		// 3,200,000-byte log are written first.
		File log = new File(RdAndroidLog.getLogRoot(), "carsh.txt"), back = new File(log.getPath() + ".back");
		Files.write(back.toPath(), new byte[10]);
		Files.write(log.toPath(), new byte[3200000]);
		MainTabAct main = start(MainTabAct.class, new Intent());
		click(main.findViewById(R.id.main_ll_list));
		// Opening the list tab writes to the log, which must move the full log onto ".back" and
		// start a new one under 1000 bytes.
		waitFor(() -> back.length() == 3200000 && log.length() < 1000);
		View list = main.findViewById(R.id.list_vp_list);
		// The indicator's order matches the pager's pages: 0 products, 1 bonds, 2 flows.
		assertEquals("投资项目|债权转让|流转项目|", texts(main.findViewById(R.id.indicator)));

		PullToRefreshListView products = pullList(list, ProductListAdapter.class);
		int total = server.state.products.size();
		// Lists load ten rows a page: first min(10, total) rows, a pull-up adds the next page for
		// min(20, total), and a pull-down starts again from the first page.
		waitFor(pullRows(products, Math.min(10, total)));
		products.pullToRefresh(false);
		waitFor(pullRows(products, Math.min(20, total)));
		products.pullToRefresh(true);
		waitFor(pullRows(products, Math.min(10, total)));
		// List positions count the pull header as 0, so position 2 is the second product, index 1.
		products.getRefreshableView().performItemClick(null, 2, 2);
		assertEquals(server.state.products.get(1).id, next(ProductDetailAct.class).getIntExtra("id", 0));

		((ViewPager) list).setCurrentItem(1);
		PullToRefreshListView bonds = pullList(list, BondListAdapter.class);
		total = server.state.bonds.size();
		waitFor(pullRows(bonds, Math.min(10, total)));
		bonds.pullToRefresh(false);
		waitFor(pullRows(bonds, Math.min(20, total)));
		bonds.getRefreshableView().performItemClick(null, 1, 1);
		// The first bond row is expected to be the last bond in server.state.bonds.
		assertEquals(server.state.bonds.get(total - 1).id, next(BondDetailAct.class).getIntExtra("id", 0));

		((ViewPager) list).setCurrentItem(2);
		PullToRefreshListView flows = pullList(list, FlowListAdapter.class);
		total = server.state.flows.size();
		waitFor(pullRows(flows, Math.min(10, total)));
		flows.pullToRefresh(false);
		waitFor(pullRows(flows, Math.min(20, total)));
		flows.getRefreshableView().performItemClick(null, 1, 1);
		// Unlike bonds, the first flow row is the first flow in the server list.
		assertEquals(server.state.flows.get(0).id, next(FlowDetailAct.class).getIntExtra("id", 0));
	}

	@Test
	public void accountTabShowsTheUsersFiguresAndOpensItsScreens() throws Exception {
		State.User user = loggedIn("13700000004", 2500);
		// repaid yesterday and today: today's earnings are today's interest only
		State.Repayment yesterday, today;
		synchronized (server.state) {
			// Tenders 1000 on the second product, timestamped now in seconds. The first two
			// installments of its repayment plan are then repaid.
			State.Tender t = server.state.tender(user, server.state.products.get(1), 1000, System.currentTimeMillis() / 1000);
			List<State.Repayment> plan = server.state.plan(t, t.product.apr, 0);
			yesterday = server.state.repay(plan.get(0));
			// Moves the first repayment back by 86,400 seconds so that only the second one falls
			// on today.
			yesterday.repaid_time -= 24 * 3600;
			today = server.state.repay(plan.get(1));
		}
		// The balances are set directly after the tender so that the screen must show exactly
		// these values.
		user.use_money = 2500;
		user.no_use_money = 100;
		user.collection = 300;
		MainTabAct main = start(MainTabAct.class, new Intent());
		click(main.findViewById(R.id.main_ll_account));
		waitFor(shows(main, R.id.account_tv_use, "2500.00"));
		assertEquals("100.00", text(main, R.id.account_tv_nouse));
		assertEquals("300.00", text(main, R.id.account_tv_collect));
		// The phone number is masked after its first three digits.
		assertEquals("137****", text(main, R.id.account_tv_name));
		assertEquals(String.format("%.2f", today.interest), text(main, R.id.account_tv_earnings_today));
		assertEquals(String.format("%.2f", yesterday.interest + today.interest), text(main, R.id.account_tv_earnings_total));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// The total appears only after 4 seconds of looper time and equals 2500 + 100 + 300 =
		// 2900.
		assertEquals("2900.00", text(main, R.id.account_tv_total));

		click(main.findViewById(R.id.account_tv_blance));
		// The balance screen receives the account bean as a serializable extra, carrying the same
		// total.
		RAccountBean bean = (RAccountBean) next(AccountBalanceAct.class).getSerializableExtra("bean");
		assertEquals(2900, bean.getTotal(), 0.001);
		click(main.findViewById(R.id.account_tv_transfer));
		next(MyTransferRecordAct.class);
		click(main.findViewById(R.id.account_tv_trade));
		next(TradeRecordAct.class);
		click(main.findViewById(R.id.account_tv_red_packet));
		next(MyDiscountAct.class);
		click(main.findViewById(R.id.account_tv_wallet));
		next(MyWalletAct.class);
		click(main.findViewById(R.id.account_iv_msg));
		next(MyMsgAct.class);
		click(main.findViewById(R.id.account_riv_head));
		next(AccountSafeAct.class);
		// money in or out needs the pay account opened first
		click(main.findViewById(R.id.account_tv_recharge));
		// With no pay account opened, recharging shows a dialog, and confirming it leads to
		// OpenAccountAct.
		assertEquals(main.getString(R.string.account_safe_tv_realname_frist), hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		next(OpenAccountAct.class);
	}

	@Test
	public void moreTabOpensItsEntriesAndLogsOut() throws Exception {
		loggedIn("13700000005", 0);
		MainTabAct main = start(MainTabAct.class, new Intent());
		click(main.findViewById(R.id.main_ll_more));
		PullToRefreshListView more = (PullToRefreshListView) main.findViewById(R.id.pl_nodivider_listview);
		// The more list's texts join each row's title and value cell with "|", and rows without a
		// value leave that cell empty. Row positions start at 1 after the pull header.
		assertTrue(texts(more).startsWith("网站公告||帮助中心||邀请好友||意见反馈||关于我们||客服电话|400-000-0000|版本信息|V1.0|"));
		row(more.getRefreshableView(), 1);
		next(NewAct.class);
		row(more.getRefreshableView(), 2);
		next(HelpCenterAct.class);
		row(more.getRefreshableView(), 3);
		// Row 3 opens a share dialog rather than an activity.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		row(more.getRefreshableView(), 4);
		next(BackAct.class);
		row(more.getRefreshableView(), 5);
		next(AboutAct.class);
		row(more.getRefreshableView(), 6);
		assertEquals("是否拨打客服电话400-000-0000？", hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		// The call is an implicit intent with a tel: URI, so it is read straight from the
		// application's shadow.
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("tel:400-000-0000", dial.getData().toString());

		// Row 8 logs out, and row 7 (version) is skipped.
		row(more.getRefreshableView(), 8);
		assertEquals("确定要退出登录吗？", hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		// Logging out restarts MainTabAct and finishes this one. It also clears the stored user
		// and the isLand flag.
		next(MainTabAct.class);
		assertTrue(main.isFinishing());
		assertNull(SharedInfo.getInstance().getUserInfoBean());
		assertFalse(MyApplication.getInstance().isLand);
	}

	@Test
	public void tabsKeepTheirStateAndBackAsksToPressAgain() throws Exception {
		loggedIn("13700000006", 0);
		MainTabAct main = start(MainTabAct.class, new Intent());
		click(main.findViewById(R.id.main_ll_list));
		ViewPager list = (ViewPager) main.findViewById(R.id.list_vp_list);
		list.setCurrentItem(1);
		// The bond page must finish loading before the test leaves the list tab, so that its state
		// is worth keeping.
		waitFor(pullRows(pullList(list, BondListAdapter.class), Math.min(10, server.state.bonds.size())));
		click(main.findViewById(R.id.main_ll_home));
		assertTrue(main.findViewById(R.id.scrollView1).isShown());
		assertFalse(list.isShown());
		click(main.findViewById(R.id.main_ll_account));
		assertTrue(main.findViewById(R.id.account_psl_detail).isShown());
		click(main.findViewById(R.id.main_ll_list));
		// Coming back to the list tab reuses the same pager still on page 1, so tabs are hidden
		// and shown rather than rebuilt.
		assertSame(list, main.findViewById(R.id.list_vp_list));
		assertTrue(list.isShown());
		assertEquals(1, list.getCurrentItem());

		// The private static field holds the time of the last back press; reflection reaches it,
		// and setLong(null, …) works because the field is static.
		Field last = ActivityUtils.class.getDeclaredField("lastExitPressedMills");
		last.setAccessible(true);
		try {
			// The first back press only shows a toast and leaves the activity running.
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals("再按一次退出程序", toast());
			assertFalse(main.isFinishing());
		} finally {
			// a second press within 3 seconds ends the process: don't leave that armed for other tests
			last.setLong(null, 0);
		}
	}

	@Test
	public void visitorsAreAskedToLogInForTheirAccountAndToOpenProducts() throws Exception {
		// No loggedIn call here: the screen runs as a visitor.
		MainTabAct main = start(MainTabAct.class, new Intent());
		waitFor(shows(main, R.id.home_product_tv_name, server.state.products.get(0).name));
		click(main.findViewById(R.id.home_product_btn_buy));
		assertEquals("您还未登录，是否立即登录？", hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		next(LoginAct.class);

		click(main.findViewById(R.id.main_ll_account));
		assertEquals("您还未登录，是否立即登录？", hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		next(LoginAct.class);
		// Confirming the login from the account tab leaves the home tab shown, so the tab does not
		// switch.
		assertTrue(main.findViewById(R.id.scrollView1).isShown());
		click(main.findViewById(R.id.main_ll_more));
		assertEquals("您还未登录，是否立即登录？", hint());
		// Dismissing instead of confirming keeps the login screen from starting.
		ShadowDialog.getLatestDialog().dismiss();

		click(main.findViewById(R.id.main_ll_list));
		ViewPager list = (ViewPager) main.findViewById(R.id.list_vp_list);
		PullToRefreshListView products = pullList(list, ProductListAdapter.class);
		waitFor(pullRows(products, Math.min(10, server.state.products.size())));
		products.getRefreshableView().performItemClick(null, 1, 1);
		assertEquals("您还未登录，是否立即登录？", hint());
		ShadowDialog.getLatestDialog().dismiss();
		list.setCurrentItem(1);
		PullToRefreshListView bonds = pullList(list, BondListAdapter.class);
		waitFor(pullRows(bonds, Math.min(10, server.state.bonds.size())));
		bonds.getRefreshableView().performItemClick(null, 1, 1);
		assertEquals("您还未登录，是否立即登录？", hint());
		ShadowDialog.getLatestDialog().dismiss();
		// a flow product may be read without logging in
		list.setCurrentItem(2);
		PullToRefreshListView flows = pullList(list, FlowListAdapter.class);
		waitFor(pullRows(flows, Math.min(10, server.state.flows.size())));
		flows.getRefreshableView().performItemClick(null, 1, 1);
		next(FlowDetailAct.class);
		// Opening a flow starts only its detail screen, with no login screen after it.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

}
