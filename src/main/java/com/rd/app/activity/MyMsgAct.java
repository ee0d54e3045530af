/*
 * Hosts MyMsgFrag and lets the fragment stored through setSelectedFragment decide how the back key
 * is handled.
 */
package com.rd.app.activity;

import com.rd.app.activity.Interface.BackHandledFragment;
import com.rd.app.activity.Interface.BackHandledInterface;
import com.rd.app.activity.fragment.MyMsgFrag;

public class MyMsgAct extends BasicFragmentActivity<MyMsgFrag> implements BackHandledInterface{
	BackHandledFragment<?> selectedFragment;
	
	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		this.selectedFragment = selectedFragment;
	}
	@Override
	public void onBackPressed() {
		// Default back navigation runs only when the stored fragment's onBackPressed returns true;
		// a false result keeps the activity open.
		if (selectedFragment.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
