/*
 * Hosts InvestRecordFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.InvestRecordFrag;

public class InvestRecordAct extends BasicFragmentActivity<InvestRecordFrag>{
	
}
