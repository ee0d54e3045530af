/*
 * Hosts BuyFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.BuyFrag;

public class BuyAct extends BasicFragmentActivity<BuyFrag>{

	
	
}
