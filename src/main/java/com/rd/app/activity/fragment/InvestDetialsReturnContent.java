/*
 * Repayment tab: loads records from account/repayPlan.html into mData, which feeds a
 * BackMoneyListAdapter list and four summary text fields. initView first fills the summaries from
 * an empty bean and creates the adapter over mData. It must run before requestHttp because the
 * reply handler calls mAdapter. Each reply appends its records, or replaces them on page 1, then
 * redraws the list and shows the first record's amount, next date, period count and periods
 * repaid.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.act.adapter.BackMoneyListAdapter;
import com.rd.app.bean.r.RReturnContentBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.hjs.viewholder.Frag_invest_details_return;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestDetialsReturnContent extends BasicFragment<Frag_invest_details_return> {
    /**
     * Shared with the adapter by reference, so changes show up after notifyDataSetChanged.
     */
    private List<RReturnContentBean> mData = new ArrayList<RReturnContentBean>();
    private BackMoneyListAdapter mAdapter;
    private int page = 1; // 分页的页数

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        requestHttp(page);
    }

    private void requestHttp(final int httppage) {
        SInvestList requestBean = new SInvestList();
        requestBean.setPage(httppage);
        requestBean.setPagesize(10);

        NetUtils.send("account/repayPlan.html", requestBean, new EasyRequset(getActivity()) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                JSONArray array = data.getJSONArray("invest_list");
                Gson gson = new Gson();
                List<RReturnContentBean> list = new ArrayList<RReturnContentBean>();
                // Either the reply's page number or the requested page being 1 clears the old
                // records before the new ones are added.
                if (data.optInt("page") == 1) {
                    mData.clear();
                }
                for (int i = 0; i < array.length(); i++) {
                    RReturnContentBean bean = gson.fromJson(array.get(i).toString(), RReturnContentBean.class);
                    list.add(bean);
                }

                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
                // The summaries keep their previous values when the reply holds no records.
                if (!mData.isEmpty()) {
                    RReturnContentBean repay = mData.get(0);
                    getViewHolder().return_money_tv.setText(String.valueOf(repay.getRmoney()));
                    getViewHolder().return_time_tv.setText(repay.getTime_next());
                    getViewHolder().total_period_tv.setText(repay.getNper());
                    getViewHolder().already_return_tv.setText(repay.getBack_per());
                }

            }
        });
    }


    private void initView() {
        RReturnContentBean repay = new RReturnContentBean();
        //回款金额
        getViewHolder().return_money_tv.setText(String.valueOf(repay.getRmoney()));
        //回款日期
        getViewHolder().return_time_tv.setText(repay.getTime_next());
        //共几期
        getViewHolder().total_period_tv.setText(repay.getNper());
        //已回几期
        getViewHolder().already_return_tv.setText(repay.getBack_per());
        // The adapter is created here so it exists before any reply arrives.
        mAdapter = new BackMoneyListAdapter(getActivity(), mData);
        getViewHolder().return_money_lv.setAdapter(mAdapter);

    }
}
