/*
 * Stand-in for the platform's server: a user's messages (list, mark read / unread, delete), the site's notices and
 * the help centre's pages.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MsgApi {

	/** messageSetting.html's types: delete, mark unread, mark read */
	static final String DELETE = "1", UNREAD = "3", READ = "4";

	static void register(StubServer server) {
		server.on("extra/messageList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				Map<String, Object> page = call.page("message_list", call.state.messagesOf(call.user()));
				page.put("pages", page.get("page_total"));
				return page;
			}
		});
		server.on("extra/messageSetting.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				String ids = call.need("id", "请选择消息");
				String type = call.str("type");
				if (!type.equals(DELETE) && !type.equals(UNREAD) && !type.equals(READ)) {
					throw Refusal.no("不支持的操作");
				}
				List<State.Message> chosen = new ArrayList<State.Message>();
				for (String id : ids.split(",")) {
					State.Message m = State.first(call.state.messages,
							each -> each.user == u && String.valueOf(each.id).equals(id.trim()));
					if (m == null) {
						throw Refusal.no("消息不存在或已删除");
					}
					chosen.add(m);
				}
				for (State.Message m : chosen) {
					if (type.equals(DELETE)) {
						call.state.messages.remove(m);
					} else {
						m.status = type.equals(READ) ? 1 : 0;
					}
				}
				return null;
			}
		});
		server.on("extra/noticeList.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return call.page("notice_list", noticesOf(call));
			}
		});
		server.on("extra/noticeDetail.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				String id = call.need("id", "公告不存在");
				State.Notice n = State.first(noticesOf(call), x -> x.id.equals(id));
				if (n == null) {
					throw Refusal.no("公告不存在");
				}
				return Call.obj("title", n.title, "add_time", n.addtime, "content", n.content);
			}
		});
		help(server, "extra/commonProblems.html", "常见问题",
				"<h4>如何注册？</h4><p>在登录页点击“注册”，输入手机号和短信验证码，设置登录密码即可。</p>"
				+ "<h4>投资前需要做什么？</h4><p>先完成实名认证、开通资金托管账户，再充值即可投资。</p>"
				+ "<h4>忘记密码怎么办？</h4><p>在登录页点击“忘记密码”，通过手机验证码重设。</p>"
				+ "<h4>回款什么时候到账？</h4><p>借款人按还款计划还款后，本息回到您的可用余额。</p>");
		help(server, "extra/guide.html", "新手指引",
				"<ol><li>注册：用手机号注册并设置手势密码。</li>"
				+ "<li>开户：在“我的账户”完成实名认证，开通资金托管账户。</li>"
				+ "<li>充值：绑定银行卡后充值到账户余额。</li>"
				+ "<li>投资：在产品列表选择产品，输入金额并确认交易密码。</li>"
				+ "<li>回款：到期后本息自动回到账户余额，可随时提现。</li></ol>");
		help(server, "extra/legalNotices.html", "法律声明",
				"<p>本平台为借贷双方提供信息撮合服务，不吸收公众存款，不提供担保。</p>"
				+ "<p>投资有风险，出借人应根据自身情况审慎决策。过往收益不代表未来回报。</p>"
				+ "<p>本平台的页面内容受著作权法保护，未经许可不得转载。</p>");
		help(server, "extra/charges.html", "资费说明",
				"<table border=\"1\"><tr><th>项目</th><th>费用</th></tr>"
				+ "<tr><td>注册、开户</td><td>免费</td></tr>"
				+ "<tr><td>充值</td><td>免费</td></tr>"
				+ "<tr><td>投资</td><td>免费</td></tr>"
				+ "<tr><td>提现</td><td>按提现页面显示的手续费收取</td></tr></table>");
	}

	/** how many of the user's messages are unread (account/basic.html's unread_msg) */
	static int unread(State state, State.User u) {
		return State.where(state.messagesOf(u), m -> m.status == 0).size();
	}

	/** the notices of the request's kind (nid, notices when absent) */
	private static List<State.Notice> noticesOf(Call call) {
		String nid = call.str("nid").isEmpty() ? "notice" : call.str("nid");
		return State.where(call.state.notices, n -> n.nid.equals(nid));
	}

	/** a help page for the web view: it only shows its text */
	private static void help(StubServer server, String path, final String title, final String body) {
		server.on(path, new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return new StubServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
						+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
						+ "<body><h3>" + title + "</h3>" + body + "</body></html>");
			}
		});
	}
}
