/*
 * Drives the discount screens against the coupons `server.state` gives each new user: every coupon
 * by kind in `MyDiscountAct`'s tabs, only the usable ones in `RedPacketCanUseAct`, and the red
 * packet chooser `RedPacketAct`. Rows are built straight from the list's adapter, with the header
 * wrapper removed, so any index can be checked without scrolling. Exchanging a cash red packet
 * goes through a confirm dialog and a toast, after which the list reloads. The tests check both
 * the rows and the user's balance held in `server.state`. Expected dates use the same `AppTools`
 * formatter as the screens.
 */
package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rd.act.adapter.ExperienceAdapter;
import com.rd.act.adapter.RedpacketAdapter;
import com.rd.act.adapter.UpRateAdapter;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MyDiscountAct;
import com.rd.app.activity.RedPacketAct;
import com.rd.app.activity.RedPacketCanUseAct;
import com.rd.app.utils.AppTools;

import library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import server.State;
import server.State.Coupon;

/** My discounts: red packets, rate-up coupons and experience money, all of them or the usable ones; cash exchange. */
public class DiscountTest extends AppTestBase {

	@Test
	public void myDiscountsListEachKindWithItsStateAndExchangeACashRedPacket() throws Exception {
		// As the rows below read them, a new user holds four red packets, three rate-up coupons
		// and two experience-money coupons. One red packet and one experience coupon are already
		// expired.
		State.User user = loggedIn("13500000001", 100);
		MainTabAct main = start(MainTabAct.class, new Intent());
		click(main.findViewById(R.id.main_ll_account));
		click(main.findViewById(R.id.account_tv_red_packet));
		MyDiscountAct act = follow(MyDiscountAct.class);
		List<Coupon> reds = server.state.couponsOf(user, Coupon.RED_PACKET);

		PullToRefreshListView list = pullList(act.getWindow().getDecorView(), RedpacketAdapter.class);
		waitFor(pullRows(list, 4));
		// Unused coupons show their expiry time from `until`, and expired ones show 已过期 (expired).
		assertEquals("¥10|注册现金红包|" + until(reds.get(0)) + "|", row(list, 0));
		assertEquals("¥20|新手投资红包|" + until(reds.get(1)) + "|", row(list, 1));
		assertEquals("¥50|新手投资红包|" + until(reds.get(2)) + "|", row(list, 2));
		assertEquals("¥5|活动投资红包|已过期|", row(list, 3));

		// the cash red packet turns into balance
		click(list.getRefreshableView().getChildAt(1));
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该红包为现金红包，是否兑换？"));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		waitFor(toasted("兑换成功！"));
		waitFor(shows(list, 0, "¥10|注册现金红包|已使用|"));
		// Exchanging the ¥10 cash packet moves it into the balance: 100 + 10 = 110.
		assertEquals(110, user.use_money, 0.001);

		click(tab(act, R.id.my_discount_indicator, 1));
		list = pullList(act.getWindow().getDecorView(), UpRateAdapter.class);
		waitFor(pullRows(list, 3));
		List<Coupon> rates = server.state.couponsOf(user, Coupon.UP_RATE);
		assertEquals("1.0%|新手加息券|" + until(rates.get(0)) + "|", row(list, 0));
		assertEquals("0.5%|注册加息券|" + until(rates.get(1)) + "|", row(list, 1));
		assertEquals("2.0%|活动加息券|" + until(rates.get(2)) + "|", row(list, 2));

		click(tab(act, R.id.my_discount_indicator, 2));
		list = pullList(act.getWindow().getDecorView(), ExperienceAdapter.class);
		waitFor(pullRows(list, 2));
		assertEquals("1000元|新手体验金|" + until(server.state.couponsOf(user, Coupon.EXPERIENCE).get(0)) + "|", row(list, 0));
		assertEquals("500元|活动体验金|已过期|", row(list, 1));
		// the expired row, scrolled into the first row's view, shows its own state
		ListView lv = list.getRefreshableView();
		// Row 0's view is passed back as the recycled view for row 1. The expired row must still
		// overwrite the state text it inherits.
		assertEquals("500元|活动体验金|已过期|", texts(wrapped(list).getView(1, wrapped(list).getView(0, null, lv), lv)));
	}

