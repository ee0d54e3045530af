/*
 * Hosts MyDiscountFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.MyDiscountFrag;

public class MyDiscountAct extends BasicFragmentActivity<MyDiscountFrag> {



}
