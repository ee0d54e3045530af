/*
 * Hosts DoTransferFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.DoTransferFrag;

public class DoTransferAct extends BasicFragmentActivity<DoTransferFrag> {

}
