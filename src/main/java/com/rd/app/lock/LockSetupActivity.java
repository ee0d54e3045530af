/*
 * Hosts LockSetupFrag. When opened with type set, a Back press returns false without calling
 * super, so the default Back handling never runs and setup can't be left that way.
 */
package com.rd.app.lock;

import android.view.KeyEvent;

import com.rd.app.activity.BasicFragmentActivity;

public class LockSetupActivity extends BasicFragmentActivity<LockSetupFrag> {
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            String type = getIntent().getStringExtra("type");
            if ("set".equals(type))
                return false;
        }
        return super.dispatchKeyEvent(event);
    }
}
