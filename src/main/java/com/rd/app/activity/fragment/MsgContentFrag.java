/*
 * Shows one message in detail, using the launching Intent: the title in the header, the send time
 * formatted as yyyy-MM-dd HH:mm, and the HTML content rendered through Html.fromHtml.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.rd.app.utils.AppTools;
import com.rd.hjs.viewholder.Frag_msg_content;

/**
 * 消息详情
 */
public class MsgContentFrag extends BasicFragment<Frag_msg_content> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Intent intent = getActivity().getIntent();
		// The title, time and content extras come from the host Activity's Intent, not from
		// fragment arguments; a missing time falls back to 0, the epoch.
		setHeader(true, intent.getStringExtra("title"), null);
		// 发送时间为秒
		viewHolder.msg_content_tv_time.setText(AppTools.timestampTotime(
				intent.getLongExtra("time", 0) * 1000L, "yyyy-MM-dd HH:mm"));
		viewHolder.msg_content_tv_content.setText(Html.fromHtml(intent
				.getStringExtra("content")));
	}
}
