/*
 * Feedback screen with a text box, a live count of remaining characters and a commit action in the
 * header. isCommit tracks whether the box holds any text and gates the commit. A successful send
 * to user/feedback.html shows a one-button dialog, and closing that dialog in either way finishes
 * the host activity.
 */
package com.rd.app.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rd.app.bean.s.SFeedbackBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.AppDialog;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_back;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的->建议
 */
public class BackFrag extends BasicFragment<Frag_back> {

	private static final int MAX_NUM = 200;

	/**
	 * Set only by the text watcher, so it reflects the text after the latest edit.
	 */
	private boolean isCommit = false;
	private AppDialog hintDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	// 初始化
	private void init() {
		setHeader(true, getString(R.string.more_yjfk), getString(R.string.more_commit), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty box shows a toast instead of sending.
				if (!isCommit) {
					AppTools.toast("你尚未填写任何意见及建议");
					return;
				}
				http(viewHolder.back_et_content.getText().toString());
			}
		});
		// 默认值
		viewHolder.back_tv_num.setText(getString(R.string.back_remain) + MAX_NUM + getString(R.string.back_text));

		viewHolder.back_et_content.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				// The counter shows MAX_NUM minus the current length, so 30 characters gives 170.
				viewHolder.back_tv_num.setText(getString(R.string.back_remain) + (MAX_NUM - s.length())
						+ getString(R.string.back_text));

				if (s.length() > 0) {
					isCommit = true;
				} else {
					isCommit = false;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// 设置弹出框
		initDialog();
	}

	// 初始化点击弹出框
	private void initDialog() {
		hintDialog = new AppDialog(getActivity(), R.style.dialog_style);
		hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hintDialog.dismiss();
				getActivity().finish();
			}
		}, getString(R.string.dia_know));
		hintDialog.setDialogTitle(getString(R.string.dia_title_commit));
		hintDialog.setDialogHint(getString(R.string.dia_hint_commit));
		// Only the confirm button is shown. Both confirm and a back-press cancel dismiss the
		// dialog and finish the activity, so the user leaves the screen after a successful send.
		hintDialog.setDialogCancelShow(false);
		hintDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				hintDialog.dismiss();
				getActivity().finish();
			}
		});
	}

	/*********************** http **********************/
	private void http(String string) {
		SFeedbackBean bean = new SFeedbackBean();
		bean.setContent(string);
		NetUtils.send("user/feedback.html", bean, new EasyRequset(getActivity()) {

			@Override
			protected void onData(JSONObject obj) throws JSONException {
				// The dialog was built in init, before any send could start.
				hintDialog.show();
			}
		});
	}
}
