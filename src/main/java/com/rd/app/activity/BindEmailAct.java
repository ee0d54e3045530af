/*
 * Hosts BindEmailFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.BindEmailFrag;

public class BindEmailAct extends BasicFragmentActivity<BindEmailFrag> {


}
