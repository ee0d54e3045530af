/*
 * Holds the widget references for the debt-transfer screen laid out by R.layout.do_transfer. Each
 * public field is tagged with @ViewInject and its view id, and none is assigned by this class
 * itself. After the shared action-bar and include_ header fields come the price TextViews and the
 * discount, amount and name EditTexts. Then come the plus and minus controls around the amount,
 * followed by the commit button and the protocol text.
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

public class Do_transfer extends AbstractViewHolder
{
	/**
	 * Marked final, so subclasses keep this layout and the ids below stay tied to it.
	 */
	@Override
	public final int getRId()
	{
		return R.layout.do_transfer;
	}
	
	@ViewInject(rid=R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;
    @ViewInject(rid=R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;
    @ViewInject(rid=R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
    @ViewInject(rid=R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
    
    ///// 头部布局
    @ViewInject(rid=R.id.include_ll_top)
    public LinearLayout include_ll_top;//整个类别布局
    @ViewInject(rid=R.id.include_tv_cancel)
    public TextView include_tv_cancel;//取消（右上角）
    @ViewInject(rid=R.id.include_rl_bar)
    public RelativeLayout include_rl_bar;//搜搜栏
    @ViewInject(rid=R.id.include_iv_left)
    public ImageView include_iv_left;//左边的放大镜
    @ViewInject(rid=R.id.include_iv_right)
    public ImageView include_iv_right;//右边的叉
    @ViewInject(rid=R.id.include_iv_btn)
    public ImageView include_iv_btn;//圆圈按钮
    @ViewInject(rid=R.id.include_ll_record)
    public LinearLayout include_ll_record;//标的投资 资金查询
    @ViewInject(rid=R.id.include_tv_tab2)
    public TextView include_tv_tab2;//资金记录
    @ViewInject(rid=R.id.include_tv_tab1)
    public TextView include_tv_tab1;//标的投资
    
    ////本金
    @ViewInject(rid=R.id.debt_price)
    public TextView debt_price;
    @ViewInject(rid=R.id.debt_old_price_tv)
    public TextView debt_old_price_tv;// 上期转让金额
    @ViewInject(rid=R.id.transfer_discount_et)
    public EditText transfer_discount_et;//输入折让
    
    @ViewInject(rid=R.id.transfer_amount_et)
    public EditText transfer_amount_et;//输入转让金额
    
    ////转让金额的输入添加删除
    @ViewInject(rid=R.id.plus_layout)
    public RelativeLayout plus_layout;//转让金额输入加
    @ViewInject(rid=R.id.plus_iv)
    public ImageView plus_iv;//+号图标
    @ViewInject(rid=R.id.minus_layout)
    public RelativeLayout minus_layout;//转让金额输入 减
    @ViewInject(rid=R.id.minus_iv)
    public ImageView minus_iv;//-号图标   
    
    ////debt
    @ViewInject(rid=R.id.debt_name_et)
    public EditText debt_name_et;//输入转让名称
    
    ////提交转让
    @ViewInject(rid=R.id.commit_to_transfer_btn)
    public Button commit_to_transfer_btn;
    
    /**
     * Like the other fields, this one is public and mutable, so any caller may read or replace the
     * reference.
     */
    @ViewInject(rid=R.id.bond_tv_protocol)
    public TextView bond_tv_protocol;
}
