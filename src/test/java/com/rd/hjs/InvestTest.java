/*
 * Tests that drive the app's buying screens under Robolectric against the in-process server and
 * check both what the screens show and what `server.state` records. A typical test makes an
 * investor, opens a detail screen by the item's id and uuid, and moves on to the buying screen. It
 * then types an amount, picks coupons on list screens that hand their choice back, and commits.
 * Each helper waits for the previous screen's server data before the next step, so `buy` follows
 * `detail`, and `webStep` follows a commit that opens the web view. Tests set coupon ids, expiry
 * times and passwords directly on the server's objects before the screens read them, then compare
 * balances, the last tender and coupon status afterwards.
 */
package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.BuyAct;
import com.rd.app.activity.FBuyAct;
import com.rd.app.activity.FlowDetailAct;
import com.rd.app.activity.InvestExperienceAct;
import com.rd.app.activity.InvestRedPacketAct;
import com.rd.app.activity.InvestSucceedAct;
import com.rd.app.activity.InvestUpRateAct;
import com.rd.app.activity.PayPasswordConfirmAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.MathUtils;

import library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import server.State;
import server.State.Coupon;

/** Buying a loan product (with coupons, a directional one), a flow product and a bond; the pay password confirm. */
public class InvestTest extends AppTestBase {

	@Test
	public void buyAProductWithARedPacket() throws Exception {
		// The investor starts with 10000 yuan and an opened pay account, so the buying screen
		// accepts a commit without asking to open one.
		State.User user = investor("13300000001", 10000);
		// the 50 yuan packet's id holds the 20 yuan one's digits, as 112 holds 12
		server.state.couponsOf(user, Coupon.RED_PACKET).get(2).id = Integer
				.parseInt("1" + server.state.couponsOf(user, Coupon.RED_PACKET).get(1).id);
		// The third loan product in the server's list. Its unsold amount is read before anything
		// is bought, because that is the maximum the buying screen should show.
		State.Product p = product(2);
		double rest = p.account_wait;
		ProductDetailAct detail = detail(p);
		BuyAct buy = buy(detail);
		// The balance is shown with two decimals, while the minimum is cast to long, so a
		// lowest_account of 100.0 is expected as "100".
		assertEquals("10000.00", text(buy, R.id.available_balance));
		assertEquals(String.valueOf((long) p.lowest_account), text(buy, R.id.invest_min));
		assertEquals(String.valueOf(rest), text(buy, R.id.invest_max));

		type(buy, "1000");
		// The expected earnings come from the app's own `AppTools.calculate` and
		// `MathUtils.getNumberString` with the same rate, term, amount and style. The check is
		// therefore on the screen's wiring, not on the formula.
		assertEquals(MathUtils.getNumberString(AppTools.calculate(String.valueOf(p.apr), p.time_limit, "1000", p.style,
				false)), text(buy, R.id.earning_money));
		// red packets may pay 5% of the amount: of the 20 and the 50 yuan ones, one fits
		click(buy.findViewById(R.id.red_packet_item));
		InvestRedPacketAct reds = follow(InvestRedPacketAct.class);
		PullToRefreshListView list = (PullToRefreshListView) reds.findViewById(R.id.redpacket_listview);
		// Waits until the list has loaded both red packets from the server before clicking rows.
		waitFor(pullRows(list, 2));
		assertTrue(texts(list).contains("¥20|新手投资红包|") && texts(list).contains("¥50|新手投资红包|"));
		// The first click keeps its packet (the screen later shows 50.0). The second would bring
		// the total to 20 + 50 = 70, above 5% of 1000 = 50, so it is refused with a toast.
		list.getRefreshableView().performItemClick(null, 2, 2);
		list.getRefreshableView().performItemClick(null, 1, 1);
		assertEquals("红包使用总额不得超过50.00元", toast());
		// The action bar's right button confirms the choice; `back` hands the list screen's result
		// to the buying screen.
		click(reds.findViewById(R.id.actionbar_ll_right));
		back(reds, buy);
		assertEquals("50.0", text(buy, R.id.red_packet_amount_tv));
		// Actual payment is the amount less the packet: 1000 - 50 = 950.
		assertEquals("950.0", text(buy, R.id.pay_actual));
		// chosen again: the 50 yuan one alone shows chosen
		click(buy.findViewById(R.id.red_packet_item));
		reds = follow(InvestRedPacketAct.class);
		list = (PullToRefreshListView) reds.findViewById(R.id.redpacket_listview);
		waitFor(pullRows(list, 2));
		// Confirming without touching a row must keep 50.0. It would read 70.0 if the id 1xx also
		// marked the packet whose id is xx as chosen.
		click(reds.findViewById(R.id.actionbar_ll_right));
		back(reds, buy);
		assertEquals("50.0", text(buy, R.id.red_packet_amount_tv));

		click(buy.findViewById(R.id.pay_commit_btn));
		// The success text is looked for in the page the web view loaded, which also finishes the
		// web view and returns to the buying screen.
		assertTrue(webStep(buy).contains("投资成功"));
		InvestSucceedAct succeed = follow(InvestSucceedAct.class);
		// The success screen shows the paid amount negated, so 950 becomes "-950.0".
		assertEquals("-950.0", text(succeed, R.id.invest_amount));
		assertTrue(buy.isFinishing());

		// the server: the balance fell by what was paid; a tender of the amount; the red packet chosen used
		assertEquals(9050, user.use_money, 0.001);
		State.Tender t = last(server.state.tenders);
		assertTrue(t.user == user && t.product == p && t.money == 1000);
		// Index 2 is the 50 yuan packet (the one whose id was rewritten); index 1, the 20 yuan
		// one, must stay unused.
		assertEquals(Coupon.USED, server.state.couponsOf(user, Coupon.RED_PACKET).get(2).status);
		assertEquals(Coupon.UNUSED, server.state.couponsOf(user, Coupon.RED_PACKET).get(1).status);
	}

