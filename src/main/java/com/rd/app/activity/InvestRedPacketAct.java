/*
 * Hosts InvestRedPacketFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.InvestRedPacketFrag;

public class InvestRedPacketAct extends BasicFragmentActivity<InvestRedPacketFrag>{

	
}
