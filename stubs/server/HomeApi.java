/* Stand-in for the platform's server: the home page's featured product and banners (index.html). */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HomeApi {

	static void register(StubServer server) {
		server.on("index.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				int type = (int) call.num("type");
				State.Product featured = null;
				for (State.Product p : call.state.products) {
					if (p.type == type && p.account_wait > 0 && featured == null) {
						featured = p;
					}
				}
				if (featured == null) {
					throw Refusal.no("暂无可投资的产品");
				}
				Map<String, Object> data = Call.obj("id", featured.id, "uuid", featured.uuid, "name", featured.name,
						"apr", featured.apr, "lowest_account", featured.lowest_account,
						"time_limit", featured.time_limit, "is_day", featured.is_day,
						"scales", featured.scales, "invest_count", featured.invest_count);
				List<Object> banners = new ArrayList<Object>();
				data.put("banner_list", banners);
				return data;
			}
		});
	}
}
