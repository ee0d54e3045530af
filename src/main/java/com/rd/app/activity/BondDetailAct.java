/*
 * Hosts BondDetailFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.BondDetailFrag;

public class BondDetailAct extends BasicFragmentActivity<BondDetailFrag> {

}
