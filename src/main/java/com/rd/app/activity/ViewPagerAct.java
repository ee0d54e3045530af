/*
 * Activity hosting ViewPagerFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.ViewPagerFrag;

public class ViewPagerAct extends BasicFragmentActivity<ViewPagerFrag> {
}
