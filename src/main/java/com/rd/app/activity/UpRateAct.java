/*
 * Activity hosting UpRateFrag through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.UpRateFrag;

public class UpRateAct extends BasicFragmentActivity<UpRateFrag>
{	

}
