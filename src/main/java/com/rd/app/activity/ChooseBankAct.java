/*
 * Hosts ChooseBankFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.ChooseBankFrag;

public class ChooseBankAct extends BasicFragmentActivity<ChooseBankFrag>{
	
}
