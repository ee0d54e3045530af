package com.rd.app.activity;

import com.rd.app.activity.fragment.TradeRecordDetailFrag;

/**
 * 交易记录详情
 * */
public class TradeRecordDetailAct extends BasicFragmentActivity<TradeRecordDetailFrag> {

}
