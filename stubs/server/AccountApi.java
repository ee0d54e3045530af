/* Stand-in for the platform's server: the logged-in user's account figures (account/basic.html). */
package server;

class AccountApi {

	static void register(StubServer server) {
		server.on("account/basic.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				return Call.obj("use_money", u.use_money, "no_use_money", u.no_use_money, "collection", u.collection,
						"total", u.use_money + u.no_use_money + u.collection, "earnings_total", u.earnings_total,
						"earnings_today", 0, "tpp_status", u.tpp_status, "bank_count", 0, "unread_msg", 0);
			}
		});
	}
}
