/*
 * Hosts KnowProjectFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.KnowProjectFrag;

public class KnowProjectAct extends BasicFragmentActivity<KnowProjectFrag>{

	
	
}
