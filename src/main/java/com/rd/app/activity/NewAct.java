package com.rd.app.activity;

import com.rd.app.activity.fragment.NewsFrag;

/**
 * 新人长操作
 * */
public class NewAct extends BasicFragmentActivity<NewsFrag> {

}
