/*
 * Hosts InvestSucceedFrag and consumes Back key presses so they do not close this screen.
 */
package com.rd.app.activity;

import android.view.KeyEvent;

import com.rd.app.activity.fragment.InvestSucceedFrag;

public class InvestSucceedAct extends BasicFragmentActivity<InvestSucceedFrag> {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// 屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag = true;
		}
		return flag;
	}
}
