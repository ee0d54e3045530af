/*
 * Checks the detail screens of products, flow products and bonds, opened from the main screen's
 * list tabs, and the screens reached from them: buying, project description and pictures, invest
 * records, security, and the login and verification prompts. The `open` helper walks `MainTabAct`
 * to a tab and row and waits until the detail layout is shown. Expected texts are built from
 * `server.state` with the app's own `AppTools` formatters, so no format rule is copied into the
 * tests. Some tests change the state under its lock and then make a screen reload. The `touch` and
 * `doubleTap` helpers send raw `MotionEvent`s to drive the picture viewer's zoom and drag.
 */
package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.rd.act.adapter.BondListAdapter;
import com.rd.act.adapter.FlowListAdapter;
import com.rd.act.adapter.ProductListAdapter;
import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.BuyAct;
import com.rd.app.activity.FBuyAct;
import com.rd.app.activity.FlowDetailAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.activity.SecurityAct;
import com.rd.app.activity.ViewPagerAct;
import com.rd.app.utils.AppTools;

import library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.State;

/** Product, flow product and bond details, with what a user reads before investing. */
public class DetailTest extends AppTestBase {

	/**
	 * Product row position 2 is paired with `products.get(1)` throughout these tests, so positions
	 * run one ahead of the state's list index.
	 */
	@Test
	public void productDetailShowsItsFiguresRefreshesAndInvestGoesToBuy() throws Exception {
		// With `tpp_status` set, tapping invest goes straight to `BuyAct` rather than to the
		// verification prompt.
		loggedIn("13700000101", 10000).tpp_status = 1;
		State.Product p = server.state.products.get(1);
		ProductDetailAct detail = open(0, ProductListAdapter.class, 2, ProductDetailAct.class);
		// Runs main-looper tasks posted up to two seconds ahead, so that figures set with a delay
		// are in place before they are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(p.name, text(detail, R.id.invest_product_name));
		// The `0.##` pattern drops zero decimals: an `apr` of 12.0 reads "12" and one of 12.5
		// reads "12.5".
		assertEquals(new DecimalFormat("0.##").format(p.apr), text(detail, R.id.buy_apr));
		// Each figure and its unit are separate views, so their texts are joined before comparing.
		assertEquals(p.time_limit + "个月", text(detail, R.id.invest_deadline) + text(detail, R.id.time_limit_unit));
		// The amount is shown in units of ten thousand. For example, an `account_wait` of 250000
		// becomes 25 before `scienceTurnNum1` formats it, followed by 万元.
		assertEquals(AppTools.scienceTurnNum1(p.account_wait / 10000) + "万元",
				text(detail, R.id.remain_amount) + text(detail, R.id.remain_amount_unit));
		assertEquals(AppTools.saveTwoPoint(p.scales) + "%", text(detail, R.id.invest_tv_progress));
		int tenders = tenders(p);
		assertEquals(tenders + "笔", text(detail, R.id.invest_record_times));

		click(detail.findViewById(R.id.invest_btn));
		// `BuyAct` receives the product's `id` and its `uuid` as a string.
		Intent buy = next(BuyAct.class);
		assertEquals(p.id, buy.getIntExtra("id", 0));
		assertEquals(String.valueOf(p.uuid), buy.getStringExtra("uuid"));

		// back from buying, the figures are read again
		synchronized (server.state) {
			// Another user's 1000 tender is added under the state lock while the detail screen
			// stays open.
			server.state.tender(server.state.addUser("13700000102", "abc123"), p, 1000, 0);
		}
		// Returning `RESULT_OK` from the buy screen makes the detail reload. The record count then
		// reads one more, and the remaining amount follows the new `account_wait`.
		shadowOf(detail).receiveResult(buy, Activity.RESULT_OK, new Intent());
		waitFor(shows(detail, R.id.invest_record_times, (tenders + 1) + "笔"));
		assertEquals(AppTools.scienceTurnNum1(p.account_wait / 10000), text(detail, R.id.remain_amount));
	}

