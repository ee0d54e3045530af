/*
 * Hosts ExperienceFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.ExperienceFrag;

public class ExperienceAct extends BasicFragmentActivity<ExperienceFrag>{

	
	
	
}
