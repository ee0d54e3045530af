/*
 * Stand-in for the platform's server: the product list's three tabs, one page of ten at a time: loan products
 * (invest/investList.html), flow products (invest/flowList.html) and bonds for sale (bond/bondList.html).
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ListApi {

	static void register(StubServer server) {
		server.on("invest/investList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				List<Object> list = new ArrayList<Object>();
				for (State.Product p : call.state.products) {
					list.add(product(call.state, p));
				}
				return call.page("invest_list", list);
			}
		});
		server.on("invest/flowList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				List<Object> list = new ArrayList<Object>();
				for (State.Flow f : call.state.flows) {
					list.add(flow(call.state, f));
				}
				return call.page("flow_list", list);
			}
		});
		server.on("bond/bondList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				List<Object> list = new ArrayList<Object>();
				// newest first
				for (int i = call.state.bonds.size() - 1; i >= 0; i--) {
					list.add(bond(call.state, call.state.bonds.get(i)));
				}
				return call.page("bond_list", list);
			}
		});
	}

	/** a loan product as the list and the detail read it; category 1 marks the newcomers' product */
	static Map<String, Object> product(State state, State.Product p) {
		return Call.obj("id", p.id, "uuid", p.uuid, "name", p.name, "category", p.type == 0 ? 1 : 0, "apr", p.apr,
				"time_limit", p.time_limit, "is_day", p.is_day, "style", p.style, "account", p.account,
				"account_wait", p.account_wait, "lowest_account", p.lowest_account, "most_account", p.most_account,
				"scales", p.scales, "status", p.status, "tender_times", State.where(state.tenders, t -> t.product == p).size(),
				"addtime", p.addtime, "start_time", p.start_time);
	}

	/** a flow product: what remains is the unsold copies' money */
	static Map<String, Object> flow(State state, State.Flow f) {
		return Call.obj("id", f.id, "uuid", f.uuid, "name", f.name, "category", 0, "apr", f.apr,
				"time_limit", f.time_limit, "is_day", f.is_day, "style", f.style, "account", f.account,
				"account_wait", (double) (f.total_copies - f.yes_copies) * f.each_money, "each_money", f.each_money,
				"start_copies", f.start_copies, "total_copies", f.total_copies, "yes_copies", f.yes_copies,
				"scales", Math.round(f.yes_copies * 10000.0 / f.total_copies) / 100.0, "status", f.status);
	}

	/** a bond for sale: progress is the part of its claim bought, in % */
	static Map<String, Object> bond(State state, State.Bond b) {
		return Call.obj("id", b.id, "uuid", b.uuid, "name", b.name, "apr", b.apr, "bond_apr", b.bond_apr,
				"remain_days", remainDays(b.tender.product), "account_wait", b.account_wait,
				"progress", (int) Math.round((b.bond_money - b.account_wait) * 100 / b.bond_money));
	}

	/** days from now until the product's term ends (a month taken as 30 days) */
	static int remainDays(State.Product p) {
		long days = Long.parseLong(p.time_limit) * (p.is_day == 1 ? 1 : 30);
		long end = p.start_time + days * 24 * 3600;
		return (int) Math.max(0, (end - System.currentTimeMillis() / 1000) / (24 * 3600));
	}
}
