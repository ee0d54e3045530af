/*
 * Home screen that shows a rotating banner and one featured product loaded from index.html, with
 * arrows to switch between two product types. requestIndex sends the current type, fills the
 * product labels and banner pages from the reply, and records the type that loaded. The arrow
 * buttons and the pull-to-refresh all call it again. The buy button uses the last loaded product,
 * going to its detail page when the user is logged in or showing a login prompt otherwise. The
 * banner starts turning in onResume and stops in onPause.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.bean.r.RBanerBean;
import com.rd.app.bean.r.RProductBean;
import com.rd.app.bean.s.SBannerBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.customview.three.convenientbanner.CBViewHolderCreator;
import com.rd.app.customview.three.convenientbanner.NetworkImageHolderView;
import com.rd.app.net.DefaultNetException;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_home;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class HomeFrag extends BasicFragment<Frag_home> {

    /**
     * Backing list for the banner pages; it is emptied and refilled on each successful response.
     */
    private List<RBanerBean> networkImages = new ArrayList<RBanerBean>();
    private Dialog dialog;
    /**
     * Product from the last successful response; stays null until the first one, and while it is
     * null the buy button does nothing.
     */
    RProductBean bean;
    /**
     * Product type sent to index.html; the arrow handlers keep it at 0 or 1.
     */
    private int type = 0;
    /**
     * Type of the last successful load, used to put type back when a request fails.
     */
    private int oldType = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHeader(false, getString(R.string.bottom_tv_home), null);
        requestIndex();
        bindEvent();
        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        int mWinwidth = wm.getDefaultDisplay().getWidth();
        System.out.println("mWinwidth" + mWinwidth);
        // Banner height is the screen width divided by 2.5; for example, a width of 1080 gives
        // 432.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (mWinwidth / 2.5));
        viewHolder.top_viewpager.setLayoutParams(params);


    }

    private void bindEvent() {
        getViewHolder().home_to_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 0 the left arrow goes to 1, otherwise it steps down, so taps alternate
                // between 0 and 1.
                if (type == 0) {
                    type = 1;
                } else {
                    type--;
                }
                requestIndex();
            }
        });
        getViewHolder().home_to_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 1 the right arrow goes to 0, otherwise it steps up, so the value stays
                // within 0 and 1 as well.
                if (type == 1) {
                    type = 0;
                } else {
                    type++;
                }
                requestIndex();
            }
        });
        getViewHolder().scrollView1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestIndex();
            }
        });
        getViewHolder().home_product_btn_buy.setOnClickListener(new View.OnClickListener() {
            //点击立即投资
            @Override
            public void onClick(View arg0) {
                System.out.println("isHere!!!!!!!!!!!");
                if (bean != null) {
                    // The application-wide isLand flag decides between opening the product and
                    // asking the user to log in.
                    if (MyApplication.getInstance().isLand) {
                        //已登录，跳转到产品页
                        Intent intent = new Intent();
                        // The detail screen gets both the product's id and uuid.
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("uuid", bean.getUuid());
                        ActivityUtils.push(getActivity(),
                                ProductDetailAct.class, intent);
                    } else {
                        // The dialog's button opens the login screen and then dismisses the dialog
                        // through the dialog field, so the field must be set before that button
                        // can be tapped.
                        dialog = new GetDialog().getHintDialog(getActivity(),
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        ActivityUtils.push(getActivity(),
                                                LoginAct.class);
                                        dialog.dismiss();
                                    }
                                }, getString(R.string.login_frist1), true);
                        dialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        viewHolder.top_viewpager.startTurning(7000);
    }

    //停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        viewHolder.top_viewpager.stopTurning();
    }

    private void requestIndex() {

        SBannerBean sBean = new SBannerBean();
        sBean.setType(type);

        // The response is bound to the pull-to-refresh scroll view.
        NetUtils.send("index.html", sBean, new EasyRequset(getActivity(), viewHolder.scrollView1) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                Gson gson = new Gson();

                RProductBean productBean = gson.fromJson(data.toString(), RProductBean.class);
                // Saved for the buy button handler.
                bean = productBean;
                //产品名称
                viewHolder.home_product_tv_name.setText(productBean.getName());
                //年化收益
                viewHolder.home_product_tv_per.setText(AppTools.scienceTurnNum(productBean.getApr()));
                viewHolder.home_product_tv_left.setText("0");
                //起投金额
                viewHolder.home_product_tv_center.setText(productBean.getLowest_account() + getResources().getString(R.string.calculate_yuan) + "起投");
                //标的期限
                String limit = "期限" + productBean.getTime_limit();
                // is_day equal to 1 marks a term counted in days; any other value adds the month
                // unit.
                if (productBean.getIs_day() == 1) {
                    limit += getResources().getString(R.string.app_day);
                } else {
                    limit += getResources().getString(R.string.app_month);
                }
                //参与人数
                viewHolder.home_product_tv_left.setText(productBean.getInvest_count() + "");
                viewHolder.home_product_tv_right.setText(limit);

                //轮播图
                JSONArray array = data.getJSONArray("banner_list");
                List<RBanerBean> beans = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    RBanerBean bean = gson.fromJson(array.getString(i), RBanerBean.class);
                    beans.add(bean);
                }
                // The list object is kept and its contents replaced, then the same list is passed
                // to setPages with a new holder factory.
                networkImages.clear();
                networkImages.addAll(beans);

                viewHolder.top_viewpager.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, networkImages)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
                // Runs only after the whole reply has been applied, so oldType always names a type
                // that loaded.
                oldType = type;


            }

            @Override
            protected void onError(String detailMsg) throws DefaultNetException {
                super.onError(detailMsg);
                // Puts back the type that last loaded; for example, with type 0 showing, a right
                // tap sets 1, and if that request fails type returns to 0.
                type = oldType;

            }
        });
    }
}
