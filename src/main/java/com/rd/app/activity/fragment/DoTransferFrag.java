/*
 * A form for applying to transfer a holding. It reads the rate bounds, the remaining amount, the
 * ids and the name from the launching intent. The amount starts at the remaining money and the
 * discount rate at the lower bound. Both fields are non-focusable, so only the plus and minus
 * buttons change the rate. Text watchers recompute the price as (100 - rate) * amount / 100 and
 * turn the buttons on or off at the bounds. Submit checks the input, posts everything to
 * "bond/addBond.html", and closes the screen on success. The protocol link opens
 * "bond/bondLegal.html" for borrow_id in a web view.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.s.STransferBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.MathUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Do_transfer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 债权转让申请页面
 */
public class DoTransferFrag extends BasicFragment<Do_transfer> {

	/**
	 * Upper limit for the discount rate; the plus button is active only below it.
	 */
	private double bond_apr_h;
	/**
	 * Lower limit for the discount rate; it is also the starting rate, and the minus button is
	 * active only above it.
	 */
	private double bond_apr_l;
	/**
	 * Remaining amount; it is shown as the original value and used as the upper limit on submit.
	 */
	private double remain_money;
	private int id;
	private int borrow_id;
	private int type;
	private int kfid;
	private int borrow_tender_id;
	private String bondName;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, "转让", null);
		initData();
		bindEvent();
		initView();
		// The watchers are added last, so the setText calls in initView do not trigger them;
		// initView works out the first price itself.
		setEditText();
	}

	private void setEditText() {
		viewHolder.transfer_amount_et
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int arg1,
							int arg2, int arg3) {
						if (TextUtils.isEmpty(s)) {
							viewHolder.debt_price.setText("0.00");
						} else {
							// For example, an amount of 5000 at rate 0.5 gives (100 - 0.5) * 5000
							// / 100 = 4975.
							double bond_money = Double.parseDouble(s
									.toString());
							double bond_apr = Double
									.parseDouble(viewHolder.transfer_discount_et
											.getText().toString());
							String discont_bond_money = MathUtils
									.getNumberString((100 - bond_apr)
											* bond_money / 100);
							viewHolder.debt_price
									.setText(discont_bond_money);
						}
					}

					@Override
					public void beforeTextChanged(CharSequence arg0, int arg1,
							int arg2, int arg3) {
					}

					@Override
					public void afterTextChanged(Editable arg0) {
					}
				});
		viewHolder.transfer_discount_et
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int arg1,
							int arg2, int arg3) {
						double bond_apr = Double
								.parseDouble(s.toString());
						// With bounds 0.1 and 2.0, a rate of 2.0 turns minus on and plus off, and
						// a rate of 0.1 does the opposite.
						if (bond_apr > bond_apr_l) {
							viewHolder.minus_iv.setImageResource(R.drawable.zr_minus_clicked);
							viewHolder.minus_layout.setClickable(true);
						} else {
							viewHolder.minus_iv.setImageResource(R.drawable.zr_minus_unclicked);
							viewHolder.minus_layout.setClickable(false);
						}
						if (bond_apr < bond_apr_h) {
							viewHolder.plus_iv.setImageResource(R.drawable.zr_plus_clicked);
							viewHolder.plus_layout.setClickable(true);
						} else {
							viewHolder.plus_iv.setImageResource(R.drawable.zr_plus_unclicked);
							viewHolder.plus_layout.setClickable(false);
						}
						// The price is refreshed only when an amount has been entered.
						if (!TextUtils
								.isEmpty(viewHolder.transfer_amount_et
										.getText())) {
							double bond_money = Double
									.parseDouble(viewHolder.transfer_amount_et
											.getText().toString());
							
							String discont_bond_money = MathUtils.getNumberString((100-bond_apr)*bond_money/100);
							viewHolder.debt_price.setText(discont_bond_money);
						}
					}

					@Override
					public void beforeTextChanged(CharSequence arg0, int arg1,
							int arg2, int arg3) {
					}

					@Override
					public void afterTextChanged(Editable arg0) {
					}
				});
	}

	private void bindEvent() {
		viewHolder.bond_tv_protocol
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LegalBean bean = new LegalBean();
						bean.setId(borrow_id);
						Intent intent = new Intent();
						String url = NetUtils.setWebUrl(
								"bond/bondLegal.html", bean);
						String title = getString(R.string.bond_agree);
						intent.putExtra("url", url);
						intent.putExtra("title", title);
						ActivityUtils.push(getActivity(),
								WebViewMarkAct.class, intent);
					}
				});
		viewHolder.commit_to_transfer_btn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String bond_name = viewHolder.debt_name_et
						.getText().toString();
				String bond_money = viewHolder.transfer_amount_et
						.getText().toString();
				String bond_apr = viewHolder.transfer_discount_et
						.getText().toString();
				if (TextUtils.isEmpty(bond_name)) {
					AppTools.toast("请输入债权名称!");
				} else if (TextUtils.isEmpty(bond_money)) {
					AppTools.toast("请输入转让金额!");
				} else if (TextUtils.isEmpty(bond_apr)) {
					AppTools.toast("请输入折让率!");
				} else {
					// When remain_money is 1000 or less, no range check is made. Above that, the
					// amount must lie from 1000 to remain_money: with 5000 remaining, an amount of
					// 600 shows a toast naming 5000 and sends nothing.
					if (remain_money <= 1000) {
					} else {
						double money = Double.parseDouble(bond_money);
						if (money < 1000 || money > remain_money) {
							AppTools.toast(String
									.format(getString(R.string.bond_value_between),
											(int) remain_money));
							return;
						}
					}
					// The ids read in initData are sent back unchanged, together with the entered
					// name, amount and rate.
					STransferBean sBean = new STransferBean();
					sBean.setBond_apr(Double.parseDouble(bond_apr));
					sBean.setBond_money(Double.parseDouble(bond_money));
					sBean.setBond_name(bond_name);
					sBean.setId(id);
					sBean.setBorrow_id(borrow_id);
					sBean.setKfid(kfid);
					sBean.setType(type);
					sBean.setBorrow_tender_id(borrow_tender_id);
					NetUtils.send("bond/addBond.html", sBean, new EasyRequset(
							getActivity()) {
						protected void onData(JSONObject nObject)
								throws JSONException {
							AppTools.toast("债权提交审核成功，请等待审核结果！");
							ActivityUtils
									.pop(getActivity());
						}
					});
				}
			}
		});
		viewHolder.plus_layout
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String bond_apr_str = viewHolder.transfer_discount_et
								.getText().toString();
						double bond_apr = Double.parseDouble(bond_apr_str);
						bond_apr = bond_apr + 0.1;
						// Raising the rate by 0.1 stops at a fixed 2.0, not at bond_apr_h. The
						// "0.0" pattern keeps one decimal, and the new text runs the discount
						// watcher, which updates the buttons and the price.
						if (bond_apr > 2.0) {
							bond_apr = 2.0;
						}
						viewHolder.transfer_discount_et
								.setText(MathUtils.getNumberString(bond_apr, "0.0"));
					}
				});
		viewHolder.minus_layout
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						double bond_apr = Double
								.parseDouble(viewHolder.transfer_discount_et
										.getText().toString());
						bond_apr = bond_apr - 0.1;
						// Lowering the rate by 0.1 stops at a fixed floor of 0.1.
						if (bond_apr < 0.1) {
							bond_apr = 0.1;
						}
						viewHolder.transfer_discount_et
								.setText(MathUtils.getNumberString(bond_apr, "0.0"));
					}
				});
	}

	private void initData() {
		Intent intent = getActivity().getIntent();
		// A missing extra falls back to 0 or, for the name, null.
		bond_apr_h = intent.getDoubleExtra("bond_apr_h", 0d);
		bond_apr_l = intent.getDoubleExtra("bond_apr_l", 0d);
		remain_money = intent.getDoubleExtra("remain_money", 0d);
		id = intent.getIntExtra("id", 0);
		borrow_id = intent.getIntExtra("borrow_id", 0);
		type = intent.getIntExtra("type", 0);
		kfid = intent.getIntExtra("kfid", 0);
		borrow_tender_id = intent.getIntExtra("borrow_tender_id", 0);
		bondName = intent.getStringExtra("name");
	}

	private void initView() {
		// String concatenation gives Java's default double text, so 5000 is shown as "5000.0".
		viewHolder.debt_old_price_tv.setText("" + remain_money);
		viewHolder.transfer_discount_et.setText("" + bond_apr_l);
		viewHolder.debt_name_et.setText("\"" + bondName + "\"转让");
		viewHolder.minus_iv.setImageResource(R.drawable.zr_minus_unclicked);
		viewHolder.minus_layout.setClickable(false);
		
		// With focus disabled, the rate and amount cannot be typed and change only in code.
		viewHolder.transfer_discount_et.setFocusable(false);
		viewHolder.transfer_discount_et.setFocusableInTouchMode(false);
		viewHolder.transfer_amount_et.setFocusable(false);
		viewHolder.transfer_amount_et.setFocusableInTouchMode(false);
		
		viewHolder.transfer_amount_et.setText(""+remain_money);
		// The first price is set here, because the watchers are not attached yet.
		String discont_bond_money = MathUtils.getNumberString((100 - bond_apr_l)*remain_money/100);
		viewHolder.debt_price.setText(discont_bond_money);
	}

	/**
	 * Carries only the id that NetUtils.setWebUrl uses to build the agreement page URL.
	 */
	class LegalBean {
		private int id;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

	}

}
