/*
 * Hosts HelpCenterFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.HelpCenterFrag;

public class HelpCenterAct extends BasicFragmentActivity<HelpCenterFrag>{
	
}
