/*
 * Help menu screen where each of four rows opens WebViewMarkAct. It builds the page address from a
 * fixed path and a fresh SHelpBean through NetUtils.setWebUrl, and passes it in the intent with a
 * localized title.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.s.SHelpBean;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_help_center;

public class HelpCenterFrag extends BasicFragment<Frag_help_center> {
	
	/**
	 * Replaced by a new SHelpBean on every row tap, so no values carry over from one opened page
	 * to the next.
	 */
	private SHelpBean sBean;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        setHeader(true, getString(R.string.more_help), null);
        bindEvent();
    }

	private void bindEvent() {
		
		// Common questions row: the path extra/commonProblems.html goes with the common_questions
		// title string.
		viewHolder.help_question_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sBean = new SHelpBean();
				String url = NetUtils.setWebUrl("extra/commonProblems.html", sBean);
                String title = getString(R.string.common_questions);
                Intent it=new Intent();
                it.putExtra("url", url);
                it.putExtra("title", title);
                // WebViewMarkAct reads the "url" and "title" extras, and the same keys are used by
                // all four rows.
                ActivityUtils.push(getActivity(), WebViewMarkAct.class, it);
			}
		});
		
		// Guide row: the path extra/guide.html goes with the help_guide title.
		viewHolder.help_guide_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sBean = new SHelpBean();
				String url = NetUtils.setWebUrl("extra/guide.html", sBean);
                String title = getString(R.string.help_guide);
                Intent it=new Intent();
                it.putExtra("url", url);
                it.putExtra("title", title);
                ActivityUtils.push(getActivity(), WebViewMarkAct.class, it);
			}
		});
		
		// Legal notices row: the path extra/legalNotices.html goes with the help_law title.
		viewHolder.help_law_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sBean = new SHelpBean();
				String url = NetUtils.setWebUrl("extra/legalNotices.html", sBean);
                String title = getString(R.string.help_law);
                Intent it=new Intent();
                it.putExtra("url", url);
                it.putExtra("title", title);
                ActivityUtils.push(getActivity(), WebViewMarkAct.class, it);
			}
		});
		
		// Charges row: the path extra/charges.html goes with the help_money title.
		viewHolder.help_money_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sBean = new SHelpBean();
				String url = NetUtils.setWebUrl("extra/charges.html", sBean);
                String title = getString(R.string.help_money);
                Intent it=new Intent();
                it.putExtra("url", url);
                it.putExtra("title", title);
                ActivityUtils.push(getActivity(), WebViewMarkAct.class, it);
			}
		});
	}

}
