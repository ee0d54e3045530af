package com.rd.app.activity;

import com.rd.app.activity.fragment.SecurityFrag;

/**
 * 账户安全
 * */
public class SecurityAct extends BasicFragmentActivity<SecurityFrag> {

}
