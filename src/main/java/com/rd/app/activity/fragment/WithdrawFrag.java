/*
 * Runs the withdrawal form. initCash fetches the usable balance, a session id and the first bank
 * card from account/toCash.html. The submit button validates the amount and the pay password, then
 * doCash posts them, with that card and session id, to account/doCash.html. Each clear button
 * shows only while its field has focus, and on success the screen shows a toast and closes.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.bean.BankCardBean;
import com.rd.app.bean.s.SCashBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_withdraw;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class WithdrawFrag extends BasicFragment<Frag_withdraw> {

	/**
	 * Stays 0 until initCash's response arrives, so before then any positive amount fails the
	 * balance check.
	 */
	private double useMoney;// 可用余额
	private String bankNo;// 提现银行卡号
	/**
	 * Returned by account/toCash.html and sent back unchanged by doCash; null until that response
	 * arrives.
	 */
	private String sessionId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
		initCash();
	}

	// 得到提现初始化数据：可用余额、银行卡
	private void initCash() {
		NetUtils.send("account/toCash.html", new STokenBean(),
				new EasyRequset(getActivity(), true) {
					@Override
					protected void onData(JSONObject data) throws JSONException {
						useMoney = data.getDouble("use_money");
						sessionId = data.getString("session_id");
						viewHolder.withdraw_tv_use_money.setText(AppTools.scienceTurnNum(useMoney));
						JSONArray array = data.getJSONArray("banklist");
						// Only the first card in banklist is used; when the list is empty, the
						// bank label is left unchanged.
						if (array.length() > 0) {
							BankCardBean bank = new Gson().fromJson(array.getString(0), BankCardBean.class);
							bankNo = bank.getBank_no();
							// The label shows the last four characters, so "123456789" gives
							// "6789"; numbers of four or fewer characters are shown whole.
							String sortNo = bankNo.length() > 4 ? bankNo.substring(bankNo.length() - 4) : bankNo;
							viewHolder.withdraw_tv_bank.setText(bank.getBank_name() + "(" + sortNo + ")");
						}
					}
				});
	}

	private void bindEvent() {
		setHeader(true, getString(R.string.withdraw_title), null);

		viewHolder.withdraw_et_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				viewHolder.withdraw_iv_clear_money.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
			}
		});
		viewHolder.withdraw_et_pay_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				viewHolder.withdraw_iv_clear_pwd.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
			}
		});

		// 清空金额输入框
		viewHolder.withdraw_iv_clear_money.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewHolder.withdraw_et_money.setText("");
			}
		});
		// 清空密码输入框
		viewHolder.withdraw_iv_clear_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewHolder.withdraw_et_pay_pwd.setText("");
			}
		});

		// 提现
		viewHolder.withdraw_btn_withdraw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String money = viewHolder.withdraw_et_money.getText().toString().trim();
				// Unlike the amount, the password is not trimmed, so any surrounding spaces are
				// sent as part of it.
				String pwd = viewHolder.withdraw_et_pay_pwd.getText().toString();
				// The checks run in order and stop at the first failure: empty amount, invalid or
				// non-positive amount, amount above useMoney, empty password.
				if (!AppTools.checkStringNoNull(money)) {
					// 未输入提现金额
					AppTools.toast(getString(R.string.withdraw_et_money_hint));
				} else if (!AppTools.checkMoney(money) || Double.parseDouble(money) <= 0) {
					// Because || short-circuits, parseDouble is reached only after checkMoney
					// accepts the string. For example, with useMoney 100.5, an amount of 200
					// passes this check and fails the next one.
					AppTools.toast(getString(R.string.withdraw_et_money_err));
				} else if (Double.parseDouble(money) > useMoney) {
					AppTools.toast("提现金额不能大于可用余额");
				} else if (!AppTools.checkStringNoNull(pwd)) {
					// 未输入支付密码
					AppTools.toast(getString(R.string.withdraw_et_pay_pwd_hint));
				} else {
					doCash(money, pwd);
				}
			}
		});
	}

	// 提交提现申请
	private void doCash(String money, String pwd) {
		SCashBean bean = new SCashBean();
		bean.setMoney(money);
		// The password bytes use the platform default charset and are Base64-encoded with the
		// DEFAULT flag, which adds a trailing line break.
		bean.setPaypwd(Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT));
		bean.setBank_no(bankNo);
		bean.setSession_id(sessionId);
		NetUtils.send("account/doCash.html", bean,
				new EasyRequset(getActivity(), viewHolder.withdraw_btn_withdraw) {
					@Override
					protected void onData(JSONObject data) throws JSONException {
						AppTools.toast(WithdrawFrag.this.getString(R.string.withdraw_request_success));
						// WithdrawFrag.this reaches the fragment's getString from inside the
						// request subclass; after the toast, the activity is popped.
						ActivityUtils.pop(getActivity());
					}
				});
	}
}
