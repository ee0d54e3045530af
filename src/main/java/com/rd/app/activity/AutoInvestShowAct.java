/*
 * Hosts AutoInvestShowFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.AutoInvestShowFrag;

public class AutoInvestShowAct extends BasicFragmentActivity<AutoInvestShowFrag> {

	
}
