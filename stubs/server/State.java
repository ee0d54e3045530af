/*
 * Stand-in for the platform's server: everything it holds, in memory. Users with their passwords, login tokens and
 * accounts; products with what remains of them; tenders. Field names are the JSON keys the app reads; transient fields
 * stay on the server. A few products are seeded at start.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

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
		/** real name and identity card number given when the pay account is opened; the bound email */
		public String realname;
		public String card_id;
		public String email;
		/** the feedback the user sent (user/feedback.html) */
		public transient List<String> feedback = new ArrayList<String>();
	}

	public static class Product {
		public int id;
		public long uuid;
		public String name;
		/** 0 newcomers' product, 1 regular product: the home page shows one of each */
		public transient int type;
		public double apr;
		public String time_limit;
		public int is_day;
		/** repayment, as the app names it: 1 equal instalments, 2 all at the end, 3 interest monthly */
		public int style;
		public double account;
		public double account_wait;
		public double lowest_account;
		public double most_account;
		public double scales;
		public int status = 1;
		public int invest_count;
		public long addtime;
		public long start_time;
		/** the project's description (HTML) */
		public String content;
		/** a directional product's password (investing asks for it); null for others */
		public transient String pwd;
	}

	public static class Tender {
		public int id;
		public transient User user;
		public transient Product product;
		public int borrow_id;
		public String borrow_name;
		public double money;
		public double interest;
		public long addtime;
	}

	final List<User> users = new ArrayList<User>();
	final Map<String, User> tokens = new HashMap<String, User>();
	public final List<Product> products = new ArrayList<Product>();
	public final List<Tender> tenders = new ArrayList<Tender>();
	private int nextId = 1;

	State() {
		long now = System.currentTimeMillis() / 1000;
		product("新手专享 第1期", 0, 12, "1", 5000, 100, now);
		String[] names = {"稳盈宝", "汇金宝", "安鑫宝"};
		for (int i = 0; i < 12; i++) {
			product(names[i % 3] + " 第" + (i / 3 + 1) + "期", 1, 9 + i % 4, String.valueOf(3 + i % 3 * 3),
					100000 + i * 50000, 100, now - i * 3600);
		}
		seedMarket(now);
		seedInvest(now);
	}

	int nextId() {
		return nextId++;
	}

	/** a product's (or bond's) public number, as the app's links carry it */
	private static long uuid() {
		return Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L);
	}

	private Product product(String name, int type, double apr, String months, double account, double lowest, long time) {
		Product p = new Product();
		p.id = nextId();
		p.uuid = uuid();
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
		welcome(u);
		giveCoupons(u);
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
		return first(users, u -> u.username.equals(username));
	}

	Product product(long id) {
		return first(products, p -> p.id == id);
	}

	/** the items of the list that pass the test, in the order they were added */
	static <T> List<T> where(List<T> all, Predicate<? super T> test) {
		List<T> list = new ArrayList<T>();
		for (T t : all) {
			if (test.test(t)) {
				list.add(t);
			}
		}
		return list;
	}

	/** the items of the list that pass the test, newest (last added) first */
	static <T> List<T> newestFirst(List<T> all, Predicate<? super T> test) {
		List<T> list = where(all, test);
		Collections.reverse(list);
		return list;
	}

	/** the first item of the list that passes the test, or null */
	static <T> T first(List<T> all, Predicate<? super T> test) {
		for (T t : all) {
			if (test.test(t)) {
				return t;
			}
		}
		return null;
	}

	// ---- messages and notices (MsgApi) ----

	/** a message to one user: status 0 unread, 1 read; addtime in seconds */
	public static class Message {
		public int id;
		public transient User user;
		public String title;
		public String content;
		public long addtime;
		public int status;
	}

	/** a notice of the site: nid "notice" (site notices) or "question" (help questions); addtime a date (yyyy-MM-dd) */
	public static class Notice {
		String id;
		transient String nid;
		String title;
		String addtime;
		transient String content;
	}

	final List<Message> messages = new ArrayList<Message>();
	final List<Notice> notices = notices();

	/** sends the user a message, unread */
	public Message message(User user, String title, String content) {
		Message m = new Message();
		m.id = nextId();
		m.user = user;
		m.title = title;
		m.content = content;
		m.addtime = System.currentTimeMillis() / 1000;
		messages.add(m);
		return m;
	}

	/** the messages a newly registered user finds */
	private void welcome(User u) {
		message(u, "注册成功", "尊敬的" + u.username + "，恭喜您成为汇金所的注册用户！");
		message(u, "开通资金托管账户", "投资、充值和提现前，请先在“我的账户”中完成实名认证，开通资金托管账户。");
		message(u, "账户安全提示", "汇金所不会以任何方式向您索取登录密码和交易密码，请妥善保管。");
	}

	/** the user's messages, newest first */
	public List<Message> messagesOf(User u) {
		return newestFirst(messages, m -> m.user == u);
	}

	private static List<Notice> notices() {
		String[][] items = {
				{"平台上线公告", "汇金所今日正式上线，为您提供安全、透明的投资服务。"},
				{"资金存管说明", "平台用户资金由第三方支付机构托管，平台不触碰用户资金。"},
				{"新手专享标发布", "新手专享标每人限投一次，注册后即可投资。"},
				{"元旦假期充值提现安排", "元旦假期充值正常到账，提现将在假期后第一个工作日处理。"},
				{"平台安全升级公告", "本周六凌晨2点至4点进行系统升级，期间暂停服务。"},
				{"稳盈宝系列产品上线", "稳盈宝系列产品已上线，期限3至9个月，按月等额本息还款。"},
				{"客服热线服务时间调整", "客服热线服务时间调整为每天9:00至21:00。"},
				{"关于防范电信诈骗的提醒", "平台工作人员不会索取您的密码和验证码，请提高警惕。"},
				{"春节假期充值提现安排", "春节假期充值正常到账，提现将在节后第一个工作日处理。"},
				{"汇金宝系列产品上线", "汇金宝系列产品已上线，欢迎关注产品列表。"},
				{"APP新版本发布", "APP新版本已发布，新增手势密码和消息中心。"},
				{"安鑫宝系列产品上线", "安鑫宝系列产品已上线，起投金额100元。"}};
		List<Notice> list = new ArrayList<Notice>();
		java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
		long now = System.currentTimeMillis();
		// newest first
		for (int i = items.length - 1; i >= 0; i--) {
			Notice n = new Notice();
			n.id = String.valueOf(i + 1);
			n.nid = "notice";
			n.title = items[i][0];
			n.addtime = day.format(new java.util.Date(now - (items.length - 1 - i) * 7L * 24 * 3600 * 1000));
			n.content = "<p>尊敬的用户：</p><p>" + items[i][1] + "</p><p>汇金所</p>";
			list.add(n);
		}
		return list;
	}

	// ---- bank cards, recharges and withdrawals (BankApi) ----

	/** a bank the platform supports for cards */
	public static class Bank {
		int id;
		String name;
		String nid;
	}

	/** a card bound by a user; bank_id is the card's id, the bank's name is read under both names */
	public static class BankCard {
		int bank_id;
		transient User user;
		transient Bank bank;
		String bank_no;
		String hide_bank_no;
		String bankname;
		String bank_name;
		String pic_path;
		String can_disable = "1";
		transient String province;
		transient String city;
		transient String branch;
	}

	/** a recharge: status "0" waiting for payment, "1" paid; addtime yyyy-MM-dd HH:mm:ss */
	public static class Recharge {
		public int id;
		transient User user;
		public double money;
		public String status = "0";
		public String addtime;
	}

	/** a withdrawal: status "0" applied (its money frozen), "1" paid out; addtime yyyy-MM-dd HH:mm:ss */
	public static class Cash {
		public int id;
		transient User user;
		transient BankCard card;
		public double money;
		public double fee;
		public String status = "0";
		public String addtime;
	}

	final List<Bank> banks = banks();
	final List<BankCard> cards = new ArrayList<BankCard>();
	final List<Recharge> recharges = new ArrayList<Recharge>();
	final List<Cash> cashes = new ArrayList<Cash>();

	static List<Bank> banks() {
		String[][] items = {{"中国工商银行", "ICBC"}, {"中国建设银行", "CCB"}, {"中国农业银行", "ABC"}, {"中国银行", "BOC"},
				{"中国光大银行", "CEB"}, {"中信银行", "CITIC"}, {"兴业银行", "CIB"}, {"中国民生银行", "CMBC"},
				{"平安银行", "PAB"}, {"中国邮政储蓄银行", "PSBC"}, {"浦发银行", "SPDB"}, {"上海银行", "BOS"},
				{"渤海银行", "CBHB"}};
		List<Bank> list = new ArrayList<Bank>();
		for (int i = 0; i < items.length; i++) {
			Bank b = new Bank();
			b.id = i + 1;
			b.name = items[i][0];
			b.nid = items[i][1];
			list.add(b);
		}
		return list;
	}

	/** the user's bound cards */
	public List<BankCard> cardsOf(User u) {
		return where(cards, c -> c.user == u);
	}

	/** binds a card of the bank to the user */
	public BankCard bindCard(User u, Bank bank, String no, String province, String city, String branch) {
		BankCard c = new BankCard();
		c.bank_id = nextId();
		c.user = u;
		c.bank = bank;
		c.bank_no = no;
		c.hide_bank_no = no.substring(0, 4) + "********" + no.substring(no.length() - 4);
		c.bankname = bank.name;
		c.bank_name = bank.name;
		c.pic_path = "http://127.0.0.1:" + StubServer.PORT + "/banklogo/" + bank.nid + ".png";
		c.province = province;
		c.city = city;
		c.branch = branch;
		cards.add(c);
		return c;
	}

	/** the supported bank of the name */
	public Bank bank(String name) {
		return first(banks, b -> b.name.equals(name));
	}

	/** the user's recharges, newest first */
	public List<Recharge> rechargesOf(User u) {
		return newestFirst(recharges, r -> r.user == u);
	}

	/** the user's withdrawals, newest first */
	public List<Cash> cashesOf(User u) {
		return newestFirst(cashes, c -> c.user == u);
	}

	/**
	 * The payment service reports a recharge as paid: the money goes to the user's usable balance. Only tests call
	 * this (the stand-in's payment page leaves every recharge unpaid).
	 */
	public synchronized Recharge pay(int rechargeId) {
		Recharge r = first(recharges, x -> x.id == rechargeId && "0".equals(x.status));
		if (r == null) {
			throw new IllegalArgumentException("no unpaid recharge " + rechargeId);
		}
		r.status = "1";
		r.user.use_money += r.money;
		return r;
	}

	// ---- register, login, forgotten passwords (UserApi) ----

	/** the SMS codes "sent": phone -> the last code sent to it (6 digits) */
	public final Map<String, String> codes = new HashMap<String, String>();
	/** after a reset code was checked: session_id -> the user whose login password may be reset */
	final Map<String, User> pwdSessions = new HashMap<String, User>();
	/** after a pay password reset code was checked: session_id -> the user whose pay password may be reset */
	final Map<String, User> paypwdSessions = new HashMap<String, User>();
	private final java.util.Random random = new java.util.Random();

	/** "sends" a new 6 digit code to the phone */
	String sendCode(String phone) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(phone, code);
		return code;
	}

	// ---- coupons: red packets, rate-up coupons, experience money (DiscountApi) ----

	/**
	 * a coupon a user holds: a red packet (amount in yuan; type 1 a cash one, which the user can exchange for balance,
	 * 0 one for investing), a rate-up coupon (up_apr, % a year added to a tender) or experience money (amount in yuan).
	 * status UNUSED, IN_USE (held by an investment not settled yet) or USED; an unused one past expired_time
	 * (milliseconds) is expired.
	 */
	public static class Coupon {
		public static final int RED_PACKET = 1, UP_RATE = 2, EXPERIENCE = 3;
		public static final int UNUSED = 0, USED = 1, IN_USE = 2;
		public int id;
		public User user;
		public int kind;
		public String name;
		public double amount;
		public double up_apr;
		public int type;
		public int status;
		public long expired_time;

		public boolean expired() {
			return status == UNUSED && expired_time < System.currentTimeMillis();
		}

		public boolean usable() {
			return status == UNUSED && !expired();
		}
	}

	public final List<Coupon> coupons = new ArrayList<Coupon>();

	/** gives the user a coupon that expires in the given number of days (negative: already expired) */
	public Coupon coupon(User user, int kind, String name, double amount, double upApr, int type, int days) {
		Coupon c = new Coupon();
		c.id = nextId();
		c.user = user;
		c.kind = kind;
		c.name = name;
		c.amount = amount;
		c.up_apr = upApr;
		c.type = type;
		c.expired_time = System.currentTimeMillis() + days * 24L * 3600 * 1000;
		coupons.add(c);
		return c;
	}

	/** the coupons a newly registered user finds: usable ones of each kind and an expired one of each */
	private void giveCoupons(User u) {
		coupon(u, Coupon.RED_PACKET, "注册现金红包", 10, 0, 1, 30);
		coupon(u, Coupon.RED_PACKET, "新手投资红包", 20, 0, 0, 30);
		coupon(u, Coupon.RED_PACKET, "新手投资红包", 50, 0, 0, 60);
		coupon(u, Coupon.RED_PACKET, "活动投资红包", 5, 0, 0, -1);
		coupon(u, Coupon.UP_RATE, "新手加息券", 0, 1.0, 0, 30);
		coupon(u, Coupon.UP_RATE, "注册加息券", 0, 0.5, 0, 60);
		coupon(u, Coupon.UP_RATE, "活动加息券", 0, 2.0, 0, -1);
		coupon(u, Coupon.EXPERIENCE, "新手体验金", 1000, 0, 0, 30);
		coupon(u, Coupon.EXPERIENCE, "活动体验金", 500, 0, 0, -1);
	}

	/** the user's coupons of one kind, in the order given */
	public List<Coupon> couponsOf(User u, int kind) {
		return where(coupons, c -> c.user == u && c.kind == kind);
	}

	/** the user's coupon of that kind and id, or null */
	public Coupon coupon(User u, int kind, long id) {
		return first(couponsOf(u, kind), c -> c.id == id);
	}

	/** uses the coupon (USED, or IN_USE for an investment not settled yet); refuses one used or expired */
	public void use(Coupon c, int status) throws Refusal {
		if (c.status != Coupon.UNUSED) {
			throw Refusal.no("该优惠券已使用");
		}
		if (c.expired()) {
			throw Refusal.no("该优惠券已过期");
		}
		c.status = status;
	}

	// ---- the market: loan products' descriptions, files and tenders; flow products; bonds for sale (ListApi, DetailApi) ----

	/** a flow product, sold in copies of each_money yuan: yes_copies of total_copies are sold; times in seconds */
	public static class Flow {
		public int id;
		public long uuid;
		public String name;
		public String content;
		public double apr;
		public String time_limit;
		public int is_day;
		public int style;
		public double account;
		public int each_money;
		public int total_copies;
		public int yes_copies;
		public int start_copies = 1;
		public int status = 1;
		public long start_time;
		public long add_time;
	}

	/** copies of a flow product bought by a user */
	public static class FlowTender {
		public int id;
		public transient User user;
		public transient Flow flow;
		public int copies;
		public double money;
		public long addtime;
	}

	/**
	 * a bond for sale: a tender's claim (bond_money) offered by its holder at bond_apr % off; account_wait is the part of
	 * the claim buyers can still take, in pieces of at least min_bond_money
	 */
	public static class Bond {
		public int id;
		public long uuid;
		public String name;
		public transient User user;
		public transient Tender tender;
		public int borrow_id;
		public double apr;
		public double bond_apr;
		public double bond_money;
		public double account_wait;
		public double min_bond_money;
		public long addtime;
	}

	/** part of a bond bought by a user (tender_money of its claim) */
	public static class BondTender {
		public int id;
		public transient User user;
		public transient Bond bond;
		public double tender_money;
		public long addtime;
	}

	/** a file (a picture) the borrower of a loan product gave */
	public static class Upload {
		public int id;
		public transient Product product;
		public String name;
	}

	public final List<Flow> flows = new ArrayList<Flow>();
	public final List<FlowTender> flowTenders = new ArrayList<FlowTender>();
	public final List<Bond> bonds = new ArrayList<Bond>();
	public final List<BondTender> bondTenders = new ArrayList<BondTender>();
	public final List<Upload> uploads = new ArrayList<Upload>();

	/** a tender of the user on the product: the product's remaining amount goes down */
	public Tender tender(User user, Product p, double money, long time) {
		Tender t = new Tender();
		t.id = nextId();
		t.user = user;
		t.product = p;
		t.borrow_id = p.id;
		t.borrow_name = p.name;
		t.money = money;
		double years = Double.parseDouble(p.time_limit) / (p.is_day == 1 ? 365 : 12);
		t.interest = Math.round(money * p.apr / 100 * years * 100) / 100.0;
		t.addtime = time;
		tenders.add(t);
		p.account_wait -= money;
		p.invest_count++;
		p.scales = Math.round((p.account - p.account_wait) / p.account * 10000) / 100.0;
		return t;
	}

	/** copies of the flow product bought by the user */
	public FlowTender flowTender(User user, Flow f, int copies, long time) {
		FlowTender t = new FlowTender();
		t.id = nextId();
		t.user = user;
		t.flow = f;
		t.copies = copies;
		t.money = copies * f.each_money;
		t.addtime = time;
		flowTenders.add(t);
		f.yes_copies += copies;
		return t;
	}

	/** the holder of the tender offers its claim for sale at bond_apr % off */
	public Bond bond(Tender t, double bondApr, long time) {
		Bond b = new Bond();
		b.id = nextId();
		b.uuid = uuid();
		b.name = t.borrow_name;
		b.user = t.user;
		b.tender = t;
		b.borrow_id = t.borrow_id;
		b.apr = t.product.apr;
		b.bond_apr = bondApr;
		b.bond_money = t.money;
		b.account_wait = t.money;
		b.min_bond_money = 100;
		b.addtime = time;
		bonds.add(b);
		return b;
	}

	/** the user buys tender_money of the bond's claim */
	public BondTender bondTender(User user, Bond b, double money, long time) {
		BondTender t = new BondTender();
		t.id = nextId();
		t.user = user;
		t.bond = b;
		t.tender_money = money;
		t.addtime = time;
		bondTenders.add(t);
		b.account_wait -= money;
		return t;
	}

	public Product productByUuid(long uuid) {
		return first(products, p -> p.uuid == uuid);
	}

	/** the flow product of the id, else of the uuid; null if none */
	Flow flow(long id, long uuid) {
		return first(flows, f -> id > 0 ? f.id == id : f.uuid == uuid);
	}

	/** the bond of the id, else of the uuid; null if none */
	Bond bond(long id, long uuid) {
		return first(bonds, b -> id > 0 ? b.id == id : b.uuid == uuid);
	}

	/**
	 * What the market holds at start: each loan product's description and borrower's files, the tenders of investors
	 * elsewhere, a dozen flow products with copies sold, and a dozen bonds for sale (one partly bought).
	 */
	private void seedMarket(long now) {
		User[] investors = new User[5];
		for (int i = 0; i < investors.length; i++) {
			investors[i] = addUser("1889999000" + (i + 1), UUID.randomUUID().toString());
		}
		String[] uses = {"资金周转", "扩大经营", "购置设备", "装修房屋"};
		String[] files = {"借款人身份证", "借款合同", "抵押物照片"};
		for (Product p : products) {
			p.content = "<p>" + p.name + "</p><p>借款用途：" + uses[p.id % uses.length] + "</p>"
					+ "<p>还款来源：借款人经营收入</p><p>借款人以房产抵押，经实地考察和多级审核。</p>";
			for (String name : files) {
				Upload u = new Upload();
				u.id = nextId();
				u.product = p;
				u.name = name;
				uploads.add(u);
			}
		}
		// the first regular product has many tenders (enough to page), the others a few; bonds are offered on some
		List<Tender> sellable = new ArrayList<Tender>();
		for (int i = 1; i < products.size(); i++) {
			Product p = products.get(i);
			int count = i == 1 ? 23 : i % 4;
			for (int k = 0; k < count; k++) {
				Tender t = tender(investors[k % investors.length], p, 1000 + k % 5 * 1000, now - (count - k) * 600);
				if (k == 0 || i == 1 && k % 2 == 0 && k <= 6) {
					sellable.add(t);
				}
			}
		}
		for (int i = 0; i < 12 && i < sellable.size(); i++) {
			Bond b = bond(sellable.get(i), i % 4 * 0.5, now - (12 - i) * 1800);
			if (i == 0) {
				bondTender(investors[3], b, 200, now - 600);
				bondTender(investors[4], b, 300, now - 300);
			}
		}
		for (int i = 0; i < 12; i++) {
			Flow f = new Flow();
			f.id = nextId();
			f.uuid = uuid();
			f.name = "流转宝 第" + (i + 1) + "期";
			f.content = "<p>" + f.name + "</p><p>按份认购，每份1000元，到期一次性还本付息。</p>";
			f.apr = 8 + i % 3;
			f.time_limit = String.valueOf(1 + i % 6);
			f.style = 2;
			f.each_money = 1000;
			f.total_copies = 100 + i * 20;
			f.account = f.total_copies * f.each_money;
			f.add_time = now - i * 3600;
			f.start_time = f.add_time;
			flows.add(f);
			int count = i == 0 ? 14 : i % 3;
			for (int k = 0; k < count; k++) {
				flowTender(investors[k % investors.length], f, 1 + k % 3, now - (count - k) * 600);
			}
		}
	}

	// ---- auto-invest: each user's setting, the tenders it makes when a product is published (AutoApi) ----

	/**
	 * a user's auto-invest setting: tenderStyle 1 all the usable balance, 2 a fixed money, 3 between min and max;
	 * aprDown the lowest rate (0 any); timelimitDown ~ timelimitUp months (both 0 any); style the repayments accepted,
	 * "1,2,3" (1 all at the end, 2 monthly instalments, 3 interest monthly and the principal at the end)
	 */
	public static class AutoInvest {
		public transient User user;
		public boolean enable;
		public int tenderStyle;
		public int money;
		public int min;
		public int max;
		public double aprDown;
		public int timelimitDown;
		public int timelimitUp;
		public String style;
	}

	/** a tender auto-invest made: addtime in seconds */
	public static class AutoLog {
		public transient User user;
		public String borrowName;
		public long addtime;
		public double tenderMoney;
		public String remark;
	}

	/** the settings in the order users first opened auto-invest (the queue a new product is offered in) */
	public final List<AutoInvest> autoInvests = new ArrayList<AutoInvest>();
	public final List<AutoLog> autoLogs = new ArrayList<AutoLog>();

	/** the user's setting, a new one (off, not kept) if the user never opened auto-invest */
	public AutoInvest autoInvestOf(User u) {
		AutoInvest a = first(autoInvests, x -> x.user == u);
		if (a == null) {
			a = new AutoInvest();
			a.user = u;
		}
		return a;
	}

	/** the user's auto-invest tenders, newest first */
	public List<AutoLog> autoLogsOf(User u) {
		return newestFirst(autoLogs, l -> l.user == u);
	}

	/**
	 * publishes a new loan product (given its name, apr, time_limit, is_day, style, account, lowest_account): it joins
	 * the market, and each enabled auto-invest setting it suits tenders on it in turn, from the usable balance, while
	 * enough of it remains
	 */
	public synchronized Product publish(Product p) {
		long now = System.currentTimeMillis() / 1000;
		p.id = nextId();
		p.uuid = uuid();
		p.type = 1;
		p.account_wait = p.account;
		p.most_account = p.most_account > 0 ? p.most_account : p.account;
		p.addtime = now;
		p.start_time = now;
		p.content = "<p>" + p.name + "</p>";
		products.add(p);
		// the product's repayment (1 monthly instalments, 2 all at the end, 3 interest monthly) as the setting names it
		String style = p.style == 1 ? "2" : p.style == 2 ? "1" : String.valueOf(p.style);
		double months = p.is_day == 1 ? Double.parseDouble(p.time_limit) / 30 : Double.parseDouble(p.time_limit);
		for (AutoInvest a : autoInvests) {
			if (!a.enable || a.user.use_money < p.lowest_account || p.apr < a.aprDown
					|| (a.timelimitDown > 0 || a.timelimitUp > 0) && (months < a.timelimitDown || months > a.timelimitUp)
					|| a.style == null || !("," + a.style + ",").contains("," + style + ",")) {
				continue;
			}
			double most = Math.floor(Math.min(a.user.use_money, Math.min(p.account_wait, p.most_account)));
			double money = a.tenderStyle == 1 ? most : a.tenderStyle == 2 ? a.money : Math.min(a.max, most);
			if (money > most || money < p.lowest_account || a.tenderStyle == 3 && money < a.min) {
				continue;
			}
			a.user.use_money -= money;
			plan(tender(a.user, p, money, now), p.apr, 0);
			AutoLog log = new AutoLog();
			log.user = a.user;
			log.borrowName = p.name;
			log.addtime = now;
			log.tenderMoney = money;
			log.remark = "自动投标成功";
			autoLogs.add(log);
		}
		return p;
	}

	// ---- account settings: email codes (kept in codes under the email), head pictures (AccountApi) ----

	/** the head pictures users uploaded: user id -> the picture's bytes */
	public final Map<Long, byte[]> avatars = new HashMap<Long, byte[]>();

	// ---- investing: repayment plans, the steps of a purchase (InvestApi) ----

	/**
	 * one period of a repayment plan: what the user collects (capital, interest) at repayment_time (seconds); status 0
	 * waiting, 1 repaid. The rows of a loan tender (tender), of a flow tender (flowTender), or the part of a loan
	 * tender's rows bought through a bond (bondTender; tender is the loan tender they come from). borrow_name is the
	 * product's name; period of period_total.
	 */
	public static class Repayment {
		public int id;
		public transient User user;
		public transient Tender tender;
		public transient FlowTender flowTender;
		public transient BondTender bondTender;
		public int borrow_id;
		public String borrow_name;
		public int period;
		public int period_total;
		public double capital;
		public double interest;
		public long repayment_time;
		public int status;
		/** when it was repaid (seconds) */
		public transient long repaid_time;
	}

	public final List<Repayment> repayments = new ArrayList<Repayment>();
	/** the session id the last buying screen (toInvest, toBond, toInvestFlowProject) was given: one purchase each */
	final Map<User, String> investSessions = new HashMap<User, String>();

	/** the user's repayment rows (all plans, waiting and repaid), by repayment time */
	public List<Repayment> repaymentsOf(User u) {
		List<Repayment> list = where(repayments, r -> r.user == u);
		Collections.sort(list, new java.util.Comparator<Repayment>() {
			@Override
			public int compare(Repayment a, Repayment b) {
				return a.repayment_time < b.repayment_time ? -1 : a.repayment_time > b.repayment_time ? 1 : 0;
			}
		});
		return list;
	}

	/**
	 * (re)makes the loan tender's plan at apr % a year (the product's, plus a rate-up coupon's) the way
	 * AppTools.calculate computes earnings: experience money (the platform's, part of t.money) earns interest, its
	 * capital isn't the user's. t.interest becomes the plan's interest; the user's collection follows the plan.
	 */
	public List<Repayment> plan(Tender t, double apr, double experience) {
		for (Repayment r : where(repayments, x -> x.tender == t && x.bondTender == null && x.user == t.user)) {
			drop(r);
		}
		Product p = t.product;
		List<double[]> rows = schedule(t.money, apr, p.time_limit, p.is_day, p.style, t.addtime);
		double share = t.money > 0 ? (t.money - experience) / t.money : 0;
		List<Repayment> plan = new ArrayList<Repayment>();
		t.interest = 0;
		for (int i = 0; i < rows.size(); i++) {
			Repayment r = row(t.user, p.id, p.name, i + 1, rows.size(), round2(rows.get(i)[0] * share),
					rows.get(i)[1], (long) rows.get(i)[2]);
			r.tender = t;
			t.interest = round2(t.interest + r.interest);
			plan.add(r);
		}
		return plan;
	}

	/** the flow tender's plan, at the flow product's rate */
	public List<Repayment> plan(FlowTender t) {
		Flow f = t.flow;
		List<double[]> rows = schedule(t.money, f.apr, f.time_limit, f.is_day, f.style, t.addtime);
		List<Repayment> plan = new ArrayList<Repayment>();
		for (int i = 0; i < rows.size(); i++) {
			Repayment r = row(t.user, f.id, f.name, i + 1, rows.size(), rows.get(i)[0], rows.get(i)[1],
					(long) rows.get(i)[2]);
			r.flowTender = t;
			plan.add(r);
		}
		return plan;
	}

	/**
	 * the bond tender's plan: its part (tender_money of what remained of the claim before it) of each row the seller
	 * still waits for passes to the buyer; a loan tender without a plan gets its plan first
	 */
	public List<Repayment> plan(BondTender t) {
		Bond b = t.bond;
		List<Repayment> seller = where(repayments,
				r -> r.tender == b.tender && r.bondTender == null && r.user == b.user);
		if (seller.isEmpty()) {
			seller = plan(b.tender, b.tender.product.apr, 0);
		}
		double before = b.account_wait + t.tender_money;
		double part = before > 0 ? t.tender_money / before : 0;
		List<Repayment> plan = new ArrayList<Repayment>();
		for (Repayment s : seller) {
			if (s.status != 0) {
				continue;
			}
			Repayment r = row(t.user, s.borrow_id, s.borrow_name, s.period, s.period_total, round2(s.capital * part),
					round2(s.interest * part), s.repayment_time);
			r.tender = b.tender;
			r.bondTender = t;
			plan.add(r);
			b.user.collection = round2(b.user.collection - r.capital - r.interest);
			s.capital = round2(s.capital - r.capital);
			s.interest = round2(s.interest - r.interest);
			if (s.capital <= 0 && s.interest <= 0) {
				repayments.remove(s);
			}
		}
		return plan;
	}

	private Repayment row(User u, int borrowId, String name, int period, int total, double capital, double interest,
			long time) {
		Repayment r = new Repayment();
		r.id = nextId();
		r.user = u;
		r.borrow_id = borrowId;
		r.borrow_name = name;
		r.period = period;
		r.period_total = total;
		r.capital = capital;
		r.interest = interest;
		r.repayment_time = time;
		repayments.add(r);
		if (u != null) {
			u.collection = round2(u.collection + capital + interest);
		}
		return r;
	}

	private void drop(Repayment r) {
		repayments.remove(r);
		if (r.status == 0 && r.user != null) {
			r.user.collection = round2(r.user.collection - r.capital - r.interest);
		}
	}

	/**
	 * the rows {capital, interest, repayment time} of amount lent at apr % a year for timeLimit days (isDay 1) or
	 * months, from start (seconds): by days, all at the end; by months (styles as the app names them), 1 equal monthly
	 * instalments, 2 all at the end, otherwise (3) interest monthly and the capital with the last
	 */
	static List<double[]> schedule(double amount, double apr, String timeLimit, int isDay, int style, long start) {
		List<double[]> rows = new ArrayList<double[]>();
		int n = Math.max(1, Integer.parseInt(timeLimit.trim()));
		double rate = apr / 100;
		if (isDay == 1) {
			rows.add(new double[] {round2(amount), round2(amount * rate * n / 365), start + n * 24L * 3600});
			return rows;
		}
		double r = rate / 12;
		if (style == 2) {
			rows.add(new double[] {round2(amount), round2(amount * r * n), month(start, n)});
			return rows;
		}
		double pow = Math.pow(1 + r, n);
		double instalment = style == 1 && r > 0 ? amount * r * pow / (pow - 1) : 0;
		double left = round2(amount);
		for (int k = 1; k <= n; k++) {
			double interest = round2(left * r);
			double capital = k == n ? left : style == 1 ? round2(instalment - left * r) : 0;
			left = round2(left - capital);
			rows.add(new double[] {capital, interest, month(start, k)});
		}
		return rows;
	}

	private static long month(long start, int months) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTimeInMillis(start * 1000);
		c.add(java.util.Calendar.MONTH, months);
		return c.getTimeInMillis() / 1000;
	}

	static double round2(double d) {
		return Math.round(d * 100) / 100.0;
	}

	/** a directional product (investing asks its password) and the plans of the tenders the market holds at start */
	private void seedInvest(long now) {
		Product p = product("定向宝 第1期", 1, 13, "6", 200000, 1000, now);
		p.pwd = "888888";
		p.content = "<p>" + p.name + "</p><p>定向发售，凭定向密码投资。</p>";
		for (Tender t : tenders) {
			plan(t, t.product.apr, 0);
		}
		for (FlowTender t : flowTenders) {
			plan(t);
		}
		// the bonds' sales again, in order, each taking its part of what remained
		for (BondTender t : bondTenders) {
			t.bond.account_wait += t.tender_money;
		}
		for (BondTender t : bondTenders) {
			t.bond.account_wait -= t.tender_money;
			plan(t);
		}
	}

	// ---- records: the platform repaying a period (RecordApi) ----

	/**
	 * The borrower repays a waiting row of a plan: its capital and interest go to the holder's usable balance, the
	 * collection falls by them, the interest counts as earned. The platform does this on the repayment day; only tests
	 * call it.
	 */
	public synchronized Repayment repay(Repayment r) {
		if (r.status != 0) {
			throw new IllegalArgumentException("repaid already " + r.id);
		}
		r.status = 1;
		r.repaid_time = System.currentTimeMillis() / 1000;
		r.user.use_money = round2(r.user.use_money + r.capital + r.interest);
		r.user.collection = round2(r.user.collection - r.capital - r.interest);
		r.user.earnings_total = round2(r.user.earnings_total + r.interest);
		return r;
	}
}