	@Test
	public void anAmountUnderTheMinimumOrOverTheBalanceIsRefusedAndARateUpCouponRaisesTheRate() throws Exception {
		// A balance of 800 lets 1000 fail as too much while 500 goes through.
		State.User user = investor("13300000002", 800);
		State.Product p = product(3);
		BuyAct buy = buy(detail(p));
		// 50 is below this product's minimum; each refusal is read from the latest toast.
		type(buy, "50");
		click(buy.findViewById(R.id.pay_commit_btn));
		assertEquals("投资金额必须不低于起投金额", toast());
		// 255 passes the minimum but is not a multiple of 10.
		type(buy, "255");
		click(buy.findViewById(R.id.pay_commit_btn));
		assertEquals("请输入以10为倍数的投标金额！", toast());
		// more than the rest becomes the rest
		type(buy, String.valueOf(p.account_wait + 1000));
		assertEquals(String.valueOf(p.account_wait), text(buy, R.id.input_amount_edit));

		// more than the balance: recharge first
		type(buy, "1000");
		click(buy.findViewById(R.id.pay_commit_btn));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("提示|账户余额不足，请先充值|取消|去充值|", texts(dialog.getWindow().getDecorView()));
		click(dialog.findViewById(R.id.dia_tv_ensuere));
		follow(RechargeAct.class);
		assertEquals(800, user.use_money, 0.001);

		// within the balance, no red packet, the 1% rate-up coupon (of the usable 1% and 0.5% ones)
		type(buy, "500");
		click(buy.findViewById(R.id.up_rate_item));
		InvestUpRateAct rates = follow(InvestUpRateAct.class);
		PullToRefreshListView list = (PullToRefreshListView) rates.findViewById(R.id.redpacket_listview);
		waitFor(pullRows(list, 2));
		// Position 1 picks the first listed rate-up coupon, the 1% one, as the 1.0 shown
		// afterwards confirms.
		list.getRefreshableView().performItemClick(null, 1, 1);
		click(rates.findViewById(R.id.actionbar_ll_right));
		back(rates, buy);
		assertEquals("1.0", text(buy, R.id.up_rate_amount_tv));
		// With the coupon, the earnings are recomputed at the product's rate plus 1 point.
		assertEquals(MathUtils.getNumberString(AppTools.calculate(String.valueOf(p.apr + 1), p.time_limit, "500",
				p.style, false)), text(buy, R.id.earning_money));
		click(buy.findViewById(R.id.pay_commit_btn));
		webStep(buy);
		follow(InvestSucceedAct.class);
		// 800 - 500 = 300: the rate-up coupon adds interest and takes nothing off the price.
		assertEquals(300, user.use_money, 0.001);
		State.Tender t = last(server.state.tenders);
		assertTrue(t.user == user && t.money == 500);
		assertEquals(Coupon.USED, server.state.couponsOf(user, Coupon.UP_RATE).get(0).status);
		assertEquals(Coupon.UNUSED, server.state.couponsOf(user, Coupon.RED_PACKET).get(1).status);
	}

