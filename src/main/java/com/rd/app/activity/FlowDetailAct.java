/*
 * Hosts FlowDetailFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.FlowDetailFrag;

public class FlowDetailAct extends BasicFragmentActivity<FlowDetailFrag>{
	
}