	@Test
	public void flowDetailShowsItsCopiesAndInvestGoesToFlowBuy() throws Exception {
		loggedIn("13700000103", 10000).tpp_status = 1;
		State.Flow f = server.state.flows.get(0);
		// Flow row position 1 is paired with `flows.get(0)`.
		FlowDetailAct detail = open(2, FlowListAdapter.class, 1, FlowDetailAct.class);
		assertEquals(f.name, text(detail, R.id.invest_product_name));
		assertEquals("每份金额", text(detail, R.id.invest_min_label));
		// For a flow product, the minimum field shows the price of one copy (`each_money`) instead
		// of a minimum amount.
		assertEquals(f.each_money + "元", text(detail, R.id.invest_min_money) + text(detail, R.id.invest_min_unit));
		// The remaining figure counts copies, `total_copies − yes_copies`, not money.
		assertEquals((f.total_copies - f.yes_copies) + "份",
				text(detail, R.id.remain_amount) + text(detail, R.id.remain_amount_unit));
		assertEquals("起购份数 :1份", text(detail, R.id.invest_amount_between_tv));
		// `start_time` is in seconds and the formatter takes milliseconds, hence the × 1000.
		assertEquals("投资时间：" + AppTools.timestampTotime(f.start_time * 1000, "yyyy-MM-dd"),
				text(detail, R.id.invest_time_tv));

		click(detail.findViewById(R.id.invest_btn));
		Intent buy = next(FBuyAct.class);
		assertEquals(f.id, buy.getIntExtra("id", 0));
		// Only the difference between the two extras is checked, which must equal the copies left.
		assertEquals(f.total_copies - f.yes_copies,
				buy.getIntExtra("total_copies", 0) - buy.getIntExtra("yes_copies", 0));
	}

	@Test
	public void bondDetailShowsItsPriceAndInvestGoesToBuyTheBond() throws Exception {
		loggedIn("13700000104", 10000).tpp_status = 1;
		// The bond tab's first row (position 1) is paired with the last bond in `server.state`.
		State.Bond b = server.state.bonds.get(server.state.bonds.size() - 1);
		BondDetailAct detail = open(1, BondListAdapter.class, 1, BondDetailAct.class);
		// For a bond, the plain header is hidden and a bond header is shown. The name is looked up
		// inside the bond header so that a view with the same id elsewhere is not picked instead.
		assertEquals(View.GONE, detail.findViewById(R.id.header_view).getVisibility());
		assertEquals(b.name, ((TextView) detail.findViewById(R.id.header_view_bond).findViewById(R.id.invest_product_name))
				.getText().toString());
		// The left figure is the discounted price. A `bond_money` of 10000 with a `bond_apr` of 2
		// gives 10000 × 0.98 = 9800.
		assertEquals(AppTools.scienceTurnNum(b.bond_money * (1 - b.bond_apr / 100)), text(detail, R.id.bond_tv_left));
		assertEquals(AppTools.scienceTurnNum(b.bond_money), text(detail, R.id.bond_tv_center));
		assertEquals("折让率" + b.bond_apr + "%", text(detail, R.id.invest_amount_between_tv));
		assertEquals("立即受让", text(detail, R.id.invest_btn));

		click(detail.findViewById(R.id.invest_btn));
		Intent buy = next(BuyAct.class);
		// `from` 1 tells `BuyAct` it is buying a bond. The minimum amount comes from the bond's
		// `min_bond_money`.
		assertEquals(1, buy.getIntExtra("from", 0));
		assertEquals(b.id, buy.getIntExtra("id", 0));
		assertEquals(b.min_bond_money, buy.getDoubleExtra("min_money", 0), 0.001);
	}

