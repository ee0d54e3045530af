/*
 * Hosts ChooseCityFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.ChooseCityFrag;

public class ChooseCityAct extends BasicFragmentActivity<ChooseCityFrag>{
	
	
}
