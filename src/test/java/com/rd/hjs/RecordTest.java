/*
 * Drives the user's record screens against the server: each test seeds server.state while holding
 * its lock, opens a screen and compares each row's bar-joined texts with values computed from that
 * state. Lists show ten rows at first, and pullToRefresh(false) brings more, which pullRows waits
 * for by count. The helpers open the trade-record entries, build my-transfers in the order a
 * device would, find a tab's list, and format rows and days the way the screens do.
 */
package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.rd.act.adapter.BondListAdapter;
import com.rd.app.activity.BackAct;
import com.rd.app.activity.DoTransferAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MyTransferRecordAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.activity.TradeRecordAct;
import com.rd.app.activity.TradeRecordDetailAct;
import com.rd.app.activity.TransferDetailTabAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.core.view.self.popup.AppDialog;

import library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;

import server.State;
import server.StubServer;

/** The user's records: investments, repayments, recharges and withdrawals, feedback; bond transfers and selling one. */
public class RecordTest extends AppTestBase {

	@Test
	public void myInvestmentsHoldingAndSettledPageAndARowOpensItsProduct() throws Exception {
		State.User u = loggedIn("13000000001", 0);
		List<State.Tender> tenders = invest(u, 12);
		// A thirteenth tender, fully repaid below, so it leaves the holding tab and is the only
		// row under settled.
		State.Tender settled = invest(u, 1).get(0);
		// Every instalment of that tender is repaid under the state's lock, so it counts as
		// settled.
		synchronized (server.state) {
			for (State.Repayment r : server.state.repaymentsOf(u)) {
				if (r.tender == settled) {
					server.state.repay(r);
				}
			}
		}
		TradeRecordDetailAct detail = entry(R.id.invest_record_item);
		assertEquals("返回|投资记录|", texts(detail.findViewById(R.id.include_rl_bar)));
		assertEquals("持有中|已结清|", texts(detail.findViewById(R.id.indicator)));
		assertEquals("项目名称|投资时间|投资金额(元)|待收收益(元)|", texts(detail.findViewById(R.id.title_bar_rl)));
		PullToRefreshListView holding = list(detail, 0);
		// Ten rows make the first page; the other two come only after pullToRefresh(false).
		waitFor(pullRows(holding, 10));
		// newest first: the last of the twelve (the settled one is not held)
		State.Tender last = tenders.get(11);
		// Child 1 of the refreshable view is the first record; child 0 is not a record row. The
		// row gives the name, the day of addtime, and the money and interest to two decimals.
		assertEquals(last.borrow_name + "|" + day(last.addtime) + "|" + String.format("%.2f", last.money) + "|"
				+ String.format("%.2f", last.interest) + "|", texts(holding.getRefreshableView().getChildAt(1)));
		holding.pullToRefresh(false);
		waitFor(pullRows(holding, 12));
		// Position 1 is the row checked above, so the opened product's uuid extra must be that
		// tender's product (0 if the extra is absent).
		holding.getRefreshableView().performItemClick(null, 1, 1);
		assertEquals(last.product.uuid, follow(ProductDetailAct.class).getIntent().getLongExtra("uuid", 0));

		// The second indicator child switches to the settled tab, whose last column becomes
		// received interest.
		click(((ViewGroup) detail.findViewById(R.id.indicator)).getChildAt(1));
		assertEquals("已收收益(元)", text(detail, R.id.invest_status_tv));
		PullToRefreshListView done = list(detail, 1);
		waitFor(pullRows(done, 1));
		assertEquals(settled.borrow_name + "|" + day(settled.addtime) + "|" + String.format("%.2f", settled.money)
				+ "|" + String.format("%.2f", settled.interest) + "|", texts(done.getRefreshableView().getChildAt(1)));
	}