	@Test
	public void usableDiscountsLeaveOutUsedAndExpiredOnes() throws Exception {
		State.User user = loggedIn("13500000002", 0);
		MyDiscountAct mine = start(MyDiscountAct.class, new Intent());
		click(mine.findViewById(R.id.actionbar_ll_right));
		RedPacketCanUseAct act = follow(RedPacketCanUseAct.class);

		PullToRefreshListView list = pullList(act.getWindow().getDecorView(), RedpacketAdapter.class);
		// The expired ¥5 packet is left out, so three red packets remain. Exchanging the ¥10 cash
		// packet leaves two and raises the balance from 0 to 10.
		waitFor(pullRows(list, 3));
		assertEquals("¥10|注册现金红包|" + until(server.state.couponsOf(user, Coupon.RED_PACKET).get(0)) + "|", row(list, 0));
		click(list.getRefreshableView().getChildAt(1));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		waitFor(toasted("兑换成功！"));
		waitFor(pullRows(list, 2));
		assertTrue(row(list, 0).startsWith("¥20|新手投资红包|"));
		assertEquals(10, user.use_money, 0.001);

		click(tab(act, R.id.indicator, 1));
		list = pullList(act.getWindow().getDecorView(), UpRateAdapter.class);
		waitFor(pullRows(list, 2));
		assertTrue(row(list, 1).startsWith("0.5%|注册加息券|"));
		click(tab(act, R.id.indicator, 2));
		list = pullList(act.getWindow().getDecorView(), ExperienceAdapter.class);
		waitFor(pullRows(list, 1));
		assertTrue(row(list, 0).startsWith("1000元|新手体验金|"));
	}

	@Test
	public void couponsUsedByInvestmentsShowSoAndAUsedRedPacketIsNotExchangedAgain() throws Exception {
		State.User user = loggedIn("13500000003", 100);
		List<Coupon> reds = server.state.couponsOf(user, Coupon.RED_PACKET);
		// `USED` and `IN_USE` are shown as 已使用 (used) and 投资使用中 (in use by an investment).
		server.state.use(reds.get(0), Coupon.USED);
		server.state.use(reds.get(1), Coupon.IN_USE);
		server.state.use(server.state.couponsOf(user, Coupon.UP_RATE).get(0), Coupon.USED);
		server.state.use(server.state.couponsOf(user, Coupon.EXPERIENCE).get(0), Coupon.USED);
		// Eight more red packets bring the total to 12. The first page shows 10 and the next page
		// brings the list to 12.
		for (int i = 0; i < 8; i++) {
			server.state.coupon(user, Coupon.RED_PACKET, "活动投资红包", 8, 0, 0, 10);
		}
		MyDiscountAct act = start(MyDiscountAct.class, new Intent());

		PullToRefreshListView list = pullList(act.getWindow().getDecorView(), RedpacketAdapter.class);
		waitFor(pullRows(list, 10));
		assertEquals("¥10|注册现金红包|已使用|", row(list, 0));
		assertEquals("¥20|新手投资红包|投资使用中|", row(list, 1));
		// Child 1 is the already-used ¥10 packet. The server answers 该优惠券已使用 (coupon already
		// used), and the balance stays at 100.
		click(list.getRefreshableView().getChildAt(1));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		waitFor(toasted("该优惠券已使用"));
		assertEquals(100, user.use_money, 0.001);
		// the next page
		list.pullToRefresh(false);
		waitFor(pullRows(list, 12));

		click(tab(act, R.id.my_discount_indicator, 1));
		list = pullList(act.getWindow().getDecorView(), UpRateAdapter.class);
		waitFor(pullRows(list, 3));
		// The used rate-up coupon in row 0 and the one in row 2 get the invalid background, while
		// row 1 keeps the normal rate background.
		assertEquals(R.drawable.redpacket_bg1_invalid, background(list, 0));
		assertEquals(R.drawable.redpacket_rate, background(list, 1));
		assertEquals(R.drawable.redpacket_bg1_invalid, background(list, 2));
		click(tab(act, R.id.my_discount_indicator, 2));
		list = pullList(act.getWindow().getDecorView(), ExperienceAdapter.class);
		waitFor(pullRows(list, 2));
		assertEquals("1000元|新手体验金|已使用|", row(list, 0));
	}

