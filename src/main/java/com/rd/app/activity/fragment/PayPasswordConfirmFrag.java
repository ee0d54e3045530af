/*
 * Takes a payment password and, when the commit button is tapped, sends it with the amount and
 * uuid from the starting intent to the invest endpoint.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.rd.app.bean.s.SDoInvestBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.hjs.viewholder.Frag_pay_password_confirm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @说明 用户密码验证
 */
public class PayPasswordConfirmFrag extends BasicFragment<Frag_pay_password_confirm> {
	private String pay_psw;
	private String money;
	private String uuid;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, "用户密码验证", null);
		// money must parse as a double at tap time; a missing or non-numeric extra makes
		// Double.parseDouble throw in the click handler.
		money = getActivity().getIntent().getStringExtra("money");
		uuid = getActivity().getIntent().getStringExtra("uuid");
		getViewHolder().commit_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pay_psw = getViewHolder().inpunt_pay_password.getText().toString();
				SDoInvestBean sBean = new SDoInvestBean();
				sBean.setMoney(Double.parseDouble(money));
				sBean.setUuid(uuid);
				// The password bytes, in the platform default charset, are Base64-encoded with the
				// DEFAULT flag, which ends the string with a line break.
				sBean.setPaypwd(Base64.encodeToString(pay_psw.getBytes(), Base64.DEFAULT));
				NetUtils.send("invest/doInvest.html",
						sBean,
						new EasyRequset(getActivity()) {

							@Override
							protected void onData(JSONObject data)
									throws JSONException {

							}

						});

			}
		});

	}

}
