/*
 * Shows a paged, pull-to-refresh list of experience-fund items fetched from
 * "invest/experienceList.html". When opened with from == 1, it also lets the user pick items and
 * hands their total amount and comma-joined ids back to the caller. bindEvent reads the intent
 * extras and arguments, installs the selection header, the adapter and the refresh listener. Each
 * refresh sets the page and calls initList, which parses the response with Gson and passes the
 * page to setData. setData merges the page into the shared list and marks ids that were already
 * selected.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.rd.act.adapter.ExperienceAdapter;
import com.rd.app.bean.r.RExperienceBean;
import com.rd.app.bean.s.SDiscount;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceFrag extends BasicFragment<Include_pull_listview> {

    /**
     * Backing list shared with the adapter; setData changes it in place so that
     * notifyDataSetChanged shows the new rows.
     */
    private List<RExperienceBean> experienceList = new ArrayList<RExperienceBean>();
    private ExperienceAdapter adapter;
    private SDiscount record;
    private int page = 1;
    /**
     * Intent extra "from"; 1 turns on selection mode and is passed on to the adapter.
     */
    private int from;// 从哪里来
    /**
     * Running total of chosen amounts, added up in the header button's click handler.
     */
    private double sum = 0;//选中的总额
    /**
     * Read from argument "canUse" and sent as the request's status filter.
     */
    private int status = -1;//是否可用

    /**
     * Created on the first chosen item, so null afterwards means nothing was chosen.
     */
    private StringBuilder ids;
    /**
     * Comma-separated ids from intent extra "ids", used to pre-mark matching items as chosen.
     */
    private String selectIds;

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        bindEvent();
	}

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindEvent() {
        from = getActivity().getIntent().getIntExtra("from", 0);
        status = getArguments().getInt("canUse");
        selectIds = getActivity().getIntent().getStringExtra("ids");
        if(from == 1){
            // In selection mode the header's "完成" button collects every item whose choose flag is
            // 1.
            setHeader(true, getString(R.string.choose_redpacket), "完成", new View.OnClickListener() {
                @Override public void onClick(View arg0) {
                    for (RExperienceBean bean : experienceList) {
                        if(bean.getChoose() == 1){
                            sum = sum + bean.getAmount();
                            if(ids == null){
                                ids = new StringBuilder();
                            }
                            // Each id is followed by a comma, and the trailing one is removed
                            // below; ids 3 and 7 give "3,7," and then "3,7".
                            ids = ids.append(bean.getId()).append(",");
                        }
                    }
                    // With no chosen item, the screen is popped without result data.
                    if(ids != null){
                        ids.deleteCharAt(ids.length() - 1);
                        Intent data = new Intent();
                        data.putExtra("sum", sum);
                        data.putExtra("ids", ids.toString());
                        ActivityUtils.pop(getActivity(), data);
                    }else{
                        ActivityUtils.pop(getActivity());
                    }
                }
            });
        }
        adapter = new ExperienceAdapter(getActivity(), experienceList, from);
        viewHolder.pl_listview.setAdapter(adapter);
        // BOTH enables pull-down refresh and pull-up loading of more pages.
        viewHolder.pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
        viewHolder.pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down goes back to the first page; setData clears the list only when page is
                // 1.
                page = 1;
                initList();
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The page is advanced before the request is sent, so setData sees the new page
                // number.
                page++;
                initList();
            }
        });
    }

    /**
     * 加载体验金列表
     */
    public void initList() {
        // A new request is built on each call with a page size of 10.
        record = new SDiscount();
        record.setPage(page);
        record.setStatus(status);
        record.setPagesize(10);

        NetUtils.send("invest/experienceList.html", record, new EasyRequset(getActivity(),
                viewHolder.pl_listview) {

            @SuppressLint("NewApi") @Override protected void onData(JSONObject jsonObject) throws JSONException {

                Gson gson = new Gson();
                // This local list holds only the parsed page and shadows the field; setData merges
                // it.
                List<RExperienceBean> experienceList = new ArrayList<RExperienceBean>();
                RExperienceBean rBean = null;
                JSONArray jsonArray = jsonObject.getJSONArray("experienceList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    rBean = gson.fromJson(jsonArray.getString(i), RExperienceBean.class);
                    experienceList.add(rBean);
                }
                setData(experienceList);
            }
		});
	}

    private void setData(List<RExperienceBean> list) {

        if (list.size() > 0) {
            if (page == 1) {
                experienceList.clear();
            }
            // Padding both sides with commas keeps partial ids from matching: with selectIds
            // "11,12", ",11,12," does not contain ",1,".
            if(selectIds != null){
                for(RExperienceBean bean :list){
                    // 按逗号分隔的完整 id 匹配已选项
                    if(("," + selectIds + ",").indexOf("," + bean.getId() + ",") != -1){
                        bean.setChoose(1);
                    }
                }
            }
            experienceList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the no-data view, while an empty later page only toasts
            // that there is no more data; existing rows are kept.
            if (page == 1) {
                viewHolder.redpacket_no_data.setVisibility(View.VISIBLE);
                AppTools.toast(getString(R.string.no_data));
            } else {
                AppTools.toast(getString(R.string.no_more_data));
            }
        }
    }

}
