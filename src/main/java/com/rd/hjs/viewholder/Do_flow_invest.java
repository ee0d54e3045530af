/*
 * Binds the views of layout do_flow_invest to public fields by id when ReflectUtils inflates it as
 * a holder. These include action bar parts, an EditText, several TextViews, plus and minus
 * controls, a commit Button and a group of include_ views. Fields are set independently, so one
 * missing or mistyped view leaves only that field null.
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

public class Do_flow_invest extends AbstractViewHolder {

    @ViewInject(rid = R.id.actionbar_ll_left)
    public LinearLayout actionbar_ll_left;

    @ViewInject(rid = R.id.actionbar_ll_right)
    public LinearLayout actionbar_ll_right;

    @ViewInject(rid = R.id.actionbar_tv_title)
    public TextView actionbar_tv_title;
    
    @ViewInject(rid = R.id.actionbar_tv_right)
    public TextView actionbar_tv_right;

    @ViewInject(rid = R.id.available_flow_balance)
    public TextView available_flow_balance;

    @ViewInject(rid = R.id.earning_money)
    public TextView earning_money;

    @ViewInject(rid = R.id.each_money)
    public TextView each_money;

    /**
     * The view with this id must be an EditText or a subclass; a plain TextView would not fit the
     * field, and the field would stay null.
     */
    @ViewInject(rid = R.id.input_amount_edit)
    public EditText input_amount_edit;

    @ViewInject(rid = R.id.use_balance_item)
    public RelativeLayout use_balance_item;

    @ViewInject(rid = R.id.red_packet_amount_item)
    public LinearLayout red_packet_amount_item;

    @ViewInject(rid = R.id.red_packet_amount_tv)
    public TextView red_packet_amount_tv;

    @ViewInject(rid = R.id.red_packet_item)
    public RelativeLayout red_packet_item;

    @ViewInject(rid = R.id.pay_actual)
    public TextView pay_actual;

    @ViewInject(rid = R.id.pay_commit_btn)
    public Button pay_commit_btn;

    @ViewInject(rid = R.id.arrow1)
    public ImageView arrow1;

    @ViewInject(rid = R.id.arrow)
    public ImageView arrow;

    /**
     * Each field is looked up with findViewById on the root, so these ids should be unique in the
     * layout; with a duplicate, the first match found is bound.
     */
    @ViewInject(rid = R.id.plus_iv)
    public ImageView plus_iv;

    @ViewInject(rid = R.id.minus_iv)
    public ImageView minus_iv;

    @ViewInject(rid = R.id.remain_copies)
    public TextView remain_copies;

    @ViewInject(rid = R.id.start_copies)
    public TextView start_copies;
    @ViewInject(rid = R.id.plus_layout)
    public RelativeLayout plus_layout;
    @ViewInject(rid = R.id.minus_layout)
    public RelativeLayout minus_layout;


    /**
     * This include_ group repeats the field names, ids and types of Act_redpacket_canuse, so code
     * using those views sees the same fields on both holders.
     */
    @ViewInject(rid = R.id.include_iv_btn)
    public ImageView include_iv_btn;
    @ViewInject(rid = R.id.include_iv_left)
    public ImageView include_iv_left;
    @ViewInject(rid = R.id.include_iv_right)
    public ImageView include_iv_right;
    @ViewInject(rid = R.id.include_ll_record)
    public LinearLayout include_ll_record;
    @ViewInject(rid = R.id.include_ll_top)
    public LinearLayout include_ll_top;
    @ViewInject(rid = R.id.include_rl_bar)
    public RelativeLayout include_rl_bar;
    @ViewInject(rid = R.id.include_tv_cancel)
    public TextView include_tv_cancel;
    @ViewInject(rid = R.id.include_tv_tab1)
    public TextView include_tv_tab1;
    @ViewInject(rid = R.id.include_tv_tab2)
    public TextView include_tv_tab2;


    /**
     * Final, so subclasses keep layout do_flow_invest; the id is read on a fresh instance before
     * inflation.
     */
    @Override
    public final int getRId() {
        return R.layout.do_flow_invest;
    }
}
