/* Stand-in for the platform's server: the logged-in user's account figures (account/basic.html; today's earnings are
 * the interest repaid since midnight) and personal details (account/personalInfo.html: real name, email, pay password);
 * the account settings: opening the pay account with the real name (the web page account/realnameIdentify.html),
 * binding an email with a code sent to it, changing the login and pay passwords (sent Base64 encoded), uploading the
 * head picture (multipart/form-data) and serving it (imgurl.html). */
package server;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class AccountApi {

	static void register(StubServer server) {
		server.on("account/basic.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				return Call.obj("use_money", u.use_money, "no_use_money", u.no_use_money, "collection", u.collection,
						"total", u.use_money + u.no_use_money + u.collection, "earnings_total", u.earnings_total,
						"earnings_today", earningsToday(call.state, u), "tpp_status", u.tpp_status, "bank_count", call.state.cardsOf(u).size(), "unread_msg", MsgApi.unread(call.state, u));
			}
		});
		server.on("account/personalInfo.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				return Call.obj("username", u.username, "hide_phone", DetailApi.hide(u.username),
						"realname", u.realname, "realname_status", u.tpp_status, "email_status", u.email == null ? 0 : 1,
						"has_set_paypwd", u.paypassword == null ? "0" : "1", "bank_num", call.state.cardsOf(u).size(),
						"auto_status", call.state.autoInvestOf(u).enable);
			}
		});
		server.on("account/realnameIdentify.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) {
				try {
					State.User u = call.user();
					if (u.tpp_status == 1) {
						throw Refusal.no("您已完成实名认证");
					}
					String name = call.need("realname", "请输入真实姓名");
					if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
						throw Refusal.no("姓名请输入中文");
					}
					String card = call.need("card_id", "请输入身份证号码").toUpperCase();
					if (!idCard(card)) {
						throw Refusal.no("身份证号码不正确");
					}
					if (State.first(call.state.users, other -> card.equals(other.card_id)) != null) {
						throw Refusal.no("该身份证号码已被认证");
					}
					u.realname = name;
					u.card_id = card;
					u.tpp_status = 1;
					return StubServer.Page.webReturn("1", "实名认证成功，资金托管账户已开通");
				} catch (Refusal refusal) {
					return StubServer.Page.webReturn("0", refusal.getMessage());
				}
			}
		});
		server.on("account/getBindEmailCode.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				call.user();
				call.state.sendCode(freeEmail(call));
				return null;
			}
		});
		server.on("account/bindEmail.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				String email = freeEmail(call);
				UserApi.checkCode(call, email, true);
				u.email = email;
				return null;
			}
		});
		server.on("account/motifyPwd.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				if (!UserApi.decode(call.need("old_pwd", "请输入原密码")).equals(u.password)) {
					throw Refusal.no("原密码错误");
				}
				String pwd = UserApi.password(call, "new_pwd", "请输入新密码", "新密码须为6-16位字母或数字");
				if (pwd.equals(u.password)) {
					throw Refusal.no("新密码不能与原密码相同");
				}
				u.password = pwd;
				return null;
			}
		});
		server.on("account/modifyPaypwd.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				if ("setPayPwd".equals(call.str("type"))) {
					if (u.paypassword != null) {
						throw Refusal.no("您已设置支付密码");
					}
				} else if (u.paypassword == null) {
					throw Refusal.no("您还未设置支付密码");
				} else if (!UserApi.decode(call.need("old_paypwd", "请输入原支付密码")).equals(u.paypassword)) {
					throw Refusal.no("原支付密码错误");
				}
				u.paypassword = UserApi.password(call, "new_paypwd", "请输入新的支付密码", "支付密码须为6-16位字母或数字");
				return null;
			}
		});
		server.on("account/uploadAvatar.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.user();
				byte[] picture = call.files.get("avatar");
				if (picture == null || picture.length == 0) {
					throw Refusal.no("请选择头像图片");
				}
				try {
					if (ImageIO.read(new ByteArrayInputStream(picture)) == null) {
						throw Refusal.no("头像须为图片");
					}
				} catch (IOException e) {
					throw Refusal.no("头像须为图片");
				}
				call.state.avatars.put(u.user_id, picture);
				return null;
			}
		});
		server.on("imgurl.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) {
				byte[] picture = call.state.avatars.get(call.num("userId"));
				if (picture == null) {
					// a user who has uploaded none: a plain grey square
					return HomeApi.picture(new Color(0xCCCCCC), 120, 120);
				}
				boolean jpeg = picture.length > 1 && (picture[0] & 0xFF) == 0xFF && (picture[1] & 0xFF) == 0xD8;
				return new StubServer.Page(jpeg ? "image/jpeg" : "image/png", picture);
			}
		});
	}

	/** a well-formed email that no other user has bound */
	private static String freeEmail(Call call) throws Refusal {
		String email = call.need("email", "请输入邮箱地址");
		if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
			throw Refusal.no("请输入正确的邮箱地址");
		}
		State.User u = call.user();
		if (State.first(call.state.users, other -> other != u && email.equalsIgnoreCase(other.email)) != null) {
			throw Refusal.no("该邮箱已被其他账户绑定");
		}
		return email;
	}

	/** an identity card number: 15 digits, or 18 with the check character of the national standard */
	static boolean idCard(String card) {
		if (card.matches("\\d{15}")) {
			return true;
		}
		if (!card.matches("\\d{17}[\\dX]")) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (card.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == card.charAt(17);
	}

	/** the interest repaid to the user since midnight */
	static double earningsToday(State state, State.User u) {
		java.util.Calendar midnight = java.util.Calendar.getInstance();
		midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
		midnight.set(java.util.Calendar.MINUTE, 0);
		midnight.set(java.util.Calendar.SECOND, 0);
		long since = midnight.getTimeInMillis() / 1000;
		double sum = 0;
		for (State.Repayment r : state.repaymentsOf(u)) {
			if (r.status == 1 && r.repaid_time >= since) {
				sum += r.interest;
			}
		}
		return State.round2(sum);
	}
}
