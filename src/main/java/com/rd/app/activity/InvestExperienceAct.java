package com.rd.app.activity;

import com.rd.app.activity.fragment.InvestExperienceFrag;

/**
 * 
 * @功能描述  新手体验标详情
 */
public class InvestExperienceAct extends BasicFragmentActivity<InvestExperienceFrag>{

}
