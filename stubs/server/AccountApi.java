/* Stand-in for the platform's server: the logged-in user's account figures (account/basic.html) and personal details
 * (account/personalInfo.html: real name, email, pay password). */
package server;

class AccountApi {

	static void register(StubServer server) {
		server.on("account/basic.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				return Call.obj("use_money", u.use_money, "no_use_money", u.no_use_money, "collection", u.collection,
						"total", u.use_money + u.no_use_money + u.collection, "earnings_total", u.earnings_total,
						"earnings_today", 0, "tpp_status", u.tpp_status, "bank_count", call.state.cardsOf(u).size(), "unread_msg", MsgApi.unread(call.state, u));
			}
		});
		server.on("account/personalInfo.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				return Call.obj("username", u.username, "hide_phone", DetailApi.hide(u.username),
						"realname", u.realname, "realname_status", u.tpp_status, "email_status", u.email == null ? 0 : 1,
						"has_set_paypwd", u.paypassword == null ? "0" : "1", "bank_num", call.state.cardsOf(u).size());
			}
		});
	}
}
