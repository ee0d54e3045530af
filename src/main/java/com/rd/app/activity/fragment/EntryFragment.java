/*
 * The last page of the guide: its entry button asks the hosting AbsGuideActivity to enter the app.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chechezhi.ui.guide.AbsGuideActivity;
import com.rd.hjs.R;

/**
 * 引导页的最后一页：点击进入应用
 */
public class EntryFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_entry, container, false);
		// The click casts the host to AbsGuideActivity, so any other host Activity throws
		// ClassCastException when the button is pressed.
		view.findViewById(R.id.btn_entry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((AbsGuideActivity) getActivity()).entryApp();
			}
		});
		return view;
	}
}
