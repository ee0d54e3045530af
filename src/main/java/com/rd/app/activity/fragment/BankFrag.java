/*
 * Lists the user's bound bank cards and lets the user remove one. Every onResume reloads the list
 * from account/banklist.html, rebuilds the adapter and switches between the list and the
 * empty-state view. Tapping a card either shows a toast saying it cannot be removed, or asks for
 * confirmation and shows the card's last four digits. Confirming sends account/disableBank.html
 * and then reloads the list. The header's add-card action, installed in bindAdapter, opens the
 * add-card screen with a web URL for account/addBank.html.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.rd.act.adapter.BankCardAdapter;
import com.rd.app.activity.AddBankAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.BankCardBean;
import com.rd.app.bean.s.SBankBean;
import com.rd.app.bean.s.SDelBankBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_bank;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankFrag extends BasicFragment<Frag_bank> {

	/**
	 * Holds the current confirmation dialog so that its own button can dismiss it.
	 */
	private Dialog dialog;
	private Integer bankNum = 0;
	/**
	 * Replaced by a fresh list on each load; list-view positions index straight into it.
	 */
	private List<BankCardBean> bankList;
	private BankCardAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
		bindAdapter();
	}

	/********************** methods *************************/

	// 绑定事件
	private void bindEvent() {
		viewHolder.bank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
				// 确定删除的哪项银行卡
				String status = bankList.get(position).getCan_disable();
				// A can_disable value of "0" blocks removal; any other value, null included, leads
				// to the confirmation.
				if ("0".equals(status)) {
					AppTools.toast(BankFrag.this.getString(R.string.bank_card_can_dis_toast));
				} else {
					String endBank = bankList.get(position).getHide_bank_no();
					// Keeps the last four characters of the masked number for the prompt; a
					// 16-character value gives substring(12, 16).
					String endBankNo = endBank.substring(endBank.length() - 4, endBank.length());
					dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The position is captured as final so the confirm click removes the
							// same card that was tapped.
							delBank(position);
							dialog.dismiss();
						}
					}, getString(R.string.bank_sure_del_card, endBankNo), true);
					dialog.show();
				}

			}
		});
	}

	// 绑定适配器
	private void bindAdapter() {
		// A new adapter is built each time this runs, so it wraps whatever bankList object is
		// current.
		adapter = new BankCardAdapter(getActivity(), bankList);
		viewHolder.bank_list.setAdapter(adapter);
		setHeader(true, getString(R.string.bank_card), getString(R.string.bank_change_card), new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SBankBean bankbean = new SBankBean();
				Intent intent = new Intent();
				intent.putExtra("title", getString(R.string.bank_card));
				intent.putExtra("url", NetUtils.setWebUrl("account/addBank.html", bankbean));
				ActivityUtils.push(getActivity(), AddBankAct.class, intent);
			}
		});
	}

	/******************** http ********************/

	// 银行卡列表
	private void initBankList() {
		NetUtils.send("account/banklist.html", new STokenBean(),
				new EasyRequset(getActivity(), true, AddBankAct.class) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
							Gson gson = new Gson();
							bankList=new ArrayList<BankCardBean>();
							JSONArray array = data.getJSONArray("banklist");
							// Each element is read back as a JSON string and mapped to
							// BankCardBean by Gson.
							for (int i = 0; i < array.length(); i++) {
								BankCardBean bank = gson.fromJson(array.getString(i), BankCardBean.class);
								bankList.add(bank);
							}
							if (data != null && bankList.size() != 0) {
								// 显示银行卡列表
								viewHolder.bank_list.setVisibility(View.VISIBLE);
								viewHolder.bank_rl_none.setVisibility(View.GONE);
								bindAdapter();
								// bindAdapter has just reinstalled the add-card action, and this
								// clears it again whenever at least one card is listed.
								if (bankList.size() >= 1) {
									setHeader(true, getString(R.string.bank_card), "", null);
								} else {
									setHeader(true, getString(R.string.bank_card), getString(R.string.bank_change_card),
											new View.OnClickListener() {
												@Override
												public void onClick(View arg0) {
													SBankBean bankbean = new SBankBean();
													Intent intent = new Intent();
													intent.putExtra("title", getString(R.string.bank_card));
													intent.putExtra("url", NetUtils.setWebUrl("account/addBank.html", bankbean));
													ActivityUtils.push(BankFrag.this.getActivity(), AddBankAct.class, intent);
												}
											});
								}
							} else {
								// 显示无银行卡
								viewHolder.bank_list.setVisibility(View.GONE);
								viewHolder.bank_rl_none.setVisibility(View.VISIBLE);
							}
					}
				});
	}

	// 删除银行卡
	private void delBank(int position) {
		SDelBankBean bean = new SDelBankBean();
		// The card is identified by both its bank id and its bank number from the tapped entry.
		bean.setBank_id(bankList.get(position).getBank_id());
		bean.setBank_no(bankList.get(position).getBank_no());
		NetUtils.send("account/disableBank.html", bean, //
				new EasyRequset(getActivity(), true, AddBankAct.class) {
					@Override
					protected void onData(JSONObject data) throws JSONException {
						// After the toast the list is fetched again, so the view shows the
						// server's current cards.
						AppTools.toast(BankFrag.this.getString(R.string.bank_card_can_dis_success));
						// 刷新列表
						initBankList();
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume means that returning from another screen shows the server's
		// current list.
		initBankList();
	}
}
