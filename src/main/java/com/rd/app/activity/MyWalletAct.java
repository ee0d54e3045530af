package com.rd.app.activity;

import com.rd.app.activity.fragment.MyWalletFrag;

/**
 * 我的钱包
 * */
public class MyWalletAct extends BasicFragmentActivity<MyWalletFrag> {

}
