/*
 * Screen that hosts LockChangeFragment through the BasicFragmentActivity base.
 */
package com.rd.app.lock;

import com.rd.app.activity.BasicFragmentActivity;

public class LockChangeActivity extends BasicFragmentActivity<LockChangeFragment> {
}