	@Test
	public void repaymentsToCollectAndCollectedPage() throws Exception {
		State.User u = loggedIn("13000000002", 0);
		invest(u, 6);
		List<State.Repayment> rows;
		synchronized (server.state) {
			rows = server.state.repaymentsOf(u);
			// The first two repayments in repaymentsOf order are repaid, so the collected tab has
			// two rows and the to-collect list starts at rows.get(2).
			server.state.repay(rows.get(0));
			server.state.repay(rows.get(1));
		}
		// Repayments still to collect; more than ten are needed so the list has a second page.
		int waiting = rows.size() - 2;
		assertTrue(waiting > 10);
		TradeRecordDetailAct detail = entry(R.id.return_money_item);
		assertEquals("返回|回款记录|", texts(detail.findViewById(R.id.include_rl_bar)));
		assertEquals("待回款|已回款|", texts(detail.findViewById(R.id.indicator)));
		assertEquals("项目名称|期数|本息(元)|回款时间|", texts(detail.findViewById(R.id.title_bar_rl)));
		PullToRefreshListView toCollect = list(detail, 0);
		waitFor(pullRows(toCollect, 10));
		// the next repayment first
		assertEquals(row(rows.get(2)), texts(toCollect.getRefreshableView().getChildAt(1)));
		toCollect.pullToRefresh(false);
		// After the second page at most twenty rows show, so with, say, 16 waiting all 16 appear.
		waitFor(pullRows(toCollect, Math.min(20, waiting)));

		click(((ViewGroup) detail.findViewById(R.id.indicator)).getChildAt(1));
		PullToRefreshListView collected = list(detail, 1);
		waitFor(pullRows(collected, 2));
		// the latest first
		assertEquals(row(rows.get(1)), texts(collected.getRefreshableView().getChildAt(1)));
		assertEquals(row(rows.get(0)), texts(collected.getRefreshableView().getChildAt(2)));
	}

	@Test
	public void rechargesAndWithdrawalsPage() throws Exception {
		State.User u = loggedIn("13000000003", 1000);
		// The token stored at login is reused to post forms straight to the server, as the app's
		// pages do.
		String token = SharedInfo.getInstance().getUserInfoBean().getOauth_token();
		synchronized (server.state) {
			// A tpp_status of 1 and a pay password are set before the cash requests below, which
			// must all answer res_code 1.
			u.tpp_status = 1;
			u.paypassword = "pay123";
		}
		bindCard(u, "6217000013000003");
		// the payment pages the recharge screen opens; the payment service pays one of them
		for (int i = 1; i <= 12; i++) {
			// Twelve recharges of 101 to 112. The newest, 112, is left waiting.
			post("account/doRecharge.html", "oauth_token=" + token + "&money=" + (100 + i));
		}
		// The recharge paid here is the one the list must show second, as a success of +111.00.
		server.state.pay(server.state.rechargesOf(u).get(1).id);
		// The pay password goes into the cash form Base64-encoded.
		String pwd = Base64.getEncoder().encodeToString("pay123".getBytes("UTF-8"));
		// Eleven cash requests of 10 to 110. The newest, 110, must head the cash list.
		for (int i = 1; i <= 11; i++) {
			assertTrue(post("account/doCash.html", "oauth_token=" + token + "&money=" + (10 * i)
					+ "&bank_no=6217000013000003&paypwd=" + pwd).contains("\"res_code\":1"));
		}
		// Rows are expected to show today's date, formatted as day() formats it.
		String today = day(System.currentTimeMillis() / 1000);

		TradeRecordDetailAct detail = entry(R.id.charge_cashed_item);
		assertEquals("返回|充值提现记录|", texts(detail.findViewById(R.id.include_rl_bar)));
		assertEquals("充值记录|提现记录|", texts(detail.findViewById(R.id.indicator)));
		// This screen has no column title bar.
		assertFalse(detail.findViewById(R.id.title_bar_rl).isShown());
		PullToRefreshListView recharges = list(detail, 0);
		waitFor(pullRows(recharges, 10));
		// newest first
		assertTrue(texts(recharges.getRefreshableView().getChildAt(1)).matches(today + "\\|[0-9:]{8}\\|\\+112.00\\|等待审核\\|"));
		assertTrue(texts(recharges.getRefreshableView().getChildAt(2)).endsWith("|+111.00|充值成功|"));
		recharges.pullToRefresh(false);
		waitFor(pullRows(recharges, 12));

		click(((ViewGroup) detail.findViewById(R.id.indicator)).getChildAt(1));
		PullToRefreshListView cashes = list(detail, 1);
		waitFor(pullRows(cashes, 10));
		// The newest cash row shows the date, the time, two empty texts, the amount label, -110.0,
		// the applied status, the fee label and a 0.0 fee.
		assertTrue(texts(cashes.getRefreshableView().getChildAt(1))
				.matches(today + "\\|[0-9:]{8}\\|\\|\\|提现金额\\|-110.0\\|申请提现\\|手续费\\|0.0元\\|\\|"));
		cashes.pullToRefresh(false);
		// Eleven in all: ten on the first page and one more.
		waitFor(pullRows(cashes, 11));
	}

