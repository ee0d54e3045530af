/*
 * Stand-in for the platform's server: registering with an SMS code, logging in, resetting a forgotten login password
 * (user/*), the registration agreement page (extra/legal.html) and resetting a forgotten pay password
 * (account/*Paypwd*), and the user's feedback (user/feedback.html), kept with the user. Codes are "sent" by keeping
 * them in State.codes; passwords come Base64 encoded.
 */
package server;

import java.util.Map;
import java.util.UUID;

class UserApi {

	static void register(StubServer server) {
		server.on("user/checkPhoneAvailable.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				newPhone(call);
				return null;
			}
		});
		server.on("user/getRegisterCode.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				call.state.sendCode(newPhone(call));
				return null;
			}
		});
		server.on("user/checkRegisterCode.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				checkCode(call, newPhone(call), false);
				return null;
			}
		});
		server.on("user/doRegister.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				String phone = newPhone(call);
				String pwd = password(call, "pwd", "请输入密码", "密码须为6-16位字母或数字");
				String invite = call.str("invite_code");
				if (!invite.isEmpty() && call.state.userByName(invite) == null) {
					throw Refusal.no("邀请码不存在");
				}
				checkCode(call, phone, true);
				State.User u = call.state.addUser(phone, pwd);
				return Call.obj("user_id", u.user_id, "username", u.username);
			}
		});
		server.on("user/doLogin.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				String name = call.need("id", "请输入手机号码");
				String pwd = decode(call.need("pwd", "请输入密码"));
				State.User u = call.state.userByName(name);
				if (u == null || !u.password.equals(pwd)) {
					throw Refusal.no("用户名或密码错误");
				}
				return Call.obj("user_id", u.user_id, "username", u.username, "oauth_token", call.state.login(u));
			}
		});
		server.on("user/getResetPwdCode.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				call.state.sendCode(knownPhone(call).username);
				return null;
			}
		});
		server.on("user/checkResetPwdCode.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return resetSession(call, knownPhone(call), call.state.pwdSessions);
			}
		});
		server.on("user/resetPwd.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = call.state.pwdSessions.get(call.str("session_id"));
				if (u == null || !u.username.equals(call.str("phone_or_email"))) {
					throw Refusal.no("验证已失效，请重新获取验证码");
				}
				u.password = password(call, "pwd", "请输入新密码", "新密码须为6-16位字母或数字");
				call.state.pwdSessions.remove(call.str("session_id"));
				return null;
			}
		});
		server.on("extra/legal.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) {
				return new StubServer.Page("<html><head><meta charset=\"utf-8\"><title>注册协议</title></head><body>"
						+ "<h3>汇金所注册协议</h3>"
						+ "<p>一、用户以本人手机号码注册，注册成功后即成为汇金所的注册用户，可使用平台提供的信息服务。</p>"
						+ "<p>二、用户应妥善保管登录密码、支付密码和手势密码，因用户保管不善造成的损失由用户自行承担。</p>"
						+ "<p>三、用户在平台出借资金前，须完成实名认证并开通资金托管账户。</p>"
						+ "<p>四、平台仅提供信息撮合服务，出借有风险，用户应自行判断并承担出借风险。</p>"
						+ "</body></html>");
			}
		});

		server.on("account/getResetPaypwdCode.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				call.state.sendCode(payUser(call).username);
				return null;
			}
		});
		server.on("account/checkResetPaypwdCode.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				return resetSession(call, payUser(call), call.state.paypwdSessions);
			}
		});
		server.on("account/resetPaypwd.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				State.User u = payUser(call);
				if (call.state.paypwdSessions.get(call.str("session_id")) != u) {
					throw Refusal.no("验证已失效，请重新获取验证码");
				}
				u.paypassword = password(call, "new_paypwd", "请输入新的支付密码", "支付密码须为6-16位字母或数字");
				call.state.paypwdSessions.remove(call.str("session_id"));
				return null;
			}
		});
		server.on("user/feedback.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				call.user().feedback.add(call.need("content", "你尚未填写任何意见及建议"));
				return null;
			}
		});
	}

	/** a well-formed phone number no user has registered with */
	private static String newPhone(Call call) throws Refusal {
		String phone = call.need("phone", "请输入手机号码");
		if (!phone.matches("1[3-9]\\d{9}")) {
			throw Refusal.no("请输入正确的手机号码");
		}
		if (call.state.userByName(phone) != null) {
			throw Refusal.no("该手机号码已注册");
		}
		return phone;
	}

	/** the registered user of phone_or_email */
	private static State.User knownPhone(Call call) throws Refusal {
		String phone = call.need("phone_or_email", "请输入手机号码");
		State.User u = call.state.userByName(phone);
		if (u == null) {
			throw Refusal.no("该手机号码未注册");
		}
		return u;
	}

	/** the logged-in user; a phone given with the request must be the user's own */
	private static State.User payUser(Call call) throws Refusal {
		State.User u = call.user();
		String phone = call.str("phone_or_email");
		if (!phone.isEmpty() && !phone.equals(u.username)) {
			throw Refusal.no("手机号码与当前账户不符");
		}
		return u;
	}

	/** checks the code sent to the user's phone; the session id it answers lets the password be reset once */
	private static Object resetSession(Call call, State.User u, Map<String, State.User> sessions) throws Refusal {
		checkCode(call, u.username, true);
		String session = UUID.randomUUID().toString();
		sessions.put(session, u);
		return Call.obj("session_id", session);
	}

	/** the code must be the last one sent to the phone (or email); a used code is gone */
	static void checkCode(Call call, String phone, boolean use) throws Refusal {
		String sent = call.state.codes.get(phone);
		if (sent == null) {
			throw Refusal.no("请先获取验证码");
		}
		if (!sent.equals(call.need("code", "请输入验证码"))) {
			throw Refusal.no("验证码错误");
		}
		if (use) {
			call.state.codes.remove(phone);
		}
	}

	/** a password sent Base64 encoded, 6-16 letters or digits */
	static String password(Call call, String key, String empty, String wrong) throws Refusal {
		String pwd = decode(call.need(key, empty));
		if (pwd.isEmpty()) {
			throw Refusal.no(empty);
		}
		if (!pwd.matches("[A-Za-z0-9]{6,16}")) {
			throw Refusal.no(wrong);
		}
		return pwd;
	}

	static String decode(String base64) throws Refusal {
		try {
			return new String(java.util.Base64.getMimeDecoder().decode(base64), "UTF-8");
		} catch (IllegalArgumentException e) {
			throw Refusal.no("密码格式错误");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
