/*
 * Collects a real name and an ID card number, checks them locally, then opens a web page for
 * opening a payment account with both values built into its URL. The page is started for a result
 * under OPEN_PAY_CODE, and a RESULT_OK return closes this screen. Each text field has a clear
 * button that shows only while the field has focus.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.s.SRealNameBean;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_open_payaccount;

/**
 * @说明 开通支付账户
 * 
 */
public class OpenPayAccountFrag extends BasicFragment<Frag_open_payaccount> {
	/**
	 * Request code 11 ties the web page's result back to onActivityResult.
	 */
	private int OPEN_PAY_CODE = 11;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
		setView();
	}

	private void bindEvent() {
		setHeader(true, getString(R.string.open_pay_account_title), null);
		getViewHolder().open_pay_account_btn_open
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Checks run in order: name present, name Chinese, card present, card
						// valid; the first failure shows its toast and nothing is opened. For
						// example a filled Latin-letter name stops at the second check even when
						// the card field is empty.
						if (!AppTools
								.checkStringNoNull(getViewHolder().open_pay_account_et_name
										.getText().toString())) {
							AppTools.toast(getString(R.string.open_pay_account_et_name_hint));
						} else if (!AppTools.checkNameChese(getViewHolder().open_pay_account_et_name
								.getText().toString())) {
							AppTools.toast("姓名请输入中文");
						} else if (!AppTools
								.checkStringNoNull(getViewHolder().open_pay_account_et_card
										.getText().toString())) {
							AppTools.toast(getString(R.string.open_pay_account_et_card_hint));
						} else if (!AppTools
								.isCard(getViewHolder().open_pay_account_et_card
										.getText().toString())) {
							AppTools.toast(getString(R.string.open_pay_account_et_card_err));
						} else {
							// Both field values are handed to setWebUrl, which builds the URL for
							// the realnameIdentify page from them.
							SRealNameBean realname = new SRealNameBean();
							realname.setRealname(getViewHolder().open_pay_account_et_name
									.getText().toString());
							realname.setCard_id(getViewHolder().open_pay_account_et_card
									.getText().toString());
							Intent intent = new Intent();
							intent.putExtra("title", getString(R.string.open_pay_account_title));
							intent.putExtra("url", NetUtils.setWebUrl(
									"account/realnameIdentify.html", realname));
							// Started for a result under OPEN_PAY_CODE so that onActivityResult
							// can recognise the return.
							ActivityUtils.push(getActivity(),
									WebViewMarkAct.class, intent,
									OPEN_PAY_CODE);
						}
					}
				});

		getViewHolder().open_pay_account_iv_clear_card
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getViewHolder().open_pay_account_et_card.setText("");
					}
				});

		getViewHolder().open_pay_account_iv_clear_name
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getViewHolder().open_pay_account_et_name.setText("");
					}
				});

		// Clear buttons follow focus, shown on gain and hidden on loss, so at most one of the two
		// is visible at a time.
		getViewHolder().open_pay_account_et_name
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							getViewHolder().open_pay_account_iv_clear_name
									.setVisibility(View.VISIBLE);
						} else {
							getViewHolder().open_pay_account_iv_clear_name
									.setVisibility(View.GONE);
						}
					}
				});

		getViewHolder().open_pay_account_et_card
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							getViewHolder().open_pay_account_iv_clear_card
									.setVisibility(View.VISIBLE);
						} else {
							getViewHolder().open_pay_account_iv_clear_card
									.setVisibility(View.GONE);
						}
					}
				});
	}

	private void setView() {
		// Layout one holds the form; layout two is hidden on every creation.
		getViewHolder().open_account_ll_two.setVisibility(View.GONE);
		getViewHolder().open_account_ll_one.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other code, or a cancelled result, only reaches the superclass and leaves this
		// screen open.
		if (requestCode == OPEN_PAY_CODE && resultCode == Activity.RESULT_OK) {
			ActivityUtils.pop(getActivity());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