	@Test
	public void feedbackCountsWhatIsLeftAsksForTextAndIsSent() throws Exception {
		State.User u = loggedIn("13000000004", 0);
		BackAct back = start(BackAct.class, new Intent());
		assertEquals("返回|意见反馈|提交|", texts(back.findViewById(R.id.include_rl_bar)));
		// The counter starts at 200 and drops by the text's length. The eight characters typed
		// below leave 192.
		assertEquals("还可以输入200字", text(back, R.id.back_tv_num));
		// An empty submission is refused with a toast.
		click(back.findViewById(R.id.actionbar_ll_right));
		assertEquals("你尚未填写任何意见及建议", toast());
		((EditText) back.findViewById(R.id.back_et_content)).setText("希望增加更多产品");
		assertEquals("还可以输入192字", text(back, R.id.back_tv_num));
		click(back.findViewById(R.id.actionbar_ll_right));
		// The thanks dialog comes only after the request returns, so the test waits for an
		// AppDialog that is showing.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppDialog && ShadowDialog.getLatestDialog().isShowing());
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("感谢您的宝贵意见，我们会尽快处理！", ((TextView) dialog.findViewById(R.id.dia_tv_hint)).getText().toString());
		// The server must have stored exactly the typed text in the user's feedback.
		assertEquals(Arrays.asList("希望增加更多产品"), u.feedback);
		click(dialog.findViewById(R.id.dia_tv_ensuere));
		assertTrue(back.isFinishing());
	}

	@Test
	public void bondTransfersListSaleableSellingSoldAndBought() throws Exception {
		State.User seller = loggedIn("13000000005", 0);
		List<State.Tender> tenders = invest(seller, 12);
		State.Bond offered, other;
		long now = System.currentTimeMillis() / 1000;
		synchronized (server.state) {
			// another user buys part of the seller's bond; the seller buys part of another's
			State.User buyer = server.state.addUser("13000000006", "abc123");
			offered = server.state.bond(tenders.get(0), 1.0, now);
			server.state.plan(server.state.bondTender(buyer, offered, 500, now));
			other = null;
			for (State.Bond b : server.state.bonds) {
				// Keeps the first bond of another user with at least 200 waiting, since other
				// changes only while it is still null; the seller then buys 200 of it.
				other = other == null && b.user != seller && b.account_wait >= 200 ? b : other;
			}
			server.state.plan(server.state.bondTender(seller, other, 200, now));
		}
		// transfers() lays the screen out before resuming, so the tabs exist when the saleable
		// list is requested.
		ActivityController<MyTransferRecordAct> controller = transfers();
		MyTransferRecordAct transfers = controller.get();
		assertEquals("返回|我要转让|", texts(transfers.findViewById(R.id.include_rl_bar)));
		assertEquals("可转让|转让中|已转出|已转入|", texts(transfers.findViewById(R.id.indicator)));
		// the tenders not on sale, newest first
		PullToRefreshListView saleable = list(transfers, 0);
		waitFor(pullRows(saleable, 10));
		// turned, the screen shows them again (turning stops it a moment, which starts the gesture lock's clock)
		transfers = controller.recreate().get();
		LockManager.getInstance().reset();
		saleable = list(transfers, 0);
		waitFor(pullRows(saleable, 10));
		State.Tender last = tenders.get(11);
		// The newest tender's saleable row shows the name, the product apr, the days left from
		// hold(), the whole money as the saleable amount, and the sell button.
		assertEquals(last.borrow_name + "|" + last.product.apr + "%|年利率|" + hold(last) + "天|剩余期限|" + last.money
				+ "|可转让金额(元)|转让|", texts(saleable.getRefreshableView().getChildAt(1)));
		saleable.pullToRefresh(false);
		// Eleven: the twelve tenders less the first, which is already on sale.
		waitFor(pullRows(saleable, 11));

		tab(transfers, 1);
		PullToRefreshListView selling = list(transfers, 1);
		// Only the offered bond is selling.
		waitFor(pullRows(selling, 1));
		View row = selling.getRefreshableView().getChildAt(1);
		assertEquals(offered.name + "|1.0%|折让率|" + day(now) + "|申请时间|" + offered.bond_money + "|债权价值(元)|详情|",
				texts(row));
		click(row.findViewById(R.id.stop_transfer_btn));
		TransferDetailTabAct detail = follow(TransferDetailTabAct.class);
		// Progress is the 500 sold as a percent of bond_money, kept to two decimals. For a
		// bond_money of 1000: 50000 / 1000 * 100 = 5000, rounded and divided by 100 gives 50.0.
		double progress = Math.round(50000 / offered.bond_money * 100) / 100.0;
		assertTrue(texts(detail.findViewById(android.R.id.content)).startsWith("返回|转让详情|项目名称|" + offered.name
				+ "|转让进度|" + progress + "%|债权价值|" + String.format("%.2f", offered.bond_money) + "元|折让率|1.0%|"));

		tab(transfers, 2);
		PullToRefreshListView sold = list(transfers, 2);
		waitFor(pullRows(sold, 1));
		// The sold row shows the bond's name, today and the 500 sold.
		assertEquals(offered.name + "|" + day(now) + "|500|", texts(sold.getRefreshableView().getChildAt(1)));
		tab(transfers, 3);
		PullToRefreshListView bought = list(transfers, 3);
		waitFor(pullRows(bought, 1));
		// The bought row names the tender behind the other bond and the 200.0 the seller bought.
		assertEquals(other.tender.borrow_name + "|" + day(now) + "|200.0|", texts(bought.getRefreshableView().getChildAt(1)));
	}

