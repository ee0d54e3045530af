/*
 * Shows the first investment record from account/repayPlan.html in a set of text fields. The
 * fields are filled once from an empty bean before the request, so they start from that bean's
 * defaults. They are filled again from the first element of mData after the reply. Each reply is
 * parsed from invest_list with Gson and appended to mData, replacing its contents when the reply
 * is for page 1.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.app.bean.r.RInvestContentBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.hjs.viewholder.Frag_invest_details_invest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestDetialsInvestContent extends BasicFragment<Frag_invest_details_invest> {

    private List<RInvestContentBean> mData = new ArrayList<RInvestContentBean>();
    private int page = 1; // 分页的页数
    private Dialog dialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        requestHttp(page);
    }

    private void requestHttp(final int httppage) {
        SInvestList requestBean = new SInvestList();
        requestBean.setPage(httppage);
        // Asks for up to 10 records per page; only the first record is displayed.
        requestBean.setPagesize(10);
        NetUtils.send("account/repayPlan.html", requestBean, new EasyRequset(getActivity()) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                final Gson gson = new Gson();
                JSONArray array = data.getJSONArray("invest_list");
                List<RInvestContentBean> list = new ArrayList<RInvestContentBean>();
                // The reply's own page number is checked here, and the requested page is checked
                // below; either being 1 clears the old records.
                if (data.optInt("page") == 1) {
                    mData.clear();
                }

                for (int i = 0; i < array.length(); i++) {
                    RInvestContentBean bean = gson.fromJson(
                            array.get(i).toString(), RInvestContentBean.class);
                    list.add(bean);
                }

                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(list);
                initView();
            }


        });
    }

    private void initView() {
        // Falls back to an empty bean when there are no records, so the views show that bean's
        // defaults.
        RInvestContentBean invest = mData.isEmpty() ? new RInvestContentBean() : mData.get(0);
        //投资状态
        getViewHolder().invest_status_tv.setText(invest.getStatus());
        //预期收益
        getViewHolder().invest_earnings_tv.setText(String.valueOf(invest.getInterest()));
        //投资金额
        getViewHolder().invest_sum_tv.setText(String.valueOf(invest.getCapital()));
        //投资时间
        getViewHolder().invest_time_tv.setText(invest.getAddtime());
        //还款方式
        getViewHolder().payment_method_tv.setText(invest.getStyle());
        //订单号
        getViewHolder().order_reference_tv.setText(invest.getProject_no());
    }


}
