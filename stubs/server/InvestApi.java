/*
 * Stand-in for the platform's server: buying. The buying screens' figures (invest/toInvest.html for a loan product,
 * bond/toBond.html for a bond, invest/toInvestFlowProject.html for a flow product, each giving a session id good for
 * one purchase), a directional product's password (invest/checkPwd.html), and the purchase itself: the pages the app
 * opens in its web view (invest/doInvest.html, bond/doBond.html, invest/doInvestFlowProject.html) really buy when
 * fetched and tell the app the outcome through android.webReturn; invest/doInvest.html also takes a plain form post
 * with the pay password (PayPasswordConfirmFrag). Money really moves: the balance falls (less the red packets used),
 * the product's rest falls, a tender and its repayment plan appear (the user's collection follows it), the coupons
 * used are used; a bond's price goes to its seller.
 */
package server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

class InvestApi {

	/** the part of an investment red packets may pay */
	static final double RED_RATE = 0.05;

	static void register(StubServer server) {
		server.on("invest/toInvest.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				State.Product p = DetailApi.product(call);
				boolean newcomers = p.type == 0;
				int reds = State.where(call.state.couponsOf(u, State.Coupon.RED_PACKET),
						c -> c.usable() && c.type == 0).size();
				int rates = usable(call.state, u, State.Coupon.UP_RATE);
				int experiences = usable(call.state, u, State.Coupon.EXPERIENCE);
				return Call.obj("account_wait", p.account_wait, "lowest_account", (long) p.lowest_account,
						"most_account", (long) p.most_account, "use_money", u.use_money,
						// 0: the newcomers' product, bought with experience money only
						"category", newcomers ? 0 : 1, "is_directional", p.pwd == null ? 0 : 1,
						"red_envelope_count", reds, "red_rate", RED_RATE, "rate_count", rates, "up_rate_count", rates,
						"canUseExperience", newcomers ? 1 : 0, "can_use_experience", newcomers ? 1 : 0,
						"experienceCount", experiences, "experience_count", experiences,
						"canUseExperienceMoney", newcomers ? p.account_wait : 0,
						"can_tender", DetailApi.canTender(call.state, p, u.user_id), "freeze", 0,
						"session_id", session(call.state, u));
			}
		});
		server.on("invest/checkPwd.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				call.user();
				State.Product p = DetailApi.product(call);
				if (p.pwd != null && !p.pwd.equals(call.str("pwd"))) {
					throw Refusal.no(call.str("pwd").isEmpty() ? "定向密码不能为空!" : "定向密码错误");
				}
				return null;
			}
		});
		server.on("invest/doInvest.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				if (!"GET".equals(call.method)) {
					return invest(call, false);
				}
				try {
					State.Tender t = invest(call, true);
					return StubServer.Page.webReturn("1", "投资成功，投资金额" + BankApi.money(t.money) + "元");
				} catch (Refusal r) {
					return StubServer.Page.webReturn("0", r.getMessage());
				}
			}
		});
		server.on("invest/toInvestFlowProject.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				State.Flow f = DetailApi.flow(call);
				String session = session(call.state, u);
				return Call.obj("each_money", f.each_money, "start_copies", f.start_copies,
						"total_copies", f.total_copies, "yes_copies", f.yes_copies, "use_money", u.use_money,
						"is_pay_lock", 0, "tpp_status", u.tpp_status, "session_id", session, "seesion_id", session);
			}
		});
		server.on("invest/doInvestFlowProject.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) {
				try {
					State.FlowTender t = flowInvest(call);
					return StubServer.Page.webReturn("1", "购买成功，共" + t.copies + "份，" + BankApi.money(t.money) + "元");
				} catch (Refusal r) {
					return StubServer.Page.webReturn("0", r.getMessage());
				}
			}
		});
		server.on("bond/toBond.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				State.Bond b = DetailApi.bond(call);
				return Call.obj("account_wait", b.account_wait, "use_money", u.use_money,
						"earnings", accrued(call.state, b), "min_bond_money", b.min_bond_money,
						"session_id", session(call.state, u));
			}
		});
		server.on("bond/doBond.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) {
				try {
					State.BondTender t = bondInvest(call);
					return StubServer.Page.webReturn("1", "购买成功，受让金额" + BankApi.money(t.tender_money) + "元");
				} catch (Refusal r) {
					return StubServer.Page.webReturn("0", r.getMessage());
				}
			}
		});
	}

	/**
	 * a tender on a loan product: from the web view (page: needs the buying screen's session id; the pay password
	 * only when sent) or posted with the pay password; a directional product needs its password (Base64 encoded)
	 */
	static State.Tender invest(Call call, boolean page) throws Refusal {
		State state = call.state;
		State.User u = call.user();
		State.Product p = DetailApi.product(call);
		if (page) {
			checkSession(call, u);
		}
		if (!page || !call.str("paypwd").isEmpty()) {
			payPassword(u, call.str("paypwd"));
		}
		if (p.pwd != null && !p.pwd.equals(decode(call.str("pwd")))) {
			throw Refusal.no(call.str("pwd").isEmpty() ? "定向密码不能为空!" : "定向密码错误");
		}
		if (p.status != 1 || p.account_wait <= 0) {
			throw Refusal.no("该项目已满标");
		}
		double money = State.round2(call.money("money"));
		List<State.Coupon> reds = coupons(call, u, State.Coupon.RED_PACKET, "red_envelope_ids", "红包");
		List<State.Coupon> experiences = coupons(call, u, State.Coupon.EXPERIENCE, "experience_ids", "体验券");
		State.Coupon up = null;
		if (call.num("up_rate_id") > 0) {
			up = usable(state.coupon(u, State.Coupon.UP_RATE, call.num("up_rate_id")), "加息券");
		}
		double red = 0, experience = 0;
		for (State.Coupon c : reds) {
			red += c.amount;
		}
		for (State.Coupon c : experiences) {
			experience += c.amount;
		}
		if (p.type == 0) {
			if (DetailApi.canTender(state, p, u.user_id) == 0) {
				throw Refusal.no("仅限新手投资");
			}
			if (money > 0) {
				throw Refusal.no("\"新手专享\"标只能使用体验券投资");
			}
			if (experiences.isEmpty()) {
				throw Refusal.no("请选择体验券");
			}
			if (experience > p.account_wait) {
				throw Refusal.no("当前标可使用体验券金额为" + p.account_wait);
			}
			if (!reds.isEmpty() || up != null) {
				throw Refusal.no("新手标不能使用红包和加息券");
			}
		} else {
			if (!experiences.isEmpty()) {
				throw Refusal.no("不支持体验券投标");
			}
			if (money <= 0) {
				throw Refusal.no("请输入投资金额");
			}
			if (money % 10 != 0) {
				throw Refusal.no("请输入以10为倍数的投标金额！");
			}
			if (p.account_wait >= p.lowest_account && money < p.lowest_account) {
				throw Refusal.no("投资金额必须不低于起投金额");
			}
			if (p.account_wait < p.lowest_account && money < p.account_wait) {
				throw Refusal.no("请输入全部剩余可投金额!");
			}
			if (money > p.account_wait) {
				throw Refusal.no("投资金额必须小于等于剩余可投金额");
			}
			if (p.most_account > 0 && money > p.most_account) {
				throw Refusal.no("投资金额不能高于单笔最高投资金额");
			}
			for (State.Coupon c : reds) {
				if (c.type != 0) {
					throw Refusal.no("现金红包不能用于投资");
				}
			}
			if (red > money * RED_RATE + 0.001) {
				throw Refusal.no("红包使用总额不得超过" + BankApi.money(money * RED_RATE) + "元");
			}
		}
		double pay = State.round2(money - red);
		if (pay > u.use_money) {
			throw Refusal.no("可用余额不足，请先充值");
		}
		// everything checked: the money moves
		List<State.Coupon> used = new ArrayList<State.Coupon>(reds);
		used.addAll(experiences);
		if (up != null) {
			used.add(up);
		}
		for (State.Coupon c : used) {
			state.use(c, State.Coupon.USED);
		}
		u.use_money = State.round2(u.use_money - pay);
		State.Tender t = state.tender(u, p, money + experience, System.currentTimeMillis() / 1000);
		state.plan(t, p.apr + (up == null ? 0 : up.up_apr), experience);
		state.message(u, "投资成功", "您已成功投资" + p.name + "，投资金额" + BankApi.money(t.money) + "元"
				+ (red > 0 ? "（红包抵扣" + BankApi.money(red) + "元）" : "") + "，预期收益" + BankApi.money(t.interest) + "元。");
		state.investSessions.remove(u);
		return t;
	}

	/** copies of a flow product bought from the web view */
	static State.FlowTender flowInvest(Call call) throws Refusal {
		State.User u = call.user();
		State.Flow f = DetailApi.flow(call);
		checkSession(call, u);
		int copies = (int) call.num("tCopies");
		int remaining = f.total_copies - f.yes_copies;
		if (copies <= 0) {
			throw Refusal.no("购买份数不能为空");
		}
		if (remaining <= 0) {
			throw Refusal.no("该项目已售罄");
		}
		if (copies > remaining) {
			throw Refusal.no("剩余份数不足");
		}
		if (f.start_copies <= remaining && copies < f.start_copies) {
			throw Refusal.no("投资份数必须大于等于起投份数");
		}
		if (f.start_copies > remaining && copies != remaining) {
			throw Refusal.no("请购买剩余全部份数");
		}
		double pay = (double) copies * f.each_money;
		if (pay > u.use_money) {
			throw Refusal.no("可用余额不足，请先充值");
		}
		u.use_money = State.round2(u.use_money - pay);
		State.FlowTender t = call.state.flowTender(u, f, copies, System.currentTimeMillis() / 1000);
		call.state.plan(t);
		call.state.message(u, "投资成功", "您已成功购买" + f.name + " " + copies + "份，投资金额" + BankApi.money(pay) + "元。");
		call.state.investSessions.remove(u);
		return t;
	}

	/**
	 * part of a bond bought from the web view: the buyer pays the claim less the bond's discount plus its share of the
	 * interest accrued since the last repayment; the seller gets it, and the claim's rows pass to the buyer
	 */
	static State.BondTender bondInvest(Call call) throws Refusal {
		State.User u = call.user();
		State.Bond b = DetailApi.bond(call);
		checkSession(call, u);
		if (b.user == u) {
			throw Refusal.no("不能购买自己转让的债权");
		}
		double money = State.round2(call.money("money"));
		if (money <= 0) {
			throw Refusal.no("请输入购买金额");
		}
		if (b.account_wait <= 0) {
			throw Refusal.no("该债权已转让完毕");
		}
		if (money > b.account_wait) {
			throw Refusal.no("购买金额必须小于等于剩余可购金额");
		}
		if (b.account_wait >= b.min_bond_money && money < b.min_bond_money) {
			throw Refusal.no("购买金额必须不低于最低受让金额" + BankApi.money(b.min_bond_money) + "元");
		}
		if (b.account_wait < b.min_bond_money && money != b.account_wait) {
			throw Refusal.no("请购买全部剩余金额");
		}
		double pay = State.round2(money - money * b.bond_apr / 100 + accrued(call.state, b) * money / b.account_wait);
		if (pay > u.use_money) {
			throw Refusal.no("可用余额不足，请先充值");
		}
		u.use_money = State.round2(u.use_money - pay);
		b.user.use_money = State.round2(b.user.use_money + pay);
		State.BondTender t = call.state.bondTender(u, b, money, System.currentTimeMillis() / 1000);
		call.state.plan(t);
		call.state.message(u, "债权购买成功", "您已成功受让" + b.name + "的债权" + BankApi.money(money) + "元，实付"
				+ BankApi.money(pay) + "元。");
		call.state.message(b.user, "债权转让成功", "您转让的" + b.name + "的债权已售出" + BankApi.money(money) + "元，收到"
				+ BankApi.money(pay) + "元。");
		call.state.investSessions.remove(u);
		return t;
	}

	/** the interest the seller's remaining claim has earned since its last repayment (or since the tender) */
	static double accrued(State state, State.Bond b) {
		long now = System.currentTimeMillis() / 1000;
		long from = b.tender.addtime;
		for (State.Repayment r : RecordApi.own(state, b.tender)) {
			if (r.status == 1) {
				from = r.repayment_time;
			} else {
				double part = Math.max(0, Math.min(1, (now - from) / (double) Math.max(1, r.repayment_time - from)));
				return State.round2(r.interest * part);
			}
		}
		return 0;
	}

	/** a new session id for the user's buying screen */
	static String session(State state, State.User u) {
		String session = UUID.randomUUID().toString();
		state.investSessions.put(u, session);
		return session;
	}

	/** the web step carries the session id its buying screen was given, good for one purchase */
	static void checkSession(Call call, State.User u) throws Refusal {
		String session = call.state.investSessions.get(u);
		if (session == null || !session.equals(call.str("session_id"))) {
			throw Refusal.no("该页面已失效，请重新进入投资页面");
		}
	}

	static void payPassword(State.User u, String base64) throws Refusal {
		if (u.paypassword == null) {
			throw Refusal.no("请先设置支付密码");
		}
		if (base64.isEmpty()) {
			throw Refusal.no("请输入支付密码");
		}
		if (!u.paypassword.equals(decode(base64))) {
			throw Refusal.no("支付密码错误");
		}
	}

	static String decode(String base64) {
		try {
			return new String(Base64.getMimeDecoder().decode(base64), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** the user's usable coupons of the ids (comma separated) the key gives */
	static List<State.Coupon> coupons(Call call, State.User u, int kind, String key, String name) throws Refusal {
		List<State.Coupon> list = new ArrayList<State.Coupon>();
		for (String id : call.str(key).split(",")) {
			if (!id.trim().isEmpty()) {
				long n;
				try {
					n = Long.parseLong(id.trim());
				} catch (NumberFormatException e) {
					n = 0;
				}
				State.Coupon c = usable(call.state.coupon(u, kind, n), name);
				if (!list.contains(c)) {
					list.add(c);
				}
			}
		}
		return list;
	}

	static State.Coupon usable(State.Coupon c, String name) throws Refusal {
		if (c == null) {
			throw Refusal.no("该" + name + "不存在");
		}
		if (!c.usable()) {
			throw Refusal.no("该" + name + (c.expired() ? "已过期" : "已使用"));
		}
		return c;
	}

	static int usable(State state, State.User u, int kind) {
		return State.where(state.couponsOf(u, kind), c -> c.usable()).size();
	}
}
