package com.rd.app.activity;

import com.rd.app.activity.fragment.PwdManagerFrag;

/**
 * 密码管理
 * */
public class PwdManagerAct extends BasicFragmentActivity<PwdManagerFrag> {

}
