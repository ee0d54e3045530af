/*
 * Stand-in for the platform's server: a user's coupons (red packets, rate-up coupons, experience money), listed all or
 * only the usable ones, and the exchange of a cash red packet for balance.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DiscountApi {

	static void register(StubServer server) {
		server.on("invest/redEnvelopeList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				List<Object> list = new ArrayList<Object>();
				for (State.Coupon c : chosen(call, State.Coupon.RED_PACKET)) {
					// name: the class of product an investment picks red packets for (1 newcomers', 2 one month,
					// 3 longer; ProductDetailFrag): those for investing (type 0) serve each
					if (call.str("name").isEmpty() || c.type == 0) {
						list.add(Call.obj("id", c.id, "name", c.name, "amount", c.amount, "type", c.type,
								"status", c.expired() ? 2 : c.status == State.Coupon.IN_USE ? 4 : c.status,
								"expiredTime", c.expired_time));
					}
				}
				Map<String, Object> page = call.page("redEnvelope_list", list);
				// the all-states list (RedPacketFrag) reads the same list under this key
				page.put("red_envelope_list", page.get("redEnvelope_list"));
				return page;
			}
		});
		server.on("invest/myRateInterestList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				List<Object> list = new ArrayList<Object>();
				for (State.Coupon c : chosen(call, State.Coupon.UP_RATE)) {
					list.add(Call.obj("id", c.id, "up_apr", c.up_apr, "remark", c.name,
							"status", c.expired() ? 2 : c.status == State.Coupon.UNUSED ? 0 : 1,
							"expired_time", c.expired_time));
				}
				return call.page("rateInterestList", list);
			}
		});
		server.on("invest/experienceList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				List<Object> list = new ArrayList<Object>();
				for (State.Coupon c : chosen(call, State.Coupon.EXPERIENCE)) {
					list.add(Call.obj("id", c.id, "rule_name", c.name, "amount", c.amount,
							"status", String.valueOf(c.expired() ? -1 : c.status == State.Coupon.IN_USE ? 3 : c.status),
							"expired_time", c.expired_time));
				}
				return call.page("experienceList", list);
			}
		});
		server.on("invest/redEnvelopeExchange.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				State.Coupon c = call.state.coupon(u, State.Coupon.RED_PACKET, call.num("id"));
				if (c == null) {
					throw Refusal.no("红包不存在");
				}
				if (c.type != 1) {
					throw Refusal.no("该红包不是现金红包，不能兑换");
				}
				call.state.use(c, State.Coupon.USED);
				u.use_money += c.amount;
				return Call.obj("use_money", u.use_money);
			}
		});
	}

	/** the user's coupons of a kind: status 0 or 1 asks for the usable ones only, none (or -1) for all */
	private static List<State.Coupon> chosen(Call call, int kind) throws Refusal {
		List<State.Coupon> list = new ArrayList<State.Coupon>();
		boolean usable = call.str("status").equals("0") || call.str("status").equals("1");
		for (State.Coupon c : call.state.couponsOf(call.user(), kind)) {
			if (!usable || c.usable()) {
				list.add(c);
			}
		}
		return list;
	}
}
