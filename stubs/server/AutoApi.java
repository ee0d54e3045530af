/*
 * Stand-in for the platform's server: auto-invest. The user's setting (auto/detail.html); opening it, which goes
 * through the platform's authorization page in the web view, and changing it once open, answered as data (both
 * auto/modify.html: the app sends a change directly only while the setting is open); closing it (auto/autoClose.html,
 * a page); the tenders it made (auto/autoLogList.html). Tenders are made when a product is published
 * (State.publish).
 */
package server;

class AutoApi {

	static void register(StubServer server) {
		server.on("auto/detail.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return call.state.autoInvestOf(call.user());
			}
		});
		server.on("auto/modify.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u;
				try {
					u = call.user();
				} catch (Refusal r) {
					return StubServer.Page.webReturn("0", r.getMessage());
				}
				State.AutoInvest a = call.state.autoInvestOf(u);
				boolean opening = !a.enable;
				try {
					save(call, a);
				} catch (Refusal r) {
					if (opening) {
						return StubServer.Page.webReturn("0", r.getMessage());
					}
					throw r;
				}
				if (!call.state.autoInvests.contains(a)) {
					call.state.autoInvests.add(a);
				}
				return opening ? StubServer.Page.webReturn("1", "自动投标已开启") : null;
			}
		});
		server.on("auto/autoClose.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				try {
					State.AutoInvest a = call.state.autoInvestOf(call.user());
					if (!a.enable) {
						throw Refusal.no("自动投标未开启");
					}
					a.enable = false;
					return StubServer.Page.webReturn("1", "自动投标已关闭");
				} catch (Refusal r) {
					return StubServer.Page.webReturn("0", r.getMessage());
				}
			}
		});
		server.on("auto/autoLogList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return call.page("auto_log_list", call.state.autoLogsOf(call.user()));
			}
		});
	}

	/** checks the setting sent as the app checks it and keeps it, open */
	static void save(Call call, State.AutoInvest a) throws Refusal {
		int tenderStyle = (int) call.num("tenderStyle");
		int money = (int) call.num("money"), min = (int) call.num("min"), max = (int) call.num("max");
		int down = (int) call.num("timelimitDown"), up = (int) call.num("timelimitUp");
		String style = call.str("style");
		if (tenderStyle < 1 || tenderStyle > 3) {
			throw Refusal.no("请设置投资金额");
		}
		if (tenderStyle == 2 && money < 100 || tenderStyle == 3 && min < 100) {
			throw Refusal.no("投资金额不能少于100元");
		}
		if (tenderStyle == 3 && max < min) {
			throw Refusal.no("最高金额不能小于最低金额");
		}
		if (down > up) {
			throw Refusal.no("最短期限不能大于最长期限");
		}
		if (!style.matches("[123](,[123])*")) {
			throw Refusal.no("请选择还款方式");
		}
		a.enable = true;
		a.tenderStyle = tenderStyle;
		a.money = tenderStyle == 2 ? money : 0;
		a.min = tenderStyle == 3 ? min : 0;
		a.max = tenderStyle == 3 ? max : 0;
		a.aprDown = call.money("aprDown");
		a.timelimitDown = down;
		a.timelimitUp = up;
		a.style = style;
	}
}
