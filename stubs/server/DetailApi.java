/*
 * Stand-in for the platform's server: what a user reads before investing. A loan product's, a flow product's and a
 * bond's details, the borrower's files (pictures), and the tenders made on each, one page of ten at a time.
 */
package server;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DetailApi {

	static void register(StubServer server) {
		server.on("invest/detail.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.Product p = product(call);
				Map<String, Object> m = ListApi.product(call.state, p);
				m.put("content", p.content);
				m.put("can_tender", canTender(call.state, p, call.num("user_id")));
				m.put("put_start_time", p.start_time);
				m.put("server_now_time", System.currentTimeMillis() / 1000);
				return m;
			}
		});
		server.on("invest/flowDetail.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.Flow f = flow(call);
				Map<String, Object> m = ListApi.flow(call.state, f);
				m.put("content", f.content);
				m.put("start_time", f.start_time);
				m.put("add_time", f.add_time);
				m.put("invest_count", State.where(call.state.flowTenders, t -> t.flow == f).size());
				return m;
			}
		});
		server.on("bond/detail.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.Bond b = bond(call);
				State.Product p = b.tender.product;
				Map<String, Object> m = ListApi.bond(call.state, b);
				m.put("content", p.content);
				m.put("borrow_id", b.borrow_id);
				m.put("bond_money", b.bond_money);
				m.put("min_bond_money", b.min_bond_money);
				m.put("borrow_style", p.style);
				m.put("borrow_time_type", p.is_day);
				m.put("time_limit", Integer.parseInt(p.time_limit));
				m.put("tender_times", State.where(call.state.bondTenders, t -> t.bond == b).size());
				m.put("addtime", b.addtime);
				return m;
			}
		});
		server.on("invest/borrowUploadList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return uploads(call.state, call.state.productByUuid(call.num("uuid")));
			}
		});
		server.on("bond/borrowUploadList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return uploads(call.state, call.state.product(call.num("borrow_id")));
			}
		});
		server.on("borrow/file.png", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.Upload u = State.first(call.state.uploads, x -> x.id == call.num("id"));
				if (u == null) {
					throw Refusal.no("文件不存在");
				}
				return HomeApi.picture(new Color(0x3A8EE6 + u.id * 0x1F2F3F & 0xFFFFFF));
			}
		});
		server.on("invest/tenderList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				List<Object> list = new ArrayList<Object>();
				State.Product p = product(call);
				for (State.Tender t : State.newestFirst(call.state.tenders, x -> x.product == p)) {
					list.add(Call.obj("username", hide(t.user.username), "addtime", t.addtime, "money", t.money));
				}
				return call.page("tender_list", list);
			}
		});
		server.on("invest/flowTenderList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				List<Object> list = new ArrayList<Object>();
				State.Flow f = flow(call);
				for (State.FlowTender t : State.newestFirst(call.state.flowTenders, x -> x.flow == f)) {
					list.add(Call.obj("username", hide(t.user.username), "addtime", t.addtime, "money", t.money));
				}
				return call.page("tenderList", list);
			}
		});
		server.on("bond/tenderList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.Bond b = call.state.bond(call.num("id"), 0);
				if (b == null) {
					throw Refusal.no("该债权不存在");
				}
				List<Object> list = new ArrayList<Object>();
				for (State.BondTender t : State.newestFirst(call.state.bondTenders, x -> x.bond == b)) {
					list.add(Call.obj("username", hide(t.user.username), "addtime", t.addtime,
							"tender_money", t.tender_money));
				}
				return call.page("tender_list", list);
			}
		});
	}

	/** the loan product of the request's id, else of its uuid */
	static State.Product product(Call call) throws Refusal {
		State.Product p = call.num("id") > 0 ? call.state.product(call.num("id"))
				: call.state.productByUuid(call.num("uuid"));
		if (p == null) {
			throw Refusal.no("该项目不存在");
		}
		return p;
	}

	static State.Flow flow(Call call) throws Refusal {
		State.Flow f = call.state.flow(call.num("id"), call.num("uuid"));
		if (f == null) {
			throw Refusal.no("该项目不存在");
		}
		return f;
	}

	static State.Bond bond(Call call) throws Refusal {
		State.Bond b = call.state.bond(call.num("id"), call.num("uuid"));
		if (b == null) {
			throw Refusal.no("该债权不存在");
		}
		return b;
	}

	/** the newcomers' product takes only users who have not invested yet; a visitor (no user_id) may look */
	static int canTender(State state, State.Product p, long userId) {
		return p.type != 0 || State.first(state.tenders, t -> t.user.user_id == userId) == null ? 1 : 0;
	}

	static Map<String, Object> uploads(State state, State.Product p) throws Refusal {
		if (p == null) {
			throw Refusal.no("该项目不存在");
		}
		List<Object> list = new ArrayList<Object>();
		for (State.Upload u : State.where(state.uploads, x -> x.product == p)) {
			list.add(Call.obj("name", u.name,
					"pic_path", "http://127.0.0.1:" + StubServer.PORT + "/borrow/file.png?id=" + u.id));
		}
		return Call.obj("borrow_upload_list", list);
	}

	/** a phone number as others may see it: 138****0001 */
	static String hide(String username) {
		return username.length() == 11 ? username.substring(0, 3) + "****" + username.substring(7) : username;
	}
}