	@Test
	public void anExchangeAfterTwoPagesReloadsTheFirstPage() throws Exception {
		State.User user = loggedIn("13500000004", 0);
		// Nine ¥8 cash packets bring the total to 13 red packets: a page of 10 and then 3 more.
		for (int i = 0; i < 9; i++) {
			server.state.coupon(user, Coupon.RED_PACKET, "活动现金红包", 8, 0, 1, 10);
		}
		MyDiscountAct mine = start(MyDiscountAct.class, new Intent());
		PullToRefreshListView list = pullList(mine.getWindow().getDecorView(), RedpacketAdapter.class);
		waitFor(pullRows(list, 10));
		list.pullToRefresh(false);
		waitFor(pullRows(list, 13));
		click(list.getRefreshableView().getChildAt(1));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		// After an exchange, the list drops from 13 rows back to 10, so it is reloaded from the
		// first page, not patched in place.
		waitFor(pullRows(list, 10));
		assertEquals("¥10|注册现金红包|已使用|", row(list, 0));

		// the usable ones: ¥20, ¥50 and the nine ¥8, the first ¥8 exchanged
		click(mine.findViewById(R.id.actionbar_ll_right));
		RedPacketCanUseAct act = follow(RedPacketCanUseAct.class);
		list = pullList(act.getWindow().getDecorView(), RedpacketAdapter.class);
		// Eleven usable packets fill one page of 10 and one more row.
		waitFor(pullRows(list, 10));
		list.pullToRefresh(false);
		waitFor(pullRows(list, 11));
		// Child 3 is the third usable row, the first ¥8 packet, which is the fifth red packet in
		// the state's list.
		click(list.getRefreshableView().getChildAt(3));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		waitFor(() -> server.state.couponsOf(user, Coupon.RED_PACKET).get(4).status == Coupon.USED);
		waitFor(pullRows(list, 10));
		// Ten usable packets remain: ¥20, ¥50 and eight ¥8. The tenth row is therefore a ¥8
		// packet.
		assertTrue(row(list, 9).startsWith("¥8|活动现金红包|"));
	}

	@Test
	public void aRedPacketChosenBeforeIsChosenAloneAndCountedOnceAfterARefresh() throws Exception {
		State.User user = loggedIn("13500000005", 0);
		List<Coupon> reds = server.state.couponsOf(user, Coupon.RED_PACKET);
		// the 50 yuan packet's id holds the 20 yuan one's digits, as 112 holds 12
		reds.get(2).id = Integer.parseInt("1" + reds.get(1).id);
		// `from` 1 opens the chooser, and `ids` lists the packets already chosen, here only the 50
		// yuan one.
		Intent intent = new Intent();
		intent.putExtra("from", 1);
		intent.putExtra("ids", String.valueOf(reds.get(2).id));
		RedPacketAct act = start(RedPacketAct.class, intent);
		PullToRefreshListView list = (PullToRefreshListView) act.findViewById(R.id.redpacket_listview);
		waitFor(pullRows(list, 4));
		// `pullToRefresh(true)` reloads the rows. The choice must survive the reload without the
		// 20 yuan packet also matching.
		list.pullToRefresh(true);
		waitFor(pullRows(list, 4));
		click(act.findViewById(R.id.actionbar_ll_right));
		// The sum is 50, so the chosen packet is counted once and the 20 yuan one, whose id is
		// contained in it, is not chosen.
		assertEquals(50, shadowOf(act).getResultIntent().getDoubleExtra("sum", 0), 0.001);
		assertEquals(String.valueOf(reds.get(2).id), shadowOf(act).getResultIntent().getStringExtra("ids"));
	}

	/** the time shown for an unused coupon */
	private static String until(Coupon c) {
		// `expired_time` is passed to the formatter as it is, and 到期 (expires) is appended.
		return AppTools.timestampTotime(c.expired_time, "yyyy-MM-dd HH:mm:ss") + "到期";
	}

	private static ListAdapter wrapped(PullToRefreshListView list) {
		ListAdapter a = list.getRefreshableView().getAdapter();
		// The pull-to-refresh list wraps the coupon adapter to add its header. Unwrapping makes
		// index 0 the first coupon.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** the texts of one row (0 the first coupon) as the list shows it */
	private static String row(PullToRefreshListView list, int index) {
		ListView lv = list.getRefreshableView();
		// Passing no recycled view makes the adapter build a fresh row.
		return texts(wrapped(list).getView(index, null, lv));
	}

	/** the background of a row's amount */
	private static int background(PullToRefreshListView list, int index) {
		View row = wrapped(list).getView(index, null, list.getRefreshableView());
		// Returns the drawable resource the row's amount background was created from, so it can be
		// compared with `R.drawable` ids.
		return shadowOf(row.findViewById(R.id.redpacket_tv_amount).getBackground()).getCreatedFromResId();
	}

	private static View tab(Activity act, int indicator, int index) {
		// Tabs are the indicator layout's children, in order.
		return ((ViewGroup) act.findViewById(indicator)).getChildAt(index);
	}

	/**
	 * Builds the row's text again on every poll, so the wait is met once the reloaded list shows
	 * the expected text.
	 */
	private static Callable<Boolean> shows(final PullToRefreshListView list, final int index, final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(row(list, index));
			}
		};
	}
}
