package com.rd.app.activity;

import com.rd.app.activity.fragment.MyTransferRecordFrag;

/**
 * 我的转让记录
 * */
public class MyTransferRecordAct extends BasicFragmentActivity<MyTransferRecordFrag> {

}
