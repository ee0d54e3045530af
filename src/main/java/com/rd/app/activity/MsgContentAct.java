/*
 * Hosts MsgContentFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.MsgContentFrag;

public class MsgContentAct extends BasicFragmentActivity<MsgContentFrag>{
	
}
