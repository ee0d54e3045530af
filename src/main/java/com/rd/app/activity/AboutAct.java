/*
 * Hosts AboutFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.AboutFrag;

public class AboutAct extends BasicFragmentActivity<AboutFrag>{

	
	
	
}
