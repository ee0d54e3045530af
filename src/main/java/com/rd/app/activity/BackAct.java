/*
 * Hosts BackFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.BackFrag;

public class BackAct extends BasicFragmentActivity<BackFrag> {

}
