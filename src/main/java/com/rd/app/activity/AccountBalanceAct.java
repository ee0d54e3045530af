/*
 * Hosts AccountBalanceFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.AccountBalanceFrag;

public class AccountBalanceAct extends BasicFragmentActivity<AccountBalanceFrag>{

	
	
	
}
