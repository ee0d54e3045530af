/*
 * About page, whose only added behavior is setting a header titled with the more_us string once
 * the activity exists.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_about;

/**
 * 关于我们
 */
public class AboutFrag extends BasicFragment<Frag_about> {
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.more_us), null);
	}
}
