package com.rd.app.activity;

import com.rd.app.activity.fragment.PwdUpdateFrag;

/**
 * 密码修改
 * */
public class PwdUpdateAct extends BasicFragmentActivity<PwdUpdateFrag> {

}
