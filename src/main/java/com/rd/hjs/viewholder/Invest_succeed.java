/*
 * Collects the widgets of the investment result screen: the same action bar and include bar fields
 * as Frag_withdraw, then a result image, a status hint text, continue and view-detail buttons, and
 * the invested amount text. Fields are matched to R.id values by ViewInject annotations and never
 * assigned here, so they read null until set from outside. getRId names R.layout.invest_succeed.
 */
package com.rd.hjs.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Invest_succeed extends AbstractViewHolder{

    @ViewInject(rid=R.id.actionbar_ll_left)
    public LinearLayout actionbar_ll_left;//左侧的区域

    @ViewInject(rid=R.id.actionbar_ll_right)
    public LinearLayout actionbar_ll_right;//右侧的区域

    @ViewInject(rid=R.id.actionbar_tv_right)
    public TextView actionbar_tv_right;//右侧的文字

    @ViewInject(rid=R.id.actionbar_tv_title)
    public TextView actionbar_tv_title;//标题

    @ViewInject(rid=R.id.include_rl_bar)
    public RelativeLayout include_rl_bar;

    @ViewInject(rid=R.id.include_tv_tab1)
    public TextView include_tv_tab1;//身份证

    @ViewInject(rid = R.id.include_iv_left)
    public ImageView include_iv_left;

    @ViewInject(rid=R.id.include_iv_right)
    public ImageView include_iv_right;//三角符号

    @ViewInject(rid = R.id.include_ll_top)
    public LinearLayout include_ll_top;

    @ViewInject(rid=R.id.include_ll_record)
    public LinearLayout include_ll_record;

    @ViewInject(rid =R.id.include_tv_tab2)
    public TextView include_tv_tab2;//护照

    @ViewInject( rid =R.id.include_tv_cancel)
    public TextView include_tv_cancel;

    @ViewInject(rid =R.id.include_iv_btn)
    public ImageView include_iv_btn;//搜索

    /**
     * The five fields from here on are the only ones this screen does not share with Frag_withdraw
     * and Product_detail.
     */
    @ViewInject(rid = R.id.succeed_iv)
    public ImageView succeed_iv;//购买图片

    @ViewInject(rid = R.id.succeed_status_tv)
    public TextView succeed_status_tv;//交易状态温馨提示

    @ViewInject(rid = R.id.continue_btn)
    public Button continue_btn;//继续交易

    @ViewInject(rid = R.id.look_detail_btn)
    public Button look_detail_btn;//查看详情

    @ViewInject(rid = R.id.invest_amount)
    public TextView invest_amount;//投资金额

    /**
     * Final, so subclasses keep R.layout.invest_succeed as their layout.
     */
    @Override
    public final int getRId() {
        return R.layout.invest_succeed;
    }

}
