/*
 * Shows a three-row password menu and opens the matching editor for the tapped row. setData fills
 * the list before the adapter is built from it, and the click listener turns a row position into a
 * target screen and a "type" extra.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rd.act.adapter.MoreAdapter;
import com.rd.app.activity.PwdUpdateAct;
import com.rd.app.bean.VItemBean;
import com.rd.app.lock.LockChangeActivity;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_pwd_manager;

import java.util.ArrayList;
import java.util.List;

public class PwdManagerFrag extends BasicFragment<Frag_pwd_manager> {

	/**
	 * Row order matters: the click handler treats positions 0, 1 and 2 as the login, pay and
	 * gesture password rows.
	 */
	private List<VItemBean> list = new ArrayList<VItemBean>();
	private MoreAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.bottom_tv_more), null);
		init();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void init() {
		// The rows must be in the list before the adapter is created from it.
		setData();
		adapter = new MoreAdapter(list);
		viewHolder.pwd_manager_lv.setAdapter(adapter);
		viewHolder.pwd_manager_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// Row 0 sends "pwd"; rows 1 and 2 both send "payPwd".
				intent.putExtra("type", position == 0 ? "pwd" : "payPwd");
				// Row 2 opens LockChangeActivity; rows 0 and 1 open PwdUpdateAct.
				ActivityUtils.push(getActivity(), position == 2 ? LockChangeActivity.class : PwdUpdateAct.class, intent);
			}
		});
	}

	private void setData() {

		VItemBean loginPwdBean = new VItemBean(getString(R.string.pwd_manager_tv_update_login_pwd), null, null, true, false);
		list.add(loginPwdBean);

		VItemBean payPwdBean = new VItemBean(getString(R.string.pwd_manager_tv_update_pay_pwd), null, null, false, false);
		list.add(payPwdBean);

		VItemBean gesturePwdBean = new VItemBean(getString(R.string.pwd_manager_tv_update_gesture_pwd), null, null, false, true);
		list.add(gesturePwdBean);

	}

}
