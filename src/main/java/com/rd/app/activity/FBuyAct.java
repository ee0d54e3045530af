/*
 * Hosts FBuyFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.FBuyFrag;

public class FBuyAct extends BasicFragmentActivity<FBuyFrag> {

}