	@Test
	public void sellABondWithinTheAllowedDiscountAndItMovesToSelling() throws Exception {
		State.User u = loggedIn("13000000007", 0);
		// a product repaid in monthly instalments
		State.Product p = null;
		for (State.Product q : server.state.products) {
			// Keeps the first product with type 1, style 1 and no pwd, since p changes only while
			// it is still null.
			p = p == null && q.type == 1 && q.style == 1 && q.pwd == null ? q : p;
		}
		State.Tender t;
		synchronized (server.state) {
			// One 3000 tender made now, with its plan, is the user's only saleable tender.
			t = server.state.tender(u, p, 3000, System.currentTimeMillis() / 1000);
			server.state.plan(t, p.apr, 0);
		}
		ActivityController<MyTransferRecordAct> controller = transfers();
		PullToRefreshListView saleable = list(controller.get(), 0);
		waitFor(pullRows(saleable, 1));
		click(saleable.getRefreshableView().getChildAt(1).findViewById(R.id.transfer_tv));
		DoTransferAct sell = follow(DoTransferAct.class);
		assertEquals("3000.0", text(sell, R.id.debt_old_price_tv));
		assertEquals("3000.0", text(sell, R.id.transfer_amount_et));
		assertEquals("\"" + p.name + "\"转让", text(sell, R.id.debt_name_et));
		// the discount starts at the lowest allowed; the buttons keep it within 0.1% to 2.0%
		assertEquals("0.1", text(sell, R.id.transfer_discount_et));
		assertFalse(sell.findViewById(R.id.minus_layout).isClickable());
		for (int i = 0; i < 19; i++) {
			click(sell.findViewById(R.id.plus_layout));
		}
		assertEquals("2.0", text(sell, R.id.transfer_discount_et));
		assertFalse(sell.findViewById(R.id.plus_layout).isClickable());
		assertTrue(sell.findViewById(R.id.minus_layout).isClickable());
		for (int i = 0; i < 15; i++) {
			click(sell.findViewById(R.id.minus_layout));
		}
		assertEquals("0.5", text(sell, R.id.transfer_discount_et));
		// The price is the amount less the discount: 3000 × (1 − 0.5%) = 2985.00.
		assertEquals("2985.00", text(sell, R.id.debt_price));

		click(sell.findViewById(R.id.bond_tv_protocol));
		WebViewMarkAct legal = follow(WebViewMarkAct.class);
		assertEquals("返回|债权转让协议|", texts(legal.findViewById(R.id.include_rl_bar)));
		// The agreement page must name the product after 标的：.
		assertTrue(webPage((WebView) legal.findViewById(R.id.web_view)).contains("标的：" + p.name));

		// meanwhile the first instalment is repaid: the amount shown is more than what remains, and is refused
		double remain;
		synchronized (server.state) {
			// After the first instalment is repaid, remain is the capital of the repayments still
			// at status 0, which is less than the 3000 the open screen still shows.
			server.state.repay(server.state.repaymentsOf(u).get(0));
			remain = 0;
			for (State.Repayment r : server.state.repaymentsOf(u)) {
				remain += r.status == 0 ? r.capital : 0;
			}
		}
		click(sell.findViewById(R.id.commit_to_transfer_btn));
		// The refusal quotes remain to two decimals. No bond is made and the screen stays open.
		waitFor(toasted("转让金额须为全部待收本金" + String.format("%.2f", remain) + "元"));
		assertFalse(sell.isFinishing());
		assertEquals(0, bondsOf(u).size());

		// again from the list, which now shows what remains
		sell.finish();
		// Pausing and resuming reloads the list, which must now show remain rounded to two
		// decimals.
		controller.pause().resume();
		waitFor(shows(saleable, 1, String.valueOf(Math.round(remain * 100) / 100.0)));
		click(saleable.getRefreshableView().getChildAt(1).findViewById(R.id.transfer_tv));
		sell = follow(DoTransferAct.class);
		((EditText) sell.findViewById(R.id.debt_name_et)).setText("急转债权13000000007");
		// One step up from 0.1 gives the 0.2 the bond must carry.
		click(sell.findViewById(R.id.plus_layout));
		click(sell.findViewById(R.id.commit_to_transfer_btn));
		// sell was reassigned above, so the lambda needs this final copy.
		final DoTransferAct done = sell;
		waitFor(() -> done.isFinishing());
		assertEquals("债权提交审核成功，请等待审核结果！", toast());
		List<State.Bond> bonds = bondsOf(u);
		assertEquals(1, bonds.size());
		// The new bond is for this tender at 0.2, and its value is the remaining capital.
		assertTrue(bonds.get(0).tender == t && bonds.get(0).bond_apr == 0.2);
		assertEquals(remain, bonds.get(0).bond_money, 0.001);

		// no longer saleable; selling; for sale in the product list's bond tab, newest first
		controller.pause().resume();
		// Once resumed, the saleable list must be empty.
		waitFor(pullRows(saleable, 0));
		tab(controller.get(), 1);
		PullToRefreshListView selling = list(controller.get(), 1);
		waitFor(pullRows(selling, 1));
		assertTrue(texts(selling.getRefreshableView().getChildAt(1)).startsWith(p.name + "|0.2%|折让率|"));
		MainTabAct main = start(MainTabAct.class, new Intent());
		click(main.findViewById(R.id.main_ll_list));
		ViewPager list = (ViewPager) main.findViewById(R.id.list_vp_list);
		// The bond market is page 1 of the product list's pager.
		list.setCurrentItem(1);
		PullToRefreshListView market = pullList(list, BondListAdapter.class);
		// The first page holds at most ten bonds, and the newest, this one, comes first.
		waitFor(pullRows(market, Math.min(10, server.state.bonds.size())));
		assertTrue(texts(market.getRefreshableView().getChildAt(1)).startsWith("急转债权13000000007|"));
	}

