/*
 * Hosts AccountSafeFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.AccountSafeFrag;

public class AccountSafeAct extends BasicFragmentActivity<AccountSafeFrag>{

	
	
	
}
