package com.rd.app.activity;

import com.rd.app.activity.fragment.TradeRecordFrag;

/**
 * 交易记录
 * */
public class TradeRecordAct extends BasicFragmentActivity<TradeRecordFrag> {

}
