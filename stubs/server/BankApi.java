/*
 * Stand-in for the platform's server: bank cards (list, the supported banks, bind, remove), recharge (the payment
 * page, which records the recharge and leaves it waiting for payment) and withdrawal (the money leaves the usable
 * balance and stays frozen while the withdrawal is pending). All of it needs the pay account opened (tpp_status 1).
 */
package server;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

class BankApi {

	static void register(StubServer server) {
		server.on("account/banklist.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return Call.obj("banklist", call.state.cardsOf(call.user()));
			}
		});
		server.on("account/toAddBank.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = opened(call);
				return Call.obj("supports_bank_list", call.state.banks, "realname", u.realname == null ? "" : u.realname,
						"session_id", session());
			}
		});
		server.on("account/addBank.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return addBank(call);
			}
		});
		server.on("account/disableBank.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.BankCard c = State.first(call.state.cardsOf(call.user()), x -> x.bank_id == call.num("bank_id"));
				if (c == null) {
					throw Refusal.no("银行卡不存在");
				}
				call.state.cards.remove(c);
				return null;
			}
		});
		server.on("account/toRecharge.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = withCard(call);
				return Call.obj("session_id", session(), "use_money", u.use_money, "banklist", call.state.cardsOf(u));
			}
		});
		server.on("account/doRecharge.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) {
				try {
					State.Recharge r = recharge(call);
					// the payment service is not here: the page says that nothing is paid yet
					return StubServer.Page.webReturn("0", "充值订单" + r.id + "：" + money(r.money) + "元，等待支付",
							"充值订单已提交，等待支付");
				} catch (Refusal refusal) {
					return StubServer.Page.webReturn("0", refusal.getMessage());
				}
			}
		});
		server.on("account/toCash.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = opened(call);
				return Call.obj("use_money", u.use_money, "session_id", session(), "banklist", call.state.cardsOf(u));
			}
		});
		server.on("account/doCash.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return cash(call);
			}
		});
		for (final State.Bank b : State.banks()) {
			server.on("banklogo/" + b.nid + ".png", new StubServer.Api() {
				@Override
				public Object answer(Call call) {
					return HomeApi.picture(new Color(0x336699 + b.id * 0x0A1020));
				}
			});
		}
	}

	/** the logged-in user, whose pay account must be open */
	static State.User opened(Call call) throws Refusal {
		State.User u = call.user();
		if (u.tpp_status != 1) {
			throw Refusal.no("请先开通资金托管账户");
		}
		return u;
	}

	/** the logged-in user with the pay account open and a bound card: recharges are paid from the card */
	static State.User withCard(Call call) throws Refusal {
		State.User u = opened(call);
		if (call.state.cardsOf(u).isEmpty()) {
			throw Refusal.no("请先绑定银行卡");
		}
		return u;
	}

	static String session() {
		return UUID.randomUUID().toString();
	}

	static Object addBank(Call call) throws Refusal {
		State.User u = opened(call);
		State.Bank bank = State.first(call.state.banks, b -> b.id == call.num("id"));
		if (bank == null) {
			throw Refusal.no("请选择开户银行");
		}
		String no = call.need("bank_no", "请输入银行卡号").replace(" ", "");
		if (!no.matches("\\d{15,19}")) {
			throw Refusal.no("请输入正确的银行卡号");
		}
		String province = call.need("province", "请选择开户地区");
		String city = call.need("city", "请选择开户地区");
		String branch = call.need("branch", "请输入开户支行");
		if (!call.state.cardsOf(u).isEmpty()) {
			throw Refusal.no("每个账户只能绑定一张银行卡");
		}
		if (State.first(call.state.cards, x -> x.bank_no.equals(no)) != null) {
			throw Refusal.no("该银行卡已被绑定");
		}
		State.BankCard c = call.state.bindCard(u, bank, no, province, city, branch);
		return Call.obj("bank_id", c.bank_id);
	}

	static State.Recharge recharge(Call call) throws Refusal {
		State.User u = withCard(call);
		double money = State.round2(call.money("money"));
		if (money <= 0) {
			throw Refusal.no("请输入正确的充值金额");
		}
		State.Recharge r = new State.Recharge();
		r.id = call.state.nextId();
		r.user = u;
		r.money = money;
		r.addtime = now();
		call.state.recharges.add(r);
		return r;
	}

	static Map<String, Object> cash(Call call) throws Refusal {
		State.User u = opened(call);
		double money = State.round2(call.money("money"));
		if (money <= 0) {
			throw Refusal.no("请输入正确的提现金额");
		}
		State.BankCard card = State.first(call.state.cardsOf(u), x -> x.bank_no.equals(call.str("bank_no")));
		if (card == null) {
			throw Refusal.no("请先绑定银行卡");
		}
		if (u.paypassword == null) {
			throw Refusal.no("请先设置支付密码");
		}
		if (!InvestApi.decode(call.str("paypwd")).equals(u.paypassword)) {
			throw Refusal.no("支付密码错误");
		}
		if (money > u.use_money) {
			throw Refusal.no("可用余额不足");
		}
		State.Cash c = new State.Cash();
		c.id = call.state.nextId();
		c.user = u;
		c.card = card;
		c.money = money;
		c.fee = 0;
		c.addtime = now();
		call.state.cashes.add(c);
		u.use_money = State.round2(u.use_money - money);
		u.no_use_money = State.round2(u.no_use_money + money);
		return Call.obj("cash_id", c.id, "use_money", u.use_money);
	}

	static String money(double d) {
		return String.format("%.2f", d);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
