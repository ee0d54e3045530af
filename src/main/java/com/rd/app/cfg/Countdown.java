/*
 * Counts down once a second on a view, shows the remaining seconds followed by the unit, and then
 * restores the view's original text and enables it.
 */
package com.rd.app.cfg;

import android.os.Handler;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：每秒显示剩余的秒数，结束后（或页面关闭后）恢复原来的文字
 */
public class Countdown implements Runnable {

	private final TextView view;
	private final CharSequence text;
	private final String unit;
	private long remain;
	private final Handler handler = new Handler();

	/**
	 * @param clickable 倒计时期间是否仍可点击
	 */
	public Countdown(TextView view, long seconds, String unit, boolean clickable) {
		this.view = view;
		this.text = view.getText();
		this.unit = unit;
		this.remain = seconds;
		view.setEnabled(clickable);
		run();
	}

	@Override
	public void run() {
		// No window token means the view is detached, which ends the count early. With 60 seconds
		// the view shows 60 first, then 59, down to 1, then the original text.
		if (remain > 0 && view.getWindowToken() != null) {
			view.setText(remain + unit);
			remain--;
			handler.postDelayed(this, 1000);
		} else {
			view.setText(text);
			view.setEnabled(true);
		}
	}
}
