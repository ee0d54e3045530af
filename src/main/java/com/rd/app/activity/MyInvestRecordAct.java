/*
 * Hosts MyInvestRecordTabContent through BasicFragmentActivity, adding no behavior of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.MyInvestRecordTabContent;

public class MyInvestRecordAct extends BasicFragmentActivity<MyInvestRecordTabContent>{
	
}
