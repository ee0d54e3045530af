/*
 * Hosts ForgetPwdFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.ForgetPwdFrag;

public class ForgetPwdAct  extends BasicFragmentActivity<ForgetPwdFrag> {

	
	
}
