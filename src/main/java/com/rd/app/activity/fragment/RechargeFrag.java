/*
 * Runs the recharge screen. Each time the fragment resumes, it fetches a session id and the user's
 * bank cards and builds a single-choice bank dialog. A text watcher tidies the amount as it is
 * typed. The recharge button checks the amount and opens a web view, for a result, at a URL built
 * from the amount and the session id. A RESULT_OK reply closes this screen too. A Handler shows
 * ret_msg from a JSON message in a hint dialog when msg.what is 1.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.activity.pay.yingtong.BaseHelper;
import com.rd.app.bean.BankCardBean;
import com.rd.app.bean.s.SRechargeBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.SingleSelectDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_recharge;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeFrag extends BasicFragment<Frag_recharge> {

	/**
	 * Taken from the toRecharge response and sent with every recharge; it is null until the first
	 * response arrives.
	 */
	private String sessionId;
	/**
	 * Becomes true once the bank list has loaded; until then, tapping the bank field starts
	 * another fetch instead of showing the dialog.
	 */
	private boolean isRequest = false;
	private Handler mHandler = createHandler();
	Dialog dialog;
	/**
	 * Kept parallel to bankList by index, so a dialog position maps straight to a card.
	 */
	private String[] bankStr; // 充值方式请求中的银行卡
	private SingleSelectDialog bankDialog;
	public static final int REQUEST_CODE_RECHARGE = 100;
	private SRechargeBean recharge;
	
	private List<BankCardBean> bankList;
	private Integer position;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Fetching on every resume refreshes the session id and the cards, for example after
		// returning from the web view.
		initBank();
	}

	private void initBank() {
		// 得到充值初始化数据
		NetUtils.send("account/toRecharge.html", new STokenBean(),
				new EasyRequset(getActivity(), true) {
					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						sessionId = data.getString("session_id");
						// The "banklist" value is read as a string and parsed by Gson into the
						// card list.
						bankList = gson.fromJson(data.getString("banklist"), new TypeToken<List<BankCardBean>>() {}.getType());
						bankStr = new String[bankList.size()];
						for (int i = 0; i < bankStr.length; i++) {
							bankStr[i] = bankList.get(i).getBank_name();
						}
						// The dialog is rebuilt after bankStr is filled, because it takes the
						// labels when it is created.
						initDialog();
						isRequest = true;
					}
				});
	}

	private void bindEvent() {
		setHeader(true, getString(R.string.recharge_title), null);

		// 监听金额输入框的变化
		viewHolder.recharge_et_money.addTextChangedListener(new PointWatch());

		viewHolder.recharge_et_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					viewHolder.recharge_iv_clear_money.setVisibility(View.VISIBLE);
				}
				else {
					viewHolder.recharge_iv_clear_money.setVisibility(View.GONE);
				}
			}

		});

		// 清空金额输入框
		viewHolder.recharge_iv_clear_money.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewHolder.recharge_et_money.setText("");
			}
		});

		// 选择银行卡
		viewHolder.recharge_tv_bank_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isRequest) {
					initBank();
				} else {
					bankDialog.show();
				}
			}
		});

		// 充值
		viewHolder.recharge_btn_recharge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 充值金额
				String money = viewHolder.recharge_et_money.getText().toString();

				if (!AppTools.checkStringNoNull(money)) {
					// 未输入充值金额
					AppTools.toast(getString(R.string.recharge_et_money_hint));
				} else {
					// A trailing dot is dropped, so "12." becomes "12". With no dot, indexOf gives
					// -1 and the sum is 0, which equals the length only for empty text, and that
					// case is handled above.
					if (money.indexOf(".") + 1 == money.length()) {
						money = money.substring(0, money.length() - 1);
					}
					Double m = Double.parseDouble(money);
					// "0" gets the hint toast, "0.05" gets the 0.1 minimum toast, and "0.1" or
					// more goes ahead.
					if (m <= 0) {
						AppTools.toast(RechargeFrag.this.getString(R.string.recharge_et_money_hint));
					} else if (m < 0.1) {
						AppTools.toast("最小充值金额为0.1元");
					} else {
						recharge = new SRechargeBean();
						recharge.setMoney(money);
						recharge.setSession_id(sessionId);
						Intent intent = new Intent();
						intent.putExtra("title", getString(R.string.recharge_title));
						// The amount and the session id travel inside the URL that
						// NetUtils.setWebUrl builds, not in a request body.
						intent.putExtra("url", NetUtils.setWebUrl("account/doRecharge.html", recharge));
						
						ActivityUtils.push(getActivity(),
								WebViewMarkAct.class, intent,
								REQUEST_CODE_RECHARGE);
					}
				}
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the web view closes this screen, and it hands an empty intent back.
		if (requestCode == REQUEST_CODE_RECHARGE) {
			if (resultCode == Activity.RESULT_OK) {
				Intent intent = new Intent();
				ActivityUtils.pop(getActivity(), intent);
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler createHandler() {
		return new Handler() {
			// This field shadows the fragment's dialog, so the click listener dismisses the dialog
			// this Handler created.
			Dialog dialog;

			@Override
			public void handleMessage(Message msg) {
				String strRet = (String) msg.obj;
				switch (msg.what) {
				// msg.obj is expected to be a JSON string holding ret_code and ret_msg; only
				// ret_msg is shown, with non-cancellable set to false.
				case 1: {
					JSONObject objContent = BaseHelper.string2JSON(strRet);
					String retCode = objContent.optString("ret_code");
					String retMsg = objContent.optString("ret_msg");
					dialog = dia.getHintDialog(getActivity(),
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}

							}, retMsg, false);
					dialog.show();
					break;
				}
				case 2: {
					break;
				}
				}
				super.handleMessage(msg);
			}
		};
	}
	
	private void initDialog() {
        
		bankDialog = dia.getSingleSelectDialog(getActivity(), new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The label shows the bank name and the last four characters of the masked number,
				// for example "6222****1234" gives "1234"; a number of four characters or fewer is
				// shown whole.
				position = bankDialog.getSelectPosition();
				BankCardBean bean = bankList.get(position);
				String no = bean.getHide_bank_no();
				String sortNo;
				if(no.length()>4){
					sortNo = bean.getHide_bank_no().substring(no.length()-4, no.length());
				}
				else{
					sortNo = bean.getHide_bank_no();
				}
				viewHolder.recharge_tv_bank_name.setText(bean.getBank_name()+"("+sortNo+")");
				bankDialog.dismiss();
			}
		}, bankStr);
	}

	// 监听输入框里的内容,让输入框里的小数位数不超过2位
	class PointWatch implements TextWatcher {

		/**
		 * Rewrites the amount as it changes. A leading "." becomes "0."; a third decimal digit is
		 * dropped, so "1.234" becomes "1.23"; a zero value longer than three characters collapses
		 * to "0", so "0.00" and "00000" both become "0", while "000" stays. Each setText fires
		 * this watcher again on the new text.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			System.out.println(s.toString().indexOf("."));
			System.out.println(s.length());
			System.out.println("arg0" + s.toString());
			String[] money = s.toString().split("\\.");
			if (s.toString().indexOf(".") == 0) {
				viewHolder.recharge_et_money.setText("0" + s.toString());
			} else if (money.length > 1) {
				if (money[1].length() > 2) {
					viewHolder.recharge_et_money.setText(s.toString().substring(0, s.toString().length()- 1));
				}
				if (money[0].length() > 0 && money[1].length() > 0) {
					if (Double.parseDouble(s.toString()) == 0 && s.length() > 3
							) {
						viewHolder.recharge_et_money.setText("0");
					}
				} else {
					if (Double.parseDouble(money[0]) == 0 && s.length() > 3) {
						viewHolder.recharge_et_money.setText("0");
					}
				}

			} else {
				if (s.toString().replace(".", "").length() > 0
						&& Double.parseDouble(s.toString()) == 0
						&& s.length() > 3) {
					viewHolder.recharge_et_money.setText("0");
				}
			}
			// Moves the cursor to the end after every change, including any rewrite made above.
			viewHolder.recharge_et_money.setSelection(viewHolder.recharge_et_money.getText().toString().length());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
