/*
 * Activity hosting RedPacketUseFrag through BasicFragmentActivity, with no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.RedPacketUseFrag;

public class RedPacketCanUseAct extends BasicFragmentActivity<RedPacketUseFrag> {

}
