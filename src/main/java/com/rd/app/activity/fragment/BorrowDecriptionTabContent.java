/*
 * Displays an HTML description in a WebView: newInstance stores the text in the fragment
 * arguments, and onActivityCreated reads it back and loads it as text/html in utf-8 with no base
 * URL.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.rd.hjs.viewholder.Borrow_description;

public class BorrowDecriptionTabContent extends BasicFragment<Borrow_description> {

	private String content;

	public static BorrowDecriptionTabContent newInstance(String content) {
		BorrowDecriptionTabContent fragment = new BorrowDecriptionTabContent();
		Bundle arg = new Bundle();
		arg.putString("content", content);
		fragment.setArguments(arg);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		content = getArguments().getString("content");
		getViewHolder().content_web
		.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}

}
