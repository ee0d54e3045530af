package com.rd.app.activity;

import com.rd.app.activity.fragment.TransferDetailTab;

/**
 * 转让详情
 */
public class TransferDetailTabAct extends BasicFragmentActivity<TransferDetailTab> {
	 
}
