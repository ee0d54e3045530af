/*
 * Fetches the banks the server supports from "account/toAddBank.html" and lists them. When a row
 * is tapped, the screen closes and hands its caller the row's position in the "position" extra.
 * Only the index goes back, not the BankBean, so the caller has to read it against the same order
 * the server returned.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.rd.act.adapter.BankAdapter;
import com.rd.app.bean.BankBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_choose_bank;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseBankFrag extends BasicFragment<Frag_choose_bank> {

	/**
	 * Null until the response arrives; each response replaces the whole list.
	 */
	ArrayList<BankBean> bankList;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The click listener is bound at once, but the list has no adapter and no rows until
		// initAddBank's response calls setAdapter.
		bindEvent();
		initAddBank();
	}

	private void bindEvent() {
		setHeader(true, getString(R.string.bank_title), null);
		viewHolder.choose_bank_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						intent.putExtra("position", position);
						ActivityUtils.pop(getActivity(), intent);
					}
				});
	}

	private void initAddBank() {
		NetUtils.send("account/toAddBank.html", new STokenBean(),
				new EasyRequset(getActivity()) {

					protected void onData(JSONObject data)
							throws JSONException {
						 Gson gson=new Gson();	
					      bankList =new  ArrayList<BankBean>();
					      // Each element is read as a JSON string and parsed into a BankBean,
					      // which keeps the server's order.
					      for(int i=0;i<data.getJSONArray("supports_bank_list").length();i++){
					    	  BankBean   mBankBean = gson.fromJson(data.getJSONArray("supports_bank_list").getString(i),BankBean.class);
					    	  bankList.add(mBankBean);
					      }
					       // The adapter is built once, after every bank has been parsed.
					       setAdapter();
					}
				});
	}

	private void setAdapter() {
		BankAdapter bankAdapter = new BankAdapter(getActivity(), bankList);
		viewHolder.choose_bank_list.setAdapter(bankAdapter);
	}

}
