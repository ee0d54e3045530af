/*
 * Tab fragment with no behavior of its own: newInstance attaches an empty arguments Bundle, and
 * onActivityCreated only runs the base class setup.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.rd.hjs.viewholder.Frag_security_guarantee;

public class GuaranteeTab extends BasicFragment<Frag_security_guarantee> {

	public static GuaranteeTab newInstance() {
		GuaranteeTab fragment = new GuaranteeTab();
		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