	/** the user's tenders on as many loan products (the regular ones in turn), an hour apart, with their plans */
	private static List<State.Tender> invest(State.User u, int count) {
		List<State.Tender> list = new ArrayList<State.Tender>();
		long now = System.currentTimeMillis() / 1000;
		synchronized (server.state) {
			for (int i = 0; i < count; i++) {
				// Uses products 1 to 12 in turn and skips index 0, so i = 12 wraps back to product
				// 1. Money grows by 100 (1000, 1100, …), and addtime goes count − i hours back, so
				// the last tender is an hour old and the newest.
				State.Product p = server.state.products.get(1 + i % 12);
				State.Tender t = server.state.tender(u, p, 1000 + i * 100, now - (count - i) * 3600);
				server.state.plan(t, p.apr, 0);
				list.add(t);
			}
		}
		return list;
	}

	/** the trade records' entry clicked: its record screen */
	private static TradeRecordDetailAct entry(int item) {
		TradeRecordAct trade = start(TradeRecordAct.class, new Intent());
		// Checks that the trade-records screen lists its four entries before one is clicked.
		assertEquals("返回|交易记录|投资记录|回款记录|充值提现记录|自动投标记录|", texts(trade.findViewById(android.R.id.content)));
		click(trade.findViewById(item));
		return follow(TradeRecordDetailAct.class);
	}

