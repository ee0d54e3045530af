package com.rd.app.activity;

import com.rd.app.activity.fragment.RedPacketFrag;

/**
 * 红包
 * */
public class RedPacketAct extends BasicFragmentActivity<RedPacketFrag> {

}
