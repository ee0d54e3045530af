/*
 * Hosts AutoInvestUpdateFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.AutoInvestUpdateFrag;

public class AutoInvestUpdateAct extends BasicFragmentActivity<AutoInvestUpdateFrag> {

	
}