	@Test
	public void aDirectionalProductAsksItsPasswordAndThePayPassword() throws Exception {
		State.User user = investor("13300000003", 5000);
		user.paypassword = "135790";
		// Keeps the last product in the server's list that has a product password; `p` stays null
		// if none has one.
		State.Product p = null;
		for (State.Product q : server.state.products) {
			p = q.pwd != null ? q : p;
		}
		// The pay password was set on the server's user above, so the pay dialog's second field is
		// checked against it later.
		BuyAct buy = buy(detail(p));
		type(buy, "1000");
		click(buy.findViewById(R.id.pay_commit_btn));
		// One dialog asks for both passwords. `input_psw` takes the product password and is
		// visible only because this product has one; `inpunt_trade_psw` takes the pay password.
		Dialog pay = ShadowDialog.getLatestDialog();
		assertEquals("账户余额支付", ((TextView) pay.findViewById(R.id.dia_tv_title)).getText().toString());
		assertEquals("￥1000.00", ((TextView) pay.findViewById(R.id.dia_tv_hint)).getText().toString());
		EditText pwd = (EditText) pay.findViewById(R.id.input_psw);
		assertEquals(View.VISIBLE, pwd.getVisibility());
		// A wrong product password is refused with a toast before any web view opens.
		pwd.setText("123456");
		click(pay.findViewById(R.id.dia_tv_ensuere));
		waitFor(toasted("定向密码错误"));

		// the right product password, a wrong pay password: the page refuses, the web view stays
		click(buy.findViewById(R.id.pay_commit_btn));
		pay = ShadowDialog.getLatestDialog();
		((EditText) pay.findViewById(R.id.input_psw)).setText(p.pwd);
		((EditText) pay.findViewById(R.id.inpunt_trade_psw)).setText("000000");
		click(pay.findViewById(R.id.dia_tv_ensuere));
		waitFor(started());
		WebViewMarkAct web = follow(WebViewMarkAct.class);
		webPage((WebView) web.findViewById(R.id.web_view));
		assertEquals("支付密码错误", toast());
		assertFalse(web.isFinishing());
		assertEquals(5000, user.use_money, 0.001);
		// back from the web view: the buying screen closes, nothing was bought
		web.onBackPressed();
		back(web, buy);
		assertTrue(buy.isFinishing());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// The old buying screen has finished, so the third try starts again from a fresh detail
		// screen.
		buy = buy(detail(p));
		type(buy, "1000");
		click(buy.findViewById(R.id.pay_commit_btn));
		pay = ShadowDialog.getLatestDialog();
		((EditText) pay.findViewById(R.id.input_psw)).setText(p.pwd);
		((EditText) pay.findViewById(R.id.inpunt_trade_psw)).setText("135790");
		click(pay.findViewById(R.id.dia_tv_ensuere));
		waitFor(started());
		webStep(buy);
		follow(InvestSucceedAct.class);
		// 5000 - 1000 = 4000 once both passwords are right.
		assertEquals(4000, user.use_money, 0.001);
		assertTrue(last(server.state.tenders).user == user);
	}

