/*
 * Fragment bound to a risk view holder with no logic of its own; newInstance attaches an empty
 * argument Bundle.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.rd.hjs.viewholder.Frag_risk;

public class RiskTab extends BasicFragment<Frag_risk> {

	public static RiskTab newInstance() {
		RiskTab fragment = new RiskTab();
		Bundle arg = new Bundle();
		fragment.setArguments(arg);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
	}
}
