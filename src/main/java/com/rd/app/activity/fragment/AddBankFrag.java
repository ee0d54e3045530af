/*
 * Lets the user bind a bank card. It first asks the server for the supported banks, the account's
 * real name and a session id. The user then picks a bank and a province and city through two
 * picker activities, and the form is checked and posted. The bank list and session id from
 * initAddBank feed both the bank picker and the final request, so AddBank depends on that response
 * having arrived. Picker results come back through onActivityResult, which stores the chosen bank
 * index, province and city for AddBank to send.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.ChooseBankAct;
import com.rd.app.activity.ChooseCityAct;
import com.rd.app.bean.BankBean;
import com.rd.app.bean.s.SBankBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.InitProvinceDatas;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_add_bank_card;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankFrag extends BasicFragment<Frag_add_bank_card> implements View.OnClickListener {

	// 请求码
	private static final int REQCODE_BANKNAME = 16;
	private static final int REQCODE_AREAS = 32;
	// 数据
	private String realName;
	/**
	 * Comes from the toAddBank response and is sent back unchanged in the addBank request.
	 */
	private String sessionId;
	/**
	 * Stays null until the toAddBank response arrives; the bank picker receives this list and
	 * returns an index into it.
	 */
	private ArrayList<BankBean> bankList;

	/**
	 * Index into bankList chosen in the bank picker; it stays 0 until a choice comes back, so the
	 * first supported bank is the default.
	 */
	private int slPosition;
	/**
	 * Set only from the area picker result, together with city; both stay null until then.
	 */
	private String province;
	private String city;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The province data is loaded with the host activity before the first request is sent or
		// any click handler is wired.
		InitProvinceDatas apd = InitProvinceDatas.getInstance();
		apd.initProvinceDatas(getActivity());
		initAddBank();
		bindEvent();
	}

	/******************** methods ********************/

	// 绑定事件
	private void bindEvent() {
		setHeader(true, getString(R.string.bank_title), null);
		viewHolder.add_bank_btn_bank_submit.setOnClickListener(this);
		viewHolder.add_bank_rl_bank_areas.setOnClickListener(this);
		viewHolder.add_bank_rl_bank_bankname.setOnClickListener(this);
	}

	// 请求添加银行卡数据
	private void initAddBank() {
		NetUtils.send("account/toAddBank.html",new STokenBean(),new EasyRequset(this.getActivity()) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				bankList = new ArrayList<BankBean>();
				// Each array element is read back as a JSON string and mapped to BankBean by Gson,
				// so the list order and the picker's positions follow the server's order.
				for (int i = 0; i < data.getJSONArray("supports_bank_list").length(); i++) {
					BankBean bank = gson.fromJson(data.getJSONArray("supports_bank_list").getString(i), BankBean.class);
					bankList.add(bank);
				}
				realName = data.getString("realname");
				sessionId = data.getString("session_id");
				viewHolder.add_bank_et_bank_realname.setText(realName);
			}
		});
	}

	// 请求绑定银行卡
	private void AddBank() {

		SBankBean bankbean = new SBankBean();
		// The reserved phone is taken from the stored user's username, not from a form field.
		bankbean.setReserved_phone(SharedInfo.getInstance().getUserInfoBean().getUsername());
		bankbean.setBranch(viewHolder.bank_branch.getText().toString());
		bankbean.setCity(city);
		bankbean.setProvince(province);
		// Spaces typed into the card number are stripped, so "1234 5678 9012 3456" is sent as 16
		// digits.
		bankbean.setBank_no(viewHolder.add_bank_et_bank_bankno.getText().toString().replace(" ", ""));
		// Name, nid and id all come from the same bankList entry at slPosition, so together they
		// describe one bank.
		bankbean.setBank(bankList.get(slPosition).getName());
		bankbean.setBank_nos(bankList.get(slPosition).getNid());

		bankbean.setSession_id(sessionId);
		bankbean.setId(bankList.get(slPosition).getId());
		// The submit button stops taking clicks before the request goes out, and it is also handed
		// to EasyRequset along with the activity.
		viewHolder.add_bank_btn_bank_submit.setClickable(false);
		NetUtils.send("account/addBank.html",bankbean, //
				new EasyRequset(getActivity(), viewHolder.add_bank_btn_bank_submit) {
					@Override
					protected void onData(JSONObject data) throws JSONException {
						// On success the screen is popped first, then the toast is shown.
						ActivityUtils.pop(AddBankFrag.this.getActivity());
						AppTools.toast(AddBankFrag.this.getString(R.string.bank_card_add_success));
					}
				});
	}

	/****************** listener *************************/

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.add_bank_rl_bank_bankname: // 请求银行名称
			// Once the list is loaded it is passed to the picker both as a Serializable extra and
			// as a fragment argument; otherwise the toAddBank request is sent again instead of
			// opening the picker.
			if (bankList != null && bankList.size() >= 0) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("bankList", bankList);
				intent.putExtras(bundle);
				addArguments("bankList", bankList);
				ActivityUtils.push(getActivity(), ChooseBankAct.class, intent, REQCODE_BANKNAME);
			} else {
				initAddBank();
			}
			break;
		case R.id.add_bank_rl_bank_areas: // 请求省市区
			ActivityUtils.push(getActivity(), ChooseCityAct.class, REQCODE_AREAS);
			break;
		case R.id.add_bank_btn_bank_submit: // 点击确定

			// Checks run in form order and stop at the first empty field, each with its own hint:
			// real name, bank, card number, area, branch. The card length is checked only after
			// all of these pass.
			if (TextUtils.isEmpty(viewHolder.add_bank_et_bank_realname.getText().toString())) {
				AppTools.toast(getString(R.string.bank_realname_hint));
				return;
			}
			if (TextUtils.isEmpty(viewHolder.add_bank_tv_bank_bankname.getText())) {
				AppTools.toast(getString(R.string.bank_bankname_hint));
				return;
			}

			if (TextUtils.isEmpty(viewHolder.add_bank_et_bank_bankno.getText().toString())) {
				AppTools.toast(getString(R.string.bank_bankno_hint));
				return;
			}

			if (TextUtils.isEmpty(viewHolder.add_bank_tv_bank_areas.getText())) {
				AppTools.toast(getString(R.string.bank_areas_hint));
				return;
			}
			

			if (TextUtils.isEmpty(viewHolder.bank_branch.getText().toString())) {
				AppTools.toast(getString(R.string.bank_branch_hint));
				return;
			}
			// 卡号长度须在15到19位之间
			String card = viewHolder.add_bank_et_bank_bankno.getText().toString().replace(" ", "");
			// Length counts digits after spaces are removed: 12 or 20 digits are rejected, 15
			// through 19 pass.
			if(card.length()<15||card.length()>19){
				
				AppTools.toast(getString(R.string.bank_card_add_right_card));
				return;
			}
			
			AddBank();
			break;

		default:
			break;
		}
	}

	// 请求结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the stored bank index and area unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQCODE_BANKNAME: // 银行名称
				// A missing position extra falls back to 0, the first bank.
				slPosition = data.getIntExtra("position", 0);
				viewHolder.add_bank_tv_bank_bankname.setText(bankList.get(slPosition).getName());
				break;
			case REQCODE_AREAS: // 地区
				String address = data.getStringExtra("address");
				// The area comes back as one comma-separated string. The first part becomes the
				// province and the second the city, so "A,B" gives province "A" and city "B",
				// while the whole string is shown.
				String[] s = address.split(",");
				province = s[0];
				city = s[1];
				viewHolder.add_bank_tv_bank_areas.setText(address);
				break;
			default:
				break;
			}
		}
	}

}
