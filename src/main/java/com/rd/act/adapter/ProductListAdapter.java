/*
 * Binds RInvestBean products to Product_list_item rows for an investment list. Unlike
 * FlowListAdapter, it reads the sold percentage straight from getScales and toggles a
 * productitem_type_ding marker from is_pwd. It also chooses the unit of the remaining amount by
 * the amount's size, and for sold-out items swaps the progress bar for a status image. Each branch
 * resets every visibility and color it touches, because rows are recycled.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RInvestBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Product_list_item;

import java.util.List;

/**
 * 投资明标列表
 */
public class ProductListAdapter extends BaseAdapter {
    /**
     * Held by reference and indexed by every adapter method, so it must not be null.
     */
    private List<RInvestBean> list;
    private Context mContext;

    public ProductListAdapter(Context context, List<RInvestBean> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Product_list_item viewHolder;
        // Without a recycled view, the holder is injected reflectively and saved in the root
        // view's tag; recycled views return it from that tag.
        if (convertView == null) {
            // 通过ViewHolder的类对象获得注解信息
            // 直接传ViewHolder类的对象和将要渲染的View给ReflectUtils即可
            viewHolder = ReflectUtils.injectViewHolder(
                    Product_list_item.class, LayoutInflater.from(mContext), null);
            convertView = viewHolder.getRootView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Product_list_item) convertView.getTag();
        }
        RInvestBean reb = list.get(position);
        viewHolder.productitem_tv_name.setText(reb.getName());
        // Category "1" shows the new_product drawable after the name. Otherwise the drawable is
        // cleared, so a recycled row does not keep it.
        if ("1".equals(reb.getCategory())) {
            viewHolder.productitem_tv_name.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    mContext.getResources().getDrawable(
                            R.drawable.new_product), null);
        } else {
            viewHolder.productitem_tv_name.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null, null);
        }

        viewHolder.productitem_tv_apr.setText(AppTools.scienceTurnNum(
                reb.getApr()));

        viewHolder.productitem_tv_limit.setText(reb.getTime_limit());
        // Is_day "1" means a term in days; anything else means months.
        if ("1".equals(reb.getIs_day())) {
            viewHolder.productitem_tv_limittype.setText(mContext
                    .getString(R.string.app_day));
        } else {
            viewHolder.productitem_tv_limittype.setText(mContext
                    .getString(R.string.app_month));
        }
        // Is_pwd 1 shows productitem_type_ding; any other value hides it, which resets recycled
        // rows.
        if (reb.getIs_pwd() == 1) {
            viewHolder.productitem_type_ding.setVisibility(View.VISIBLE);
        } else {
            viewHolder.productitem_type_ding.setVisibility(View.GONE);
        }
        // 剩余金额
        if (reb.getAccount_wait() >= 10000.0) {
            viewHolder.productitem_tv_minmoney.setText(AppTools.scienceTurnNum1(reb
                    .getAccount_wait() / 10000.0));

            viewHolder.invest_min_unit.setText(mContext.getResources().getString(
                    R.string.unit_wanyuan));
        } else {
            viewHolder.productitem_tv_minmoney.setText(AppTools.scienceTurnNum1(reb
                    .getAccount_wait()));
            viewHolder.invest_min_unit.setText(mContext.getResources().getString(
                    R.string.unit_yuan));
        }

        // Only a scales value of exactly 100 counts as sold out; 99.99 still takes the progress
        // branch.
        if (reb.getScales() == 100) {// 已售罄
            viewHolder.productitem_tv_name.setTextColor(mContext.getResources()
                    .getColor(R.color.app_tv_black3));
            viewHolder.productitem_tv_limit.setTextColor(mContext
                    .getResources().getColor(R.color.app_tv_black3));
            viewHolder.productitem_tv_limittype.setTextColor(mContext
                    .getResources().getColor(R.color.app_tv_black3));
            viewHolder.productitem_tv_apr.setTextColor(mContext
                    .getResources().getColor(R.color.app_tv_black3));
            viewHolder.apr_percent_tv.setTextColor(mContext
                    .getResources().getColor(R.color.app_tv_black3));
            viewHolder.productitem_progress.setProgress(0);
            viewHolder.productitem_tv_minmoney.setTextColor(mContext
                    .getResources().getColor(R.color.app_tv_black3));
            viewHolder.invest_min_unit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
            viewHolder.productitem_tv_progress.setTextColor(mContext
                    .getResources().getColor(R.color.app_tv_black3));
            // The progress text is hidden, so the sold-out label set next stays invisible; the
            // status image shown below takes its place.
            viewHolder.productitem_tv_progress.setVisibility(View.GONE);
            viewHolder.productitem_tv_progress.setText("已售罄");

            viewHolder.productitem_tv_residual_title.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
            viewHolder.productitem_tv_residual_amount.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));

            viewHolder.productitem_status.setVisibility(View.VISIBLE);
            viewHolder.productitem_progress.setVisibility(View.GONE);

            // 已还款/已满标
            if (reb.getStatus() == 5) {
                viewHolder.productitem_status.setImageResource(R.drawable.icon_yhk);
            } else {
                viewHolder.productitem_status.setImageResource(R.drawable.icon_ymb);
            }

        } else {
            // Reverses the sold-out branch: the status image is hidden, the progress bar is shown
            // and every color is reset, since the row may have been sold out before it was
            // recycled.
            viewHolder.productitem_status.setVisibility(View.GONE);
            viewHolder.productitem_progress.setVisibility(View.VISIBLE);
            viewHolder.productitem_tv_limit.setTextColor(mContext
                    .getResources().getColor(R.color.app_tv_black1));
            viewHolder.productitem_tv_apr.setTextColor(mContext.getResources()
                    .getColor(R.color.app_btn_red));
            viewHolder.apr_percent_tv.setTextColor(mContext.getResources()
                    .getColor(R.color.app_btn_red));
            viewHolder.productitem_tv_name.setTextColor(mContext.getResources()
                    .getColor(R.color.app_tv_black1));
            // 最低投资
            viewHolder.productitem_tv_minmoney.setTextColor(mContext
                    .getResources().getColor(R.color.app_tv_black1));
            viewHolder.invest_min_unit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black2));
            viewHolder.productitem_tv_limittype.setTextColor(mContext
                    .getResources().getColor(R.color.app_tv_black2));
            // The bar gets the percentage truncated to int, so 42.8 becomes 42, while the text
            // passes the full value to saveTwoPoint and appends a percent sign.
            viewHolder.productitem_progress.setProgress((int) reb.getScales());
            viewHolder.productitem_tv_progress
                    .setText(AppTools.saveTwoPoint(reb.getScales())
                            + "%");
            viewHolder.productitem_tv_progress.setTextColor(mContext
                    .getResources().getColor(R.color.app_usual_blue));
            viewHolder.productitem_tv_residual_title.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
            viewHolder.productitem_tv_residual_amount.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
            // Restores the progress text that the sold-out branch hides.
            viewHolder.productitem_tv_progress.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
