/*
 * Shows whether automatic bidding is on and toggles it. Each onResume fetches the current settings
 * from auto/detail.html into bean, then setView draws the switch and shows the parameter panel
 * only when the feature is enabled. Tapping the switch opens a web page that turns the feature off
 * when it is on, or the update screen when it is off. Tapping the panel hands bean to the display
 * screen as the "param" extra.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.AutoInvestShowAct;
import com.rd.app.activity.AutoInvestUpdateAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.r.RAutoInvestBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_auto_invest;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoInvestFrag extends BasicFragment<Frag_auto_invest> {

	/**
	 * Null until the first detail response; the switch is unclickable until then, so its click
	 * handler has a bean to read.
	 */
	private RAutoInvestBean bean;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewHolder.actionbar_tv_title.setText(R.string.auto_invest_title);
		setHeader(true, getString(R.string.auto_invest_title), "", null);
		bindEvent();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetching on every resume refreshes the state after returning from the update screen or
		// the close page.
		initAuto();
	}

	private void bindEvent() {
		viewHolder.iv_status_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (bean.isEnable()) { // 若已开启，则关闭
					closeAuto();
				} else {
					ActivityUtils.push(getActivity(), AutoInvestUpdateAct.class);
				}
			}
		});
		viewHolder.auto_invest_ll_param.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("param", bean);
				ActivityUtils.push(getActivity(), AutoInvestShowAct.class, intent);
			}
		});
	}

	private void closeAuto() {
		STokenBean sTokenBean = new STokenBean();
		Intent intent = new Intent();
		intent.putExtra("title", getString(R.string.auto_invest_close));
		intent.putExtra("url", NetUtils.setWebUrl("auto/autoClose.html", sTokenBean));
		// The close page loads a URL built from the token bean and is started with
		// REQUEST_CODE_CLOSE so that its result can be told apart from others.
		ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent, REQUEST_CODE_CLOSE);
	}

	private static int REQUEST_CODE_CLOSE = 1111;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is only logged; the shown state is refreshed by the fetch in onResume.
		if (requestCode == REQUEST_CODE_CLOSE && resultCode == Activity.RESULT_OK) {
			String status = data.getStringExtra("status");
			System.out.println("status=======>" + status);
			System.out.println("resMsg=======>" + data.getStringExtra("remsg"));
		}
	}

	private void initAuto() {
		// Disabled here and turned back on by setView inside the response handler.
		viewHolder.iv_status_right.setClickable(false);
		STokenBean tokenBean = new STokenBean();
		NetUtils.send("auto/detail.html",tokenBean,new EasyRequset(getActivity()) {
					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						bean = gson.fromJson(data.toString(), RAutoInvestBean.class);
						setView();
					}
				});
	}

	@SuppressLint("NewApi")
	private void setView() {
		viewHolder.iv_status_right.setClickable(true);
		if (bean.isEnable()) {
			viewHolder.iv_status_right.setImageResource(R.drawable.zdtb_open);
			viewHolder.auto_invest_ll_param.setVisibility(View.VISIBLE);
		} else {
			viewHolder.iv_status_right.setImageResource(R.drawable.zdtb_closed);
			viewHolder.auto_invest_ll_param.setVisibility(View.GONE);
		}
	}

}
