/*
 * Hosts InvestUpRateFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.InvestUpRateFrag;

public class InvestUpRateAct extends BasicFragmentActivity<InvestUpRateFrag>{

	
	
}
