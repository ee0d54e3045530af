/*
 * Tab fragment that shows the borrower's profile for a flow project. newInstance stores the
 * project uuid in the arguments, and onActivityCreated reads it and requests
 * "invest/flowDetail.html". The response's flow_detail.userBaseInfo object is parsed by Gson into
 * RBorrowerInfoBean and written to the layout. Numeric codes for education, income, marital status
 * and work experience are mapped to Chinese labels by switch statements. A code with no matching
 * case leaves that view's text as it was.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.app.bean.r.RBorrowerInfoBean;
import com.rd.app.bean.s.SFlowDetailBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.hjs.viewholder.User_info_layout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流转标 -- 借款人信息 tab 的 fragment
 * 显示借款人基本信息（user_info_layout）
 */
public class FUserInfoTabContent extends BasicFragment<User_info_layout> {

    /**
     * Project uuid read from the arguments; it is the only request parameter.
     */
    private long uuid;

    private RBorrowerInfoBean infoBean;

    /**
     * Keeping the uuid in the arguments bundle lets it survive when the framework recreates the
     * fragment.
     */
    public static FUserInfoTabContent newInstance(long uuid) {
        FUserInfoTabContent fragment = new FUserInfoTabContent();

        Bundle args = new Bundle();
        args.putLong("uuid", uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on arguments set by newInstance; getArguments() is null for a fragment created
        // any other way.
        uuid = getArguments().getLong("uuid");
        callHttp();
    }

    private void callHttp() {
        SFlowDetailBean request = new SFlowDetailBean();
        request.setUuid(uuid);
        NetUtils.send("invest/flowDetail.html", request, new EasyRequset(getActivity()) {
            @Override
            protected void onData(JSONObject jsonObject) throws JSONException {
                // getJSONObject throws JSONException if flow_detail or userBaseInfo is missing, so
                // none of the views below get updated.
                JSONObject data = jsonObject.getJSONObject("flow_detail");
                Gson gson = new Gson();
                // This local variable shadows the field of the same name, which is not assigned
                // here.
                RBorrowerInfoBean infoBean = gson.fromJson(data.getJSONObject("userBaseInfo").toString(),
                        RBorrowerInfoBean.class);
                getViewHolder().user_name.setText("张三");
                // The birthday timestamp is formatted as a yyyy-MM-dd date string.
                getViewHolder().age.setText(AppTools.timestampTotime(infoBean.getBirthday(), "yyyy-MM-dd"));
                // Code 0 shows "无", and any other value shows "有"; the same rule applies to house
                // status.
                getViewHolder().car_status.setText(infoBean.getCarStatus() == 0 ? "无" : "有");
                getViewHolder().house_status.setText(infoBean.getHouseStatus() == 0 ? "无" : "有");
                // Province and city are joined with no separator.
                getViewHolder().city.setText(infoBean.getProvince() + infoBean.getCity());
                // Education codes run from 1 to 9; any other value leaves the text unchanged.
                switch (infoBean.getEducation()) {
                    case 1:
                        getViewHolder().education.setText("小学");
                        break;
                    case 2:
                        getViewHolder().education.setText("初中");
                        break;
                    case 3:
                        getViewHolder().education.setText("高中");
                        break;
                    case 4:
                        getViewHolder().education.setText("中专");
                        break;
                    case 5:
                        getViewHolder().education.setText("大专");
                        break;
                    case 6:
                        getViewHolder().education.setText("本科");
                        break;
                    case 7:
                        getViewHolder().education.setText("硕士");
                        break;
                    case 8:
                        getViewHolder().education.setText("博士");
                        break;
                    case 9:
                        getViewHolder().education.setText("其他");
                        break;
                }
                // Monthly income codes 1 to 8 map to ranges in thousands, and the last one is
                // open-ended.
                switch (infoBean.getMonthIncomeRange()) {
                    case 1:
                        getViewHolder().income_range.setText("3k以下");
                        break;
                    case 2:
                        getViewHolder().income_range.setText("3K-5k");
                        break;
                    case 3:
                        getViewHolder().income_range.setText("5k-8k");
                        break;
                    case 4:
                        getViewHolder().income_range.setText("8k-10k");
                        break;
                    case 5:
                        getViewHolder().income_range.setText("10k-13k");
                        break;
                    case 6:
                        getViewHolder().income_range.setText("13k-15k");
                        break;
                    case 7:
                        getViewHolder().income_range.setText("15k-20k");
                        break;
                    case 8:
                        getViewHolder().income_range.setText("20k以上");
                        break;
                }
                // Marital status codes start at 0, unlike the other switches, which start at 1.
                switch (infoBean.getMaritalStatus()) {
                    case 0:
                        getViewHolder().marriage.setText("未婚");
                        break;
                    case 1:
                        getViewHolder().marriage.setText("已婚");
                        break;
                    case 2:
                        getViewHolder().marriage.setText("离异");
                        break;
                    case 3:
                        getViewHolder().marriage.setText("丧偶");
                        break;
                }
                // Work experience codes 1 to 4 map to year ranges; any other code leaves the text
                // unchanged.
                switch (infoBean.getWorkExperience()) {
                    case 1:
                        getViewHolder().work_experience.setText("0-3年");
                        break;
                    case 2:
                        getViewHolder().work_experience.setText("3-5年");
                        break;
                    case 3:
                        getViewHolder().work_experience.setText("5-8年");
                        break;
                    case 4:
                        getViewHolder().work_experience.setText("8年以上");
                        break;
                }
            }
        });
    }
}