	@Test
	public void theNewcomersProductIsBoughtWithExperienceMoneyOnly() throws Exception {
		State.User user = investor("13300000004", 1000);
		List<Coupon> experience = server.state.couponsOf(user, Coupon.EXPERIENCE);
		// the 1000 yuan voucher's id holds the (expired) 500 yuan one's digits, as 112 holds 12
		experience.get(0).id = Integer.parseInt("1" + experience.get(1).id);
		// The first loan product is the newcomers' one. Its unsold amount is the limit the voucher
		// screen's notice shows.
		State.Product p = product(0);
		double rest = p.account_wait;
		BuyAct buy = buy(detail(p));
		// Both coupon rows show refusals in place of choices for this product.
		assertEquals("新手标不能使用红包|新手标不能使用加息券|", text(buy, R.id.red_packet_label) + "|"
				+ text(buy, R.id.up_rate_label) + "|");
		// A cash amount is refused; only experience vouchers may pay for this product.
		type(buy, "100");
		click(buy.findViewById(R.id.pay_commit_btn));
		assertEquals("\"新手专享\"标只能使用体验券投资", toast());
		// With the amount cleared and no voucher chosen, the commit asks for a voucher.
		// `started().call()` is checked once, without waiting, to show that no screen was opened.
		type(buy, "");
		click(buy.findViewById(R.id.pay_commit_btn));
		assertEquals("请选择体验券", toast());
		assertFalse(started().call());

		click(buy.findViewById(R.id.experience_item));
		InvestExperienceAct experiences = follow(InvestExperienceAct.class);
		assertEquals("当前标可使用体验券金额为" + rest, text(experiences, R.id.redpacket_tv_notice));
		PullToRefreshListView list = (PullToRefreshListView) experiences.findViewById(R.id.redpacket_listview);
		// Only one row loads because the 500 yuan voucher is still expired.
		waitFor(pullRows(list, 1));
		list.getRefreshableView().performItemClick(null, 1, 1);
		click(experiences.findViewById(R.id.actionbar_ll_right));
		back(experiences, buy);
		assertEquals("1000.0", text(buy, R.id.experience_amount_tv));
		// chosen again, the 500 yuan one usable now: the 1000 yuan one alone shows chosen
		experience.get(1).expired_time = experience.get(0).expired_time;
		click(buy.findViewById(R.id.experience_item));
		experiences = follow(InvestExperienceAct.class);
		list = (PullToRefreshListView) experiences.findViewById(R.id.redpacket_listview);
		waitFor(pullRows(list, 2));
		click(experiences.findViewById(R.id.actionbar_ll_right));
		back(experiences, buy);
		assertEquals("1000.0", text(buy, R.id.experience_amount_tv));
		click(buy.findViewById(R.id.pay_commit_btn));
		webStep(buy);
		follow(InvestSucceedAct.class);

		// the platform's money: the balance stays, the experience money is used
		assertEquals(1000, user.use_money, 0.001);
		assertEquals(Coupon.USED, server.state.couponsOf(user, Coupon.EXPERIENCE).get(0).status);
	}

