/*
 * Hosts BankFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.BankFrag;

public class BankAct extends BasicFragmentActivity<BankFrag>{
	
	
}
