/*
 * Collects the widgets of the product detail screen: the shared action bar and include bar fields,
 * and two custom headers, ProductDetailHeader and BondDetailHeader. It also holds a middle block,
 * the limit, validity, term, repayment way and interest-time texts, a calculator icon, three
 * arrows, RelativeLayout rows for project info, invest records and safety, and the invest button.
 * Every field is a public, unassigned reference matched to an R.id by a ViewInject annotation, and
 * getRId returns R.layout.product_detail.
 */
package com.rd.hjs.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.BondDetailHeader;
import com.rd.app.customview.ProductDetailHeader;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Product_detail extends AbstractViewHolder{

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

    @ViewInject(rid =R.id.invest_time_jx)
    public TextView invest_time_jx;//计息时长

    @ViewInject(rid =R.id.flow_tv_konw)
    public TextView flow_tv_konw;//流程了解一下

    @ViewInject(rid =R.id.know_project_item)
    public RelativeLayout know_project_item;

    @ViewInject(rid =R.id.invest_award_tv)
    public TextView invest_award_tv;//随标领取项目
    @ViewInject(rid=R.id.product_ll_all)
    public LinearLayout product_ll_all;//显示和隐藏
    @ViewInject(rid =R.id.arrow2)
    public ImageView arrow2;
    /**
     * Both a ProductDetailHeader and a BondDetailHeader are held under separate ids; this class
     * sets no visibility on either.
     */
    @ViewInject(rid=R.id.header_view)
    public ProductDetailHeader header_view;
    @ViewInject(rid=R.id.header_view_bond)
    public BondDetailHeader header_view_bond;
    @ViewInject(rid=R.id.mid_ll)
    public LinearLayout mid_ll;//中间部分，当是有奖信息，无奖信息，加息额度时候显示
    /**投资上限*/
    @ViewInject(rid=R.id.invest_amount_between_tv)
    public TextView invest_amount_between_tv;
    @ViewInject(rid=R.id.invest_valid_day)
    public TextView invest_valid_day;//有效期
    @ViewInject(rid=R.id.invest_time_tv)
    public TextView invest_time_tv;//期限
    @ViewInject(rid=R.id.calculator_iv)
    public ImageView calculator_iv;//计算器
    @ViewInject(rid=R.id.bottom_ll)
    public LinearLayout bottom_ll;//底部的部分
    @ViewInject(rid=R.id.arrow)
    public ImageView arrow;//箭头
    @ViewInject(rid=R.id.arrow3)
    public ImageView arrow3;
    /**
     * invest_record_item, invest_safe_item and know_project_item are held as whole RelativeLayout
     * containers, not as their inner views.
     */
    @ViewInject(rid=R.id.invest_record_item)
    public RelativeLayout invest_record_item;
    @ViewInject(rid=R.id.invest_record_times)
    public TextView invest_record_times;
    @ViewInject(rid=R.id.invest_record_times)
    public TextView invest_times;//投资次数
    @ViewInject(rid=R.id.repay_way_tv)
    public TextView repay_way_tv;//还款方式
    @ViewInject(rid=R.id.invest_safe_item)
    public RelativeLayout invest_safe_item;
    /**
     * invest_btn is a TextView, not a Button, so only TextView members are available on it.
     */
    @ViewInject(rid=R.id.invest_btn)
    public TextView invest_btn;//投资按钮

    /**
     * Final, so the layout id stays R.layout.product_detail for any subclass.
     */
    @Override
    public final int getRId() {
        return R.layout.product_detail;
    }

}