	/**
	 * my transfers, laid out (its tabs made) before it asks for the saleable list on resuming, as on a device where
	 * the first frame comes before the answer
	 */
	private static ActivityController<MyTransferRecordAct> transfers() {
		ActivityController<MyTransferRecordAct> c = Robolectric.buildActivity(MyTransferRecordAct.class, new Intent())
				.create().start().postCreate(null).visible();
		// Fails if page 0's view is not built by the time the activity is visible, before resume
		// asks for the list.
		assertNotNull(page(c.get(), 0).getView());
		return c.resume();
	}

	private static android.support.v4.app.Fragment page(Activity a, int i) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.bottom_viewpager);
		// The pager's adapter must return the fragment it already shows; list() reads that
		// fragment's view, and one with no view would fail there.
		return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
	}

	/** the list of the pager's tab */
	private static PullToRefreshListView list(Activity a, int i) {
		View v = page(a, i).getView();
		View list = v.findViewById(R.id.pl_listview);
		// Tabs use one of two list ids: pl_listview if present, else invest_listview.
		return (PullToRefreshListView) (list != null ? list : v.findViewById(R.id.invest_listview));
	}

	private static void tab(Activity a, int i) {
		click(((ViewGroup) a.findViewById(R.id.indicator)).getChildAt(i));
	}

	private static String row(State.Repayment r) {
		// Builds a repayment row as the screen shows it: period 3 of 12 gives 第3/12期, and capital
		// plus interest is shown to two decimals.
		return r.borrow_name + "|第" + r.period + "/" + r.period_total + "期|" + String.format("%.2f", r.capital + r.interest)
				+ "|" + day(r.repayment_time) + "|";
	}

	/** days until the tender's last repayment */
	private static long hold(State.Tender t) {
		long end = 0;
		for (State.Repayment r : server.state.repaymentsOf(t.user)) {
			end = r.tender == t ? Math.max(end, r.repayment_time) : end;
		}
		// Seconds until the tender's last repayment, divided by a day and truncated: 30.5 days
		// gives 30.
		return (end - System.currentTimeMillis() / 1000) / (24 * 3600);
	}

	private static List<State.Bond> bondsOf(State.User u) {
		List<State.Bond> list = new ArrayList<State.Bond>();
		synchronized (server.state) {
			for (State.Bond b : server.state.bonds) {
				// Matches by identity, reading the bonds under the state's lock.
				if (b.user == u) {
					list.add(b);
				}
			}
		}
		return list;
	}

	private static String day(long seconds) {
		// Formats in the JVM's default time zone; in UTC, 0 seconds gives 1970-01-01.
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(seconds * 1000));
	}

	/** the list's row shows the text among its texts */
	private static java.util.concurrent.Callable<Boolean> shows(final PullToRefreshListView list, final int row,
			final String text) {
		// Requires the list to have stopped refreshing, so rows left from before a reload don't
		// match. The text must be a whole field between bars.
		return () -> list.getRefreshableView().getChildCount() > row && !list.isRefreshing()
				&& texts(list.getRefreshableView().getChildAt(row)).contains("|" + text + "|");
	}

	/** a form posted to the server stand-in, as the app's pages post it; the answer */
	private static String post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT + "/" + path).openConnection();
		// setDoOutput turns the request into a POST. getInputStream sends the body and reads the
		// answer, throwing IOException on an HTTP error status.
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		InputStream in = c.getInputStream();
		// The \A delimiter makes next() return the whole body as one token; an empty body makes
		// next() throw NoSuchElementException.
		String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return answer;
	}
}
