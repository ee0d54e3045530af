/*
 * Banner page holder that shows one RProductBean. createView inflates the item_home layout and
 * keeps its text views and buy button in fields, and UpdateUI then writes the product's values
 * into those fields. UpdateUI reads the fields directly, so createView must have run on the same
 * instance first.
 */
package com.rd.app.customview.three.convenientbanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rd.app.bean.r.RProductBean;
import com.rd.app.utils.AppTools;
import com.rd.hjs.R;

/**
 * 首页产品holderView
 */
public class HomeProductHolderView implements CBPageAdapter.Holder<RProductBean> {

    TextView home_product_tv_name, home_product_tv_per, home_product_tv_left, home_product_tv_center,
            home_product_tv_right;
    Button home_product_btn_buy;

    @Override
    public View createView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_home, null);
        home_product_tv_name = (TextView) view.findViewById(R.id.home_product_tv_name);
        home_product_tv_per = (TextView) view.findViewById(R.id.home_product_tv_per);
        home_product_tv_left = (TextView) view.findViewById(R.id.home_product_tv_left);
        home_product_tv_center = (TextView) view.findViewById(R.id.home_product_tv_center);
        home_product_tv_right = (TextView) view.findViewById(R.id.home_product_tv_right);
        home_product_btn_buy = (Button) view.findViewById(R.id.home_product_btn_buy);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, RProductBean data) {
        home_product_tv_name.setText(data.getName());
        home_product_tv_per.setText(AppTools.scienceTurnNum(data.getApr()));
        // The left field is always the literal 0, whatever the data holds.
        home_product_tv_left.setText("0");
        // Minimum investment line: the amount, then the yuan unit string, then the fixed suffix
        // 起投.
        home_product_tv_center.setText(data.getLowest_account() + context.getResources().getString(R.string.calculate_yuan) + "起投");
        String timeLimit = data.getTime_limit();
        // An is_day of 1 marks the term as days; any other value appends the month unit, so 3 with
        // is_day 0 shows 3 followed by the month string.
        if (data.getIs_day() == 1)
            timeLimit += context.getResources().getString(R.string.app_day);
        else
            timeLimit += context.getResources().getString(R.string.app_month);
        home_product_tv_right.setText(timeLimit);

    }
}
