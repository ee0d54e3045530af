/*
 * Hosts AddBankFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.AddBankFrag;

public class AddBankAct extends BasicFragmentActivity<AddBankFrag>{

	
	
	
}
