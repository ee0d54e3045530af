package com.rd.app.activity;

import com.rd.app.activity.fragment.PayPasswordConfirmFrag;

/**
 * 确认支付密码
 */
public class PayPasswordConfirmAct extends BasicFragmentActivity<PayPasswordConfirmFrag> {

}
