/*
 * Hosts HelpFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.HelpFrag;

public class HelpAct extends BasicFragmentActivity<HelpFrag>{
	
}
