/* Stand-in for the platform's server: one request, its form fields, and the user its login token names. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Call {

	static final int PAGE_SIZE = 10;

	final State state;
	final Map<String, String> params;
	/** the files of a multipart/form-data request: part name -> content */
	final Map<String, byte[]> files = new java.util.HashMap<String, byte[]>();
	/** the HTTP method: GET for a page the web view opens, POST for what NetUtils.send sends */
	String method = "POST";

	Call(State state, Map<String, String> params) {
		this.state = state;
		this.params = params;
	}

	/** a field, "" when absent */
	String str(String key) {
		String v = params.get(key);
		return v == null ? "" : v.trim();
	}

	/** a field that must be given */
	String need(String key, String msg) throws Refusal {
		String v = str(key);
		if (v.isEmpty()) {
			throw Refusal.no(msg);
		}
		return v;
	}

	long num(String key) {
		try {
			return (long) Double.parseDouble(str(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	double money(String key) {
		try {
			return Double.parseDouble(str(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** the logged-in user of the token; an unknown token means the login has expired */
	State.User user() throws Refusal {
		State.User u = state.tokens.get(str("oauth_token"));
		if (u == null) {
			throw new Refusal(Refusal.OVERDUE, "登录已失效，请重新登录");
		}
		return u;
	}

	/** one page of a list: {key: items, page, page_total} */
	Map<String, Object> page(String key, List<?> all) {
		int page = Math.max(1, (int) num("page"));
		int total = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
		Map<String, Object> m = obj("page", page, "page_total", total);
		m.put(key, new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
		return m;
	}

	/** a JSON object from key, value pairs */
	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}
}
