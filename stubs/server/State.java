/*
 * Stand-in for the platform's server: everything it holds, in memory. Users with their passwords, login tokens and
 * accounts; products with what remains of them; tenders. Field names are the JSON keys the app reads; transient fields
 * stay on the server. A few products are seeded at start.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

	public static class User {
		public long user_id;
		public String username;
		public transient String password;
		public transient String paypassword;
		public transient String oauth_token;
		/** usable, frozen and collected money */
		public double use_money;
		public double no_use_money;
		public double collection;
		public double earnings_total;
		/** 1 when the pay account (real name) is opened */
		public int tpp_status;
	}

	public static class Product {
		int id;
		long uuid;
		String name;
		/** 0 newcomers' product, 1 regular product: the home page shows one of each */
		transient int type;
		double apr;
		String time_limit;
		int is_day;
		/** repayment: 1 equal instalments, 2 interest monthly, 3 all at the end */
		int style;
		double account;
		double account_wait;
		double lowest_account;
		double most_account;
		double scales;
		int status = 1;
		int invest_count;
		long addtime;
		long start_time;
	}

	public static class Tender {
		int id;
		transient User user;
		transient Product product;
		int borrow_id;
		String borrow_name;
		double money;
		double interest;
		long addtime;
	}

	final List<User> users = new ArrayList<User>();
	final Map<String, User> tokens = new HashMap<String, User>();
	final List<Product> products = new ArrayList<Product>();
	final List<Tender> tenders = new ArrayList<Tender>();
	private int nextId = 1;

	State() {
		long now = System.currentTimeMillis() / 1000;
		product("新手专享 第1期", 0, 12, "1", 5000, 100, now);
		String[] names = {"稳盈宝", "汇金宝", "安鑫宝"};
		for (int i = 0; i < 12; i++) {
			product(names[i % 3] + " 第" + (i / 3 + 1) + "期", 1, 9 + i % 4, String.valueOf(3 + i % 3 * 3),
					100000 + i * 50000, 100, now - i * 3600);
		}
	}

	int nextId() {
		return nextId++;
	}

	private Product product(String name, int type, double apr, String months, double account, double lowest, long time) {
		Product p = new Product();
		p.id = nextId();
		p.uuid = Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L);
		p.name = name;
		p.type = type;
		p.apr = apr;
		p.time_limit = months;
		p.style = 1 + p.id % 3;
		p.account = account;
		p.account_wait = account;
		p.lowest_account = lowest;
		p.most_account = account;
		p.addtime = time;
		p.start_time = time;
		products.add(p);
		return p;
	}

	public User addUser(String username, String password) {
		User u = new User();
		u.user_id = nextId();
		u.username = username;
		u.password = password;
		users.add(u);
		return u;
	}

	/** a new login token for the user; the old one stops working */
	public String login(User u) {
		tokens.remove(u.oauth_token);
		u.oauth_token = UUID.randomUUID().toString();
		tokens.put(u.oauth_token, u);
		return u.oauth_token;
	}

	User userByName(String username) {
		for (User u : users) {
			if (u.username.equals(username)) {
				return u;
			}
		}
		return null;
	}

	Product product(long id) {
		for (Product p : products) {
			if (p.id == id) {
				return p;
			}
		}
		return null;
	}
}
