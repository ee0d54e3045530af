/*
 * Shows a paged list of help entries fetched from extra/noticeList.html with the notice id
 * "question", and opens a clicked entry's content screen. Pulling down reloads page 1 and pulling
 * up asks for the next page. Each response is turned into VItemBean rows in the shared list that
 * MoreAdapter draws, and each row carries its own click action. The fields page, list and adapter
 * are shared by the refresh callbacks, the item click handler and the response handler.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.MoreAdapter;
import com.rd.app.activity.NoticeContentAct;
import com.rd.app.bean.VItemBean;
import com.rd.app.bean.r.RNewsBean;
import com.rd.app.bean.s.SNoticeListBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_news;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpFrag extends BasicFragment<Frag_news> {
    private BaseAdapter adapter;

    /**
     * Number of the last page asked for; a pull down resets it to 1 and a pull up adds one before
     * the request.
     */
    private int page = 1;

    private List<VItemBean> list = new ArrayList<VItemBean>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeader(true, getString(R.string.more_help), null);
        // BOTH enables the pull-down reload and the pull-up next-page load handled below.
        getViewHolder().pl_nodivider_listview.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MoreAdapter(list);
        getViewHolder().pl_nodivider_listview.setAdapter(adapter);
        getViewHolder().pl_nodivider_listview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        page = 1;
                        httpNotice(page);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        page++;
                        httpNotice(page);
                    }
                });
        getViewHolder().pl_nodivider_listview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Positions from this list are offset by one from list indices, so
                        // position 1 maps to list element 0.
                        list.get(position - 1).getClickListener().onClick();
                    }
                });
        httpNotice(page);
    }

    private void httpNotice(final int page) {
        SNoticeListBean bean = new SNoticeListBean();
        bean.setNid("question");
        bean.setPage(page);
        // The response is bound to the pull-to-refresh view.
        NetUtils.send("extra/noticeList.html", bean, new EasyRequset(
                getActivity(), getViewHolder().pl_nodivider_listview) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                JSONArray array = data.getJSONArray("notice_list");
                // Page 1 replaces the rows; a later page is appended, so the old last row loses
                // its bottom flag before new rows follow it.
                if (page == 1)
                    list.clear();
                else if (!list.isEmpty())
                    list.get(list.size() - 1).setBottom(false);
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    final RNewsBean noticeBean = gson.fromJson(array
                            .getString(i), RNewsBean.class);
                    VItemBean vItemBean = new VItemBean(noticeBean.getTitle());
                    vItemBean
                            .setClickListener(new VItemBean.OnVItemClickListener() {

                                @Override
                                public void onClick() {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", noticeBean.getId());
                                    // The same "question" id used for the list request is passed
                                    // on so the content screen can look up the entry under it.
                                    intent.putExtra("nid", "question");
                                    ActivityUtils.push(getActivity(),
                                            NoticeContentAct.class, intent);
                                }
                            });
                    list.add(vItemBean);
                }
                // Only the current last row is flagged bottom; for example, page 1 with 10 rows
                // flags row 9, and page 2 with 10 more clears row 9 and flags row 19.
                if (!list.isEmpty()) {
                    list.get(list.size() - 1).setBottom(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

}