	@Test
	public void buyAFlowProduct() throws Exception {
		State.User user = investor("13300000005", 5000);
		// Copies already sold are read before buying, so the expected remainder is total minus
		// sold.
		State.Flow f = server.state.flows.get(3);
		int sold = f.yes_copies;
		Intent intent = new Intent();
		intent.putExtra("id", f.id);
		intent.putExtra("uuid", f.uuid);
		final FlowDetailAct detail = start(FlowDetailAct.class, intent);
		// The detail screen has loaded once the product name is filled in.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(detail, R.id.invest_product_name).length() > 0;
			}
		});
		click(detail.findViewById(R.id.invest_btn));
		waitFor(started());
		final FBuyAct buy = follow(FBuyAct.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(buy, R.id.available_flow_balance).length() > 0;
			}
		});
		// Unlike the loan screen, the flow balance is shown with one decimal, as "5000.0".
		assertEquals("5000.0|" + f.each_money + "|" + (f.total_copies - sold), text(buy, R.id.available_flow_balance)
				+ "|" + text(buy, R.id.each_money) + "|" + text(buy, R.id.remain_copies));
		// Three presses of plus take the copies from empty to 3.
		click(buy.findViewById(R.id.plus_layout));
		click(buy.findViewById(R.id.plus_layout));
		click(buy.findViewById(R.id.plus_layout));
		assertEquals("3", text(buy, R.id.input_amount_edit));
		// 3 copies at 1000 each give 3000.0, the same sum the server's flow tender records below.
		assertEquals("3000.0", text(buy, R.id.pay_actual));
		// 6 copies would cost 6000, more than the 5000 balance, so the recharge dialog appears and
		// is dismissed.
		type(buy, "6");
		click(buy.findViewById(R.id.pay_commit_btn));
		assertEquals("提示|账户余额不足，请先充值|取消|去充值|",
				texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
		ShadowDialog.getLatestDialog().dismiss();

		type(buy, "3");
		click(buy.findViewById(R.id.pay_commit_btn));
		assertTrue(webStep(buy).contains("购买成功，共3份"));
		assertTrue(buy.isFinishing());
		// 5000 - 3000 = 2000 after buying 3 copies.
		assertEquals(2000, user.use_money, 0.001);
		State.FlowTender t = last(server.state.flowTenders);
		assertTrue(t.user == user && t.copies == 3 && t.money == 3000);
	}

	@Test
	public void buyABond() throws Exception {
		State.User user = investor("13300000006", 5000);
		State.User seller;
		State.Bond b;
		// The seller, the tender, its repayment plan and the bond are added while holding the
		// server state's lock. This keeps them from interleaving with other code that synchronizes
		// on the same state.
		synchronized (server.state) {
			seller = server.state.addUser("13300000007", "abc123");
			State.Product p = product(5);
			// The seller's 3000 yuan tender is dated 2 × 24 × 3600 = 172800 seconds back, so two
			// days of interest have built up by the time of the sale.
			State.Tender t = server.state.tender(seller, p, 3000, System.currentTimeMillis() / 1000 - 2 * 24 * 3600);
			server.state.plan(t, p.apr, 0);
			b = server.state.bond(t, 1, System.currentTimeMillis() / 1000);
		}
		Intent intent = new Intent();
		intent.putExtra("id", b.id);
		intent.putExtra("uuid", b.uuid);
		final BondDetailAct detail = start(BondDetailAct.class, intent);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The detail screen's content is shown only once the bond has loaded.
				return detail.findViewById(R.id.product_ll_all).isShown();
			}
		});
		click(detail.findViewById(R.id.invest_btn));
		waitFor(started());
		final BuyAct buy = follow(BuyAct.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(buy, R.id.invest_max).length() > 0;
			}
		});
		// Red packets cannot be chosen for a bond.
		assertEquals(View.GONE, buy.findViewById(R.id.red_packet_item).getVisibility());
		// The minimum is 100.0, and the maximum is the whole 3000 of the seller's tender.
		assertEquals("100.0|3000.0|5000.00", text(buy, R.id.invest_min) + "|" + text(buy, R.id.invest_max) + "|"
				+ text(buy, R.id.bond_discount_money));
		type(buy, "1000");
		// The price the screen shows is kept so it can be compared with what the server actually
		// charged.
		String pay = text(buy, R.id.pay_actual);
		click(buy.findViewById(R.id.pay_commit_btn));
		assertTrue(webStep(buy).contains("购买成功"));
		InvestSucceedAct succeed = follow(InvestSucceedAct.class);
		click(succeed.findViewById(R.id.look_detail_btn));
		// The success screen's detail button goes back to the bond's detail screen.
		next(BondDetailAct.class);

		// 1% off, plus the interest accrued in the two days since the tender, in cents as charged
		double paid = 5000 - user.use_money;
		assertEquals(Double.parseDouble(pay), paid, 0.001);
		// Parsing and reprinting the price makes the comparison independent of how the price field
		// formats it, e.g. "990.5" becomes "-990.5".
		assertEquals("-" + Double.parseDouble(pay), text(succeed, R.id.invest_amount));
		// 1000 at 1% off is 990, and two days' interest on 1000 stays under one yuan, so the
		// charge lies in [990, 991).
		assertTrue(paid >= 990 && paid < 991);
		State.BondTender t = last(server.state.bondTenders);
		// The bond tender records the face amount of 1000, not the discounted price.
		assertTrue(t.user == user && t.bond == b && t.tender_money == 1000);
	}

	@Test
	public void aProductThatFailedToLoadIsNotBought() throws Exception {
		investor("13300000009", 5000);
		Intent intent = new Intent();
		// No product has id 999999, so the screens' loads fail.
		intent.putExtra("id", 999999);
		intent.putExtra("apr", "10");
		intent.putExtra("time", "3");
		FBuyAct flow = start(FBuyAct.class, intent);
		// The flow buying screen reports the missing item. Typing and committing afterwards must
		// start nothing.
		waitFor(toasted("该项目不存在"));
		type(flow, "1");
		click(flow.findViewById(R.id.pay_commit_btn));
		BuyAct buy = start(BuyAct.class, intent);
		// The second toast is the loan buying screen's own failed load, following the flow
		// screen's one.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		type(buy, "100");
		click(buy.findViewById(R.id.pay_commit_btn));
		click(buy.findViewById(R.id.red_packet_item));
		click(buy.findViewById(R.id.experience_item));
		click(buy.findViewById(R.id.up_rate_item));
		// No click on either failed screen has started an activity.
		assertFalse(started().call());
	}

	@Test
	public void thePayPasswordConfirmSendsTheInvestmentDirectly() throws Exception {
		// `loggedIn` leaves the pay account flag unset. `final` lets the callable below read the
		// user.
		final State.User user = loggedIn("13300000008", 2000);
		user.paypassword = "246810";
		State.Product p = product(4);
		Intent intent = new Intent();
		// The confirm screen gets the amount and product uuid straight from the intent, with no
		// buying screen before it.
		intent.putExtra("money", "1000");
		intent.putExtra("uuid", String.valueOf(p.uuid));
		PayPasswordConfirmAct confirm = start(PayPasswordConfirmAct.class, intent);
		EditText pwd = (EditText) confirm.findViewById(R.id.inpunt_pay_password);
		pwd.setText("111111");
		click(confirm.findViewById(R.id.commit_btn));
		// A wrong pay password is refused and nothing is charged.
		waitFor(toasted("支付密码错误"));
		assertEquals(2000, user.use_money, 0.001);

		pwd.setText("246810");
		// The tender count is taken before the commit, so exactly one new tender can be checked.
		int tenders = server.state.tenders.size();
		click(confirm.findViewById(R.id.commit_btn));
		// The investment is sent in the background, so the test polls until the server's balance
		// has dropped to 1000.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return user.use_money == 1000;
			}
		});
		assertEquals(tenders + 1, server.state.tenders.size());
	}

	/** a logged-in user with the balance and the pay account opened */
	private static State.User investor(String phone, double balance) {
		State.User user = loggedIn(phone, balance);
		// A tpp_status of 1 is what this helper adds to `loggedIn`; the payment-confirm test omits
		// it by calling `loggedIn` directly.
		user.tpp_status = 1;
		return user;
	}

	/** the loan product at that place in the market */
	private static State.Product product(int i) {
		return server.state.products.get(i);
	}

	private static ProductDetailAct detail(State.Product p) throws Exception {
		Intent intent = new Intent();
		intent.putExtra("id", p.id);
		intent.putExtra("uuid", p.uuid);
		final ProductDetailAct detail = start(ProductDetailAct.class, intent);
		// The detail screen has its server data once the product name is non-empty; the invest
		// button is used only after that.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(detail, R.id.invest_product_name).length() > 0;
			}
		});
		return detail;
	}

	/** invest on the product's detail: the buying screen, with the server's figures */
	private static BuyAct buy(ProductDetailAct detail) throws Exception {
		click(detail.findViewById(R.id.invest_btn));
		waitFor(started());
		final BuyAct buy = follow(BuyAct.class);
		// The buying screen's figures have arrived once the maximum field is filled in.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(buy, R.id.invest_max).length() > 0;
			}
		});
		return buy;
	}

	/**
	 * the web view the screen opened: its page (fetched from the server, as the browser would) does the work and
	 * answers through android.webReturn; the web view's result goes back to the screen; returns the page
	 */
	private static String webStep(Activity caller) throws Exception {
		WebViewMarkAct web = follow(WebViewMarkAct.class);
		String html = webPage((WebView) web.findViewById(R.id.web_view));
		// The page's HTML is the assertion message, so a web view that did not finish prints what
		// it showed.
		assertTrue(html, web.isFinishing());
		// Hands the web view's result to the calling screen, which reacts to it, e.g. by finishing
		// after a success.
		back(web, caller);
		return html;
	}

	private static void type(Activity a, String s) {
		((EditText) a.findViewById(R.id.input_amount_edit)).setText(s);
	}

	private static <T> T last(List<T> list) {
		// Throws `IndexOutOfBoundsException` on an empty list, which fails the test when no tender
		// was recorded.
		return list.get(list.size() - 1);
	}

}
