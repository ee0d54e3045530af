package com.rd.app.activity;

import com.rd.app.activity.fragment.RedPacketUseFrag;

public class MyDiscountAct extends BasicFragmentActivity<RedPacketUseFrag> {



}
