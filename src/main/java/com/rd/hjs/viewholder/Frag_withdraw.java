/*
 * Gathers typed references to every widget of the withdrawal screen: an action bar, an include bar
 * with two tabs, arrow, record, cancel and search views, and the withdrawal form with bank,
 * available balance, fee and unit labels, amount and pay-password inputs, their clear icons and
 * the submit button. Each public field carries a ViewInject annotation naming its widget's R.id.
 * Nothing in the class assigns the fields, so they keep Java's default null until outside code
 * sets them. getRId reports R.layout.frag_withdraw as this holder's layout.
 */
package com.rd.hjs.viewholder;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 提现页面
 */
public class Frag_withdraw extends AbstractViewHolder{

    /**
     * The four actionbar_ and nine include_ fields that follow use the same ids as the matching
     * fields in Invest_succeed and Product_detail.
     */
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

    // 银行
    @ViewInject(rid = R.id.withdraw_tv_bank)
    public TextView withdraw_tv_bank;

    // 可用金额
    @ViewInject(rid = R.id.withdraw_tv_use_money)
    public TextView withdraw_tv_use_money;

    // 费率
    @ViewInject(rid = R.id.withdraw_tv_free)
    public TextView withdraw_tv_free;

    // 提现金额输入框
    @ViewInject(rid = R.id.withdraw_et_money)
    public EditText withdraw_et_money;

    // 支付密码输入框
    @ViewInject(rid = R.id.withdraw_et_pay_pwd)
    public EditText withdraw_et_pay_pwd;

    // 清除金额
    @ViewInject(rid = R.id.withdraw_iv_clear_money)
    public ImageView withdraw_iv_clear_money;

    // 清除密码
    @ViewInject(rid = R.id.withdraw_iv_clear_pwd)
    public ImageView withdraw_iv_clear_pwd;

    // 提现按钮
    @ViewInject(rid = R.id.withdraw_btn_withdraw)
    public Button withdraw_btn_withdraw;

    // 单位
    @ViewInject(rid = R.id.withdraw_tv_unit)
    public TextView withdraw_tv_unit;

    /**
     * Final, so no subclass can point this holder at another layout.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_withdraw;
    }

}
