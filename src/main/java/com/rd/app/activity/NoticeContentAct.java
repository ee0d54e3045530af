package com.rd.app.activity;

import com.rd.app.activity.fragment.NoticeContentFrag;

/**
 * 活动公告详情页
 * */
public class NoticeContentAct extends BasicFragmentActivity<NoticeContentFrag> {

}
