/* Stand-in for the platform's server: the logged-in user's account figures (account/basic.html) and personal details
 * (account/personalInfo.html: real name, email, pay password); the account settings: opening the pay account with the
 * real name (the web page account/realnameIdentify.html), binding an email with a code sent to it, changing the login
 * and pay passwords (sent Base64 encoded), uploading the head picture (multipart/form-data) and serving it (imgurl.html). */
package server;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
						"earnings_today", 0, "tpp_status", u.tpp_status, "bank_count", call.state.cardsOf(u).size(), "unread_msg", MsgApi.unread(call.state, u));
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
					for (State.User other : call.state.users) {
						if (card.equals(other.card_id)) {
							throw Refusal.no("该身份证号码已被认证");
						}
					}
					u.realname = name;
					u.card_id = card;
					u.tpp_status = 1;
					return page("1", "实名认证成功，资金托管账户已开通");
				} catch (Refusal refusal) {
					return page("0", refusal.getMessage());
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
				String sent = call.state.codes.get(email);
				if (sent == null) {
					throw Refusal.no("请先获取验证码");
				}
				if (!sent.equals(call.need("code", "请输入验证码"))) {
					throw Refusal.no("验证码错误");
				}
				call.state.codes.remove(email);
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
					return defaultAvatar();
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
		for (State.User other : call.state.users) {
			if (other != u && email.equalsIgnoreCase(other.email)) {
				throw Refusal.no("该邮箱已被其他账户绑定");
			}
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

	/** the page of the web view: says the result and gives it to the app through android.webReturn */
	private static StubServer.Page page(String status, String msg) {
		return new StubServer.Page("<html><head><meta charset=\"utf-8\"></head><body><p>" + msg + "</p>"
				+ "<script>android.webReturn(\"" + status + "\", \"" + msg + "\");</script></body></html>");
	}

	/** the head picture of a user who has uploaded none: a plain grey square */
	private static StubServer.Page defaultAvatar() {
		BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(new Color(0xCCCCCC));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new StubServer.Page("image/png", out.toByteArray());
	}
}
