/*
 * Hosts AutoInvestFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.AutoInvestFrag;

public class AutoInvestAct extends BasicFragmentActivity<AutoInvestFrag> {

	
}
