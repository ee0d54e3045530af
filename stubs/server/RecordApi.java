/*
 * Stand-in for the platform's server: the user's records, one page of ten at a time. Investments
 * (account/myInvestList.html: the user's loan tenders, status 0 still collecting, 8 settled), repayments to collect
 * and collected (account/myCollectionList.html: the rows of the user's repayment plans, status 0 waiting, 1 repaid),
 * recharges (account/rechargeLogList.html) and withdrawals (account/cashLogList.html). Bond transfers: the claims the
 * user may sell (bond/saleableBondList.html: own loan tenders with capital still waiting, not on sale), offering one
 * (bond/addBond.html: the whole waiting capital at a discount within the allowed range; it joins the bonds for sale),
 * the user's bonds for sale (bond/sellingBondList.html), the parts of them others bought (bond/soldBondList.html),
 * the parts of others' bonds the user bought (bond/boughtBondList.html), and the transfer agreement
 * (bond/bondLegal.html, a page).
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class RecordApi {

	/** the discount (% off the claim) a seller may give: the app's buttons step between these by 0.1 */
	static final double BOND_APR_L = 0.1, BOND_APR_H = 2.0;

	static void register(StubServer server) {
		server.on("account/myInvestList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				boolean settled = call.num("status") == 8;
				List<Object> list = new ArrayList<Object>();
				for (State.Tender t : State.newestFirst(call.state.tenders, x -> x.user == u)) {
					double wait = 0, yes = 0, waitCapital = 0;
					long end = 0;
					for (State.Repayment r : own(call.state, t)) {
						wait += r.status == 0 ? r.interest : 0;
						waitCapital += r.status == 0 ? r.capital : 0;
						yes += r.status == 1 ? r.interest : 0;
						end = Math.max(end, r.repayment_time);
					}
					if (settled != (wait <= 0 && waitCapital <= 0)) {
						continue;
					}
					list.add(Call.obj("uuid", t.product.uuid, "name", t.borrow_name, "money", t.money,
							"start_date", t.addtime, "end_date", day(end), "interest", t.interest,
							"wait_interest", State.round2(wait), "repayment_yes_interest", State.round2(yes),
							"status", settled ? 8 : 0, "status_str", settled ? "已结清" : "回款中",
							"apr", String.valueOf(t.product.apr), "up_apr", "0", "up_award", "0"));
				}
				return call.page("my_invest_list", list);
			}
		});
		server.on("account/myCollectionList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				int status = (int) call.num("status");
				List<Object> list = new ArrayList<Object>();
				// waiting: the next first; repaid: the latest first
				List<State.Repayment> rows = call.state.repaymentsOf(u);
				for (int k = 0; k < rows.size(); k++) {
					State.Repayment r = rows.get(status == 0 ? k : rows.size() - 1 - k);
					if (r.status == status) {
						list.add(Call.obj("name", r.borrow_name, "period", r.period + "/" + r.period_total,
								"capital", r.capital, "interest", r.interest, "repayment_time", r.repayment_time));
					}
				}
				return call.page("my_collection_list", list);
			}
		});
		server.on("account/rechargeLogList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return call.page("recharge_log_list", call.state.rechargesOf(call.user()));
			}
		});
		server.on("account/cashLogList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return call.page("cash_log_list", call.state.cashesOf(call.user()));
			}
		});
		server.on("bond/saleableBondList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				List<Object> list = new ArrayList<Object>();
				long now = System.currentTimeMillis() / 1000;
				for (State.Tender t : State.newestFirst(call.state.tenders, x -> x.user == u)) {
					double remain = selling(call.state, t) == null ? remain(call.state, t) : 0;
					if (remain <= 0) {
						continue;
					}
					long end = 0;
					for (State.Repayment r : own(call.state, t)) {
						end = Math.max(end, r.repayment_time);
					}
					list.add(Call.obj("id", t.id, "borrow_tender_id", t.id, "borrow_id", t.borrow_id, "kfid", 0,
							"type", 0, "borrow_name", t.borrow_name, "apr", t.product.apr, "tender_money", t.money,
							"remain_money", remain, "hold_days", Math.max(0, (end - now) / (24 * 3600)),
							"addtime", t.addtime));
				}
				java.util.Map<String, Object> page = call.page("saleable_bond_list", list);
				page.put("bond_apr_l", BOND_APR_L);
				page.put("bond_apr_h", BOND_APR_H);
				return page;
			}
		});
		server.on("bond/addBond.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return Call.obj("bond_id", addBond(call).id);
			}
		});
		server.on("bond/sellingBondList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				List<Object> list = new ArrayList<Object>();
				for (State.Bond b : State.newestFirst(call.state.bonds, x -> x.user == u && x.account_wait > 0)) {
					long next = 0;
					for (State.Repayment r : own(call.state, b.tender)) {
						if (r.status == 0 && (next == 0 || r.repayment_time < next)) {
							next = r.repayment_time;
						}
					}
					list.add(Call.obj("id", b.id, "borrow_name", b.tender.borrow_name, "apr", b.apr,
							"bond_apr", b.bond_apr, "bond_money", b.bond_money,
							"progress", State.round2((b.bond_money - b.account_wait) * 100 / b.bond_money),
							"addtime", b.addtime, "next_repayment_time", next));
				}
				return call.page("selling_bond_list", list);
			}
		});
		server.on("bond/soldBondList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				List<Object> list = new ArrayList<Object>();
				for (State.BondTender t : State.newestFirst(call.state.bondTenders, x -> x.bond.user == u)) {
					list.add(Call.obj("borrow_name", t.bond.tender.borrow_name, "bond_money", t.tender_money,
							"addtime", String.valueOf(t.addtime)));
				}
				return call.page("sold_bond_list", list);
			}
		});
		server.on("bond/boughtBondList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				List<Object> list = new ArrayList<Object>();
				for (State.BondTender t : State.newestFirst(call.state.bondTenders, x -> x.user == u)) {
					list.add(Call.obj("id", t.id, "borrow_name", t.bond.tender.borrow_name,
							"borrow_id", t.bond.borrow_id, "bond_name", t.bond.name, "apr", t.bond.apr,
							"bond_apr", t.bond.bond_apr, "tender_money", t.tender_money, "addtime", t.addtime));
				}
				return call.page("bought_bond_list", list);
			}
		});
		server.on("bond/bondLegal.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) {
				State.Product p = call.state.product(call.num("id"));
				return new StubServer.Page("<html><head><meta charset=\"utf-8\"><title>债权转让协议</title></head><body>"
						+ "<h3>债权转让协议</h3>"
						+ (p == null ? "" : "<p>标的：" + p.name + "，年利率" + p.apr + "%。</p>")
						+ "<p>一、转让人将其持有的上述标的项下尚未收回的本金及对应的剩余利息转让给受让人。</p>"
						+ "<p>二、转让价格为债权价值扣除折让后的金额，受让人另行支付转让人自上期回款日起应得的利息。</p>"
						+ "<p>三、债权转让成功后，该债权的后续回款归受让人所有；未转让完毕的部分仍归转让人所有。</p>"
						+ "<p>四、转让期间转让人不得撤销已售出的部分。</p>"
						+ "</body></html>");
			}
		});
	}

	/**
	 * offers the user's claim on one of the user's tenders for sale: the whole capital still waiting, at a discount
	 * within the allowed range; it joins the bonds for sale under the name given
	 */
	static State.Bond addBond(Call call) throws Refusal {
		State.User u = call.user();
		State.Tender t = State.first(call.state.tenders, x -> x.id == call.num("id") && x.user == u);
		if (t == null) {
			throw Refusal.no("该债权不存在");
		}
		if (selling(call.state, t) != null) {
			throw Refusal.no("该债权正在转让中");
		}
		double remain = remain(call.state, t);
		if (remain <= 0) {
			throw Refusal.no("该债权已无待收本金，不能转让");
		}
		String name = call.need("bond_name", "请输入债权名称!");
		double money = State.round2(call.money("bond_money"));
		if (Math.abs(money - remain) > 0.005) {
			throw Refusal.no("转让金额须为全部待收本金" + BankApi.money(remain) + "元");
		}
		double apr = call.money("bond_apr");
		if (apr < BOND_APR_L - 1e-9 || apr > BOND_APR_H + 1e-9) {
			throw Refusal.no("折让率须在" + BOND_APR_L + "%至" + BOND_APR_H + "%之间");
		}
		State.Bond b = call.state.bond(t, Math.round(apr * 100) / 100.0, System.currentTimeMillis() / 1000);
		b.name = name;
		b.bond_money = remain;
		b.account_wait = remain;
		return b;
	}

	/** the rows of the tender's plan its investor still holds (not the parts sold through bonds) */
	static List<State.Repayment> own(State state, State.Tender t) {
		return State.where(state.repaymentsOf(t.user), r -> r.tender == t && r.bondTender == null);
	}

	/** the capital the tender's investor still waits for */
	static double remain(State state, State.Tender t) {
		double capital = 0;
		for (State.Repayment r : own(state, t)) {
			capital += r.status == 0 ? r.capital : 0;
		}
		return State.round2(capital);
	}

	/** the tender's bond still for sale, or null */
	static State.Bond selling(State state, State.Tender t) {
		return State.first(state.bonds, b -> b.tender == t && b.account_wait > 0);
	}

	static String day(long seconds) {
		return seconds == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
	}
}
