/*
 * Shows one notice or help article fetched by the id and nid extras of the starting intent. nid
 * "notice" selects the news-detail title and shows the add time; any other value, null included,
 * selects the help title and hides it. The body is rendered as HTML in a WebView.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.bean.r.RNoticeBean;
import com.rd.app.bean.s.SNoticeBean;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_notice_content;

/**
 * @说明 通知内容
 */
public class NoticeContentFrag extends BasicFragment<Frag_notice_content> {
	/**
	 * Set in onActivityCreated before the request goes out, and read by setData when the response
	 * arrives.
	 */
	private boolean isNotice = true ;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String id = getActivity().getIntent().getStringExtra("id");
		String nid = getActivity().getIntent().getStringExtra("nid");
		if("notice".equals(nid)){
			isNotice = true ;
			setHeader(true, getString(R.string.more_news_detail), null);
		}else{
			isNotice = false ;
			setHeader(true, getString(R.string.more_help), null);
		}
		httpNoticeDetail(id, nid);
	}

	private void httpNoticeDetail(final String id, final String nid) {
		SNoticeBean sBean = new SNoticeBean();
		sBean.setId(id);
		sBean.setNid(nid);
		NetUtils.send("extra/noticeDetail.html",
				sBean,
				RNoticeBean.class,
				new QuickRequest<RNoticeBean>() {
					
					@Override
					protected void onDataBean(RNoticeBean bean) {
						setData(bean);
					}
					
				});
	}
	
	protected void setData(RNoticeBean vo) {
		getViewHolder().noticecontent_tv_title.setText(vo.getTitle());
		if(isNotice){
			getViewHolder().noticecontent_tv_addtime.setVisibility(View.VISIBLE);
			getViewHolder().noticecontent_tv_addtime.setText(vo.getAdd_time());
		}else{
			getViewHolder().noticecontent_tv_addtime.setVisibility(View.GONE);
		}
		// With a null base URL the HTML is loaded as UTF-8 with no base for relative links.
		getViewHolder().noticecontent_web.loadDataWithBaseURL(null, vo.getContent() , "text/html" , "utf-8", null);
	}

}
