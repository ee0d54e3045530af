/*
 * Login screen host whose Back handling depends on the launching intent. When its "type" extra is
 * "overdue", Back opens MainTabAct and closes this screen instead of taking the default action.
 */
package com.rd.app.activity;

import android.view.KeyEvent;

import com.rd.app.activity.fragment.LoginFrag;
import com.rd.framework.activity.ActivityUtils;

public class LoginAct extends BasicFragmentActivity<LoginFrag> {
	
		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			boolean falg = false;
			final int action = event.getAction();
			final int keyCode = event.getKeyCode();
			if (action == KeyEvent.ACTION_DOWN) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					String type = getIntent().getStringExtra("type");
					// The literal comes first, so a missing extra (null) simply takes the default
					// path.
					if ("overdue".equals(type)) {	
						ActivityUtils.push(LoginAct.this, MainTabAct.class);
						ActivityUtils.pop(LoginAct.this);
					} else {
						falg = super.dispatchKeyEvent(event);
					}
				} else {
					falg = super.dispatchKeyEvent(event);
				}

			} else {
				falg = super.dispatchKeyEvent(event);
			}

			return falg;
		}

}