	@Test
	public void knowTheProjectShowsTheDescriptionAndTheBorrowersPictures() throws Exception {
		loggedIn("13700000105", 0);
		State.Product p = server.state.products.get(1);
		ProductDetailAct detail = open(0, ProductListAdapter.class, 2, ProductDetailAct.class);
		click(detail.findViewById(R.id.know_project_item));
		KnowProjectAct know = follow(KnowProjectAct.class);
		assertEquals("项目描述|相关资料|", texts(know.findViewById(R.id.indicator)));
		WebView description = (WebView) know.findViewById(R.id.content_web);
		// The description page loads the product's `content` as data with a base URL, not from a
		// URL.
		assertEquals(p.content, shadowOf(description).getLastLoadDataWithBaseURL().data);

		((ViewPager) know.findViewById(R.id.list_vp_list)).setCurrentItem(1);
		// Page 1 of the pager holds the pictures, one child view per picture.
		final LinearLayout pictures = (LinearLayout) know.findViewById(R.id.image_container);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pictures.getChildCount() == 3;
			}
		});
		// Tapping the second picture opens the viewer at index 1, labelled "第2张，共3张" (picture 2 of
		// 3).
		click(pictures.getChildAt(1));
		ViewPagerAct viewer = follow(ViewPagerAct.class);
		assertEquals("第2张，共3张", text(viewer, R.id.viewpager_tv));
		((ViewPager) viewer.findViewById(R.id.view_tabPager)).setCurrentItem(2);
		assertEquals("第3张，共3张", text(viewer, R.id.viewpager_tv));
		// the picture comes from the server; a double tap zooms in
		final ImageView picture = (ImageView) ((ViewPager) viewer.findViewById(R.id.view_tabPager)).getChildAt(0);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The drawable becomes a `BitmapDrawable` only once the image has arrived from the
				// server.
				return picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
			}
		});
		// Value 0 of the matrix is the x scale. After a double tap it must be more than 1.5 times
		// what it was before.
		float[] before = new float[9];
		picture.getImageMatrix().getValues(before);
		doubleTap(picture);
		float[] after = new float[9];
		picture.getImageMatrix().getValues(after);
		assertTrue(after[0] > before[0] * 1.5f);
		// after a second finger is lifted, the picture follows the finger left
		float x = picture.getWidth() / 2f, y = picture.getHeight() / 2f;
		// Shifting 1 into the pointer-index bits marks the second finger, index 1, as the one
		// going down or up.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(picture, MotionEvent.ACTION_DOWN, x, y);
		// The second finger goes down 100 px to the right of the first and is lifted again. The
		// first finger then moves 30 px right.
		touch(picture, MotionEvent.ACTION_POINTER_DOWN | second, x, y, x + 100, y);
		touch(picture, MotionEvent.ACTION_POINTER_UP | second, x, y, x + 100, y);
		touch(picture, MotionEvent.ACTION_MOVE, x + 30, y);
		// `before` is reused to hold the matrix after the drag. Its x translation must be 30 px
		// (±1) more than it was after the zoom, so lifting the second finger does not make the
		// picture jump.
		picture.getImageMatrix().getValues(before);
		assertEquals(after[Matrix.MTRANS_X] + 30, before[Matrix.MTRANS_X], 1);

		// a bond's project shows the pictures of the loan it comes from
		State.Bond b = server.state.bonds.get(server.state.bonds.size() - 1);
		BondDetailAct bond = open(1, BondListAdapter.class, 1, BondDetailAct.class);
		click(bond.findViewById(R.id.know_project_item));
		know = follow(KnowProjectAct.class);
		((ViewPager) know.findViewById(R.id.list_vp_list)).setCurrentItem(1);
		final LinearLayout bondPictures = (LinearLayout) know.findViewById(R.id.image_container);
		// For a bond, the expected count is the number of uploads whose product id equals the
		// bond's `borrow_id`. The total is copied to a final local so the anonymous `Callable` can
		// read it.
		int count = 0;
		for (State.Upload u : server.state.uploads) {
			count += u.product.id == b.borrow_id ? 1 : 0;
		}
		final int files = count;
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return bondPictures.getChildCount() == files;
			}
		});
	}

	@Test
	public void investRecordsOfAProductAFlowProductAndABondArePaged() throws Exception {
		loggedIn("13700000106", 0);
		State.Product p = server.state.products.get(1);
		ProductDetailAct detail = open(0, ProductListAdapter.class, 2, ProductDetailAct.class);
		click(detail.findViewById(R.id.invest_record_item));
		InvestRecordAct records = follow(InvestRecordAct.class);
		PullToRefreshListView list = (PullToRefreshListView) records.findViewById(R.id.invest_listview);
		int total = tenders(p);
		// The first page holds at most 10 rows, or fewer if the product has fewer tenders.
		waitFor(pullRows(list, Math.min(10, total)));
		// The last tender for `p` in the state's list is expected as the first row.
		State.Tender newest = null;
		for (State.Tender t : server.state.tenders) {
			newest = t.product == p ? t : newest;
		}
		// Phone numbers are masked to their first three and last four digits: 13700000102 shows as
		// 137****0102.
		assertTrue(texts(list).startsWith(newest.user.username.substring(0, 3) + "****"
				+ newest.user.username.substring(7) + "|"));
		// `pullToRefresh(false)` is followed by a wait for up to 20 rows, meaning a second page is
		// appended.
		list.pullToRefresh(false);
		waitFor(pullRows(list, Math.min(20, total)));

		State.Flow f = server.state.flows.get(0);
		FlowDetailAct flow = open(2, FlowListAdapter.class, 1, FlowDetailAct.class);
		click(flow.findViewById(R.id.invest_record_item));
		list = (PullToRefreshListView) follow(InvestRecordAct.class).findViewById(R.id.invest_listview);
		total = 0;
		for (State.FlowTender t : server.state.flowTenders) {
			total += t.flow == f ? 1 : 0;
		}
		waitFor(pullRows(list, Math.min(10, total)));
		list.pullToRefresh(false);
		waitFor(pullRows(list, Math.min(20, total)));

		// a bond just offered, partly bought: its buyers with what each took
		long now = System.currentTimeMillis() / 1000;
		synchronized (server.state) {
			// A new 2000 tender is offered as a bond, and another user buys 500 of it. The
			// progress of 25.00% matches 500 of 2000.
			State.Bond b = server.state.bond(server.state.tender(server.state.addUser("13700000107", "abc123"), p, 2000, now),
					1, now);
			server.state.bondTender(server.state.addUser("13700000108", "abc123"), b, 500, now);
		}
		BondDetailAct bond = open(1, BondListAdapter.class, 1, BondDetailAct.class);
		assertEquals("25.00%", text(bond, R.id.invest_tv_percentprogress));
		click(bond.findViewById(R.id.invest_record_item));
		list = (PullToRefreshListView) follow(InvestRecordAct.class).findViewById(R.id.invest_listview);
		waitFor(pullRows(list, 1));
		// The single record row reads: masked buyer, time bought, amount taken, and 手动投标 (manual
		// bid).
		assertEquals("137****0108|" + AppTools.timestampTotime(now * 1000, "yyyy-MM-dd HH:mm:ss") + "|500|手动投标|", texts(list));
	}

	@Test
	public void securityShowsTheGuaranteeAndTheRisks() throws Exception {
		loggedIn("13700000109", 0);
		ProductDetailAct detail = open(0, ProductListAdapter.class, 2, ProductDetailAct.class);
		click(detail.findViewById(R.id.invest_safe_item));
		SecurityAct security = follow(SecurityAct.class);
		// The bar's texts and the indicator's texts are joined into one string before comparing.
		assertEquals("返回|安全保障|安全保障|风险控制|", texts(security.findViewById(R.id.include_rl_bar))
				+ texts(security.findViewById(R.id.indicator)));
		ViewPager pages = (ViewPager) security.findViewById(R.id.list_vp_list);
		assertTrue(texts(pages).contains("资金存管"));
		pages.setCurrentItem(1);
		// Idling the main looper lets the page change settle before the page and its text are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pages.getCurrentItem());
		assertTrue(texts(pages).contains("风险提示"));
	}

	@Test
	public void investAsksToLogInOrToOpenThePayAccountFirst() throws Exception {
		// a visitor reading a product (the detail no longer needs a logged-in user to load)
		State.Product p = server.state.products.get(1);
		// No user is logged in. The detail is started directly with the product's `id` and `uuid`,
		// as the list would pass them.
		Intent intent = new Intent();
		intent.putExtra("id", p.id);
		intent.putExtra("uuid", p.uuid);
		ProductDetailAct visitor = start(ProductDetailAct.class, intent);
		waitFor(shows(visitor, R.id.invest_product_name, p.name));
		click(visitor.findViewById(R.id.invest_btn));
		// `hint()` returns the prompt dialog's message. Confirming the prompt leads to `LoginAct`.
		assertEquals("您还未登录，是否立即登录？", hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		next(LoginAct.class);

		// logged in without the pay account: first open it, for a product, a flow product or a bond
		State.User user = loggedIn("13700000110", 10000);
		ProductDetailAct product = open(0, ProductListAdapter.class, 2, ProductDetailAct.class);
		click(product.findViewById(R.id.invest_btn));
		waitFor(dialogShown());
		assertEquals("您还未进行实名认证，是否立即认证？", hint());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		next(OpenAccountAct.class);
		FlowDetailAct flow = open(2, FlowListAdapter.class, 1, FlowDetailAct.class);
		click(flow.findViewById(R.id.invest_btn));
		waitFor(dialogShown());
		assertEquals("您还未进行实名认证，是否立即认证？", hint());
		// The dialog is dismissed so that the next `dialogShown` wait needs the bond's own prompt
		// and is not met by this one still showing.
		ShadowDialog.getLatestDialog().dismiss();
		BondDetailAct bond = open(1, BondListAdapter.class, 1, BondDetailAct.class);
		click(bond.findViewById(R.id.invest_btn));
		waitFor(dialogShown());
		assertEquals("您还未进行实名认证，是否立即认证？", hint());
		ShadowDialog.getLatestDialog().dismiss();

		// the newcomers' product takes only those who have not invested yet
		user.tpp_status = 1;
		synchronized (server.state) {
			server.state.tender(user, p, 100, 0);
		}
		ProductDetailAct newcomers = open(0, ProductListAdapter.class, 1, ProductDetailAct.class);
		assertEquals("仅限新手", text(newcomers, R.id.invest_btn));
		click(newcomers.findViewById(R.id.invest_btn));
		assertEquals("仅限新手投资", toast());
		// Tapping the newcomers' button only shows a toast and starts no activity.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** opens the row of a product list tab (0 products, 1 bonds, 2 flow products) from the main screen */
	private static <T extends Activity> T open(int tab, Class<? extends ListAdapter> adapter, int row, Class<T> detail)
			throws Exception {
		// Each call starts a new `MainTabAct`, so earlier screens in a test do not affect which
		// rows are listed.
		MainTabAct main = start(MainTabAct.class, new Intent());
		click(main.findViewById(R.id.main_ll_list));
		ViewPager list = (ViewPager) main.findViewById(R.id.list_vp_list);
		list.setCurrentItem(tab);
		final PullToRefreshListView rows = pullList(list, adapter);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The wait needs more than one item in the adapter and no refresh in progress, so
				// the click lands on loaded rows.
				return rows.getRefreshableView().getAdapter().getCount() > 1 && !rows.isRefreshing();
			}
		});
		// The click uses a list position with no row view. Positions therefore count whatever the
		// adapter places before the first item.
		rows.getRefreshableView().performItemClick(null, row, row);
		final T activity = follow(detail);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The detail counts as loaded once its `product_ll_all` layout is shown.
				return activity.findViewById(R.id.product_ll_all).isShown();
			}
		});
		return activity;
	}

	/**
	 * Counts the tenders whose product is `p` by identity, the same object held in `server.state`.
	 */
	private static int tenders(State.Product p) {
		int count = 0;
		for (State.Tender t : server.state.tenders) {
			count += t.product == p ? 1 : 0;
		}
		return count;
	}

	/**
	 * Checks the latest dialog each time it is called, so a dialog created after the wait started
	 * can meet it.
	 */
	private static Callable<Boolean> dialogShown() {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		};
	}

	/** one event of the fingers at the points x0, y0, x1, y1... */
	private static void touch(View v, int action, float... xy) {
		// Each pair of numbers in `xy` becomes one pointer. Pointer ids run 0, 1, … in argument
		// order.
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		// The down time and the event time are the same instant, one second past the current
		// uptime.
		long t = SystemClock.uptimeMillis() + 1000;
		// Meta and button state are 0, precision is 1 on both axes, and device, edge flags, source
		// and flags are 0.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * Sends two 50 ms taps at the view's centre, 100 ms apart. The looper is then idled so
	 * callbacks posted by the gesture detection run before the matrix is read.
	 */
	private static void doubleTap(View v) {
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
