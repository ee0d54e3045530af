/*
 * Holds the widget references for the invest screen whose layout getRId reports as
 * R.layout.do_invest_layout. Every field carries a @ViewInject annotation naming one view id, and
 * no code here assigns them, so each stays null until something outside this class sets it. The
 * fields run in this order: the action-bar and include_ header block shared with the sibling
 * holders, the account figures, the amount EditText, three coupon sections built on one five-view
 * pattern, and the payment summary with its commit button.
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

public class Do_invest_layout extends AbstractViewHolder
{
    /**
     * Unlike the other holders in this package, this override is not final, so a subclass may
     * return a different layout while keeping every id below.
     */
    @Override
    public int getRId()
    {
        return R.layout.do_invest_layout;
    }
    
    /**
     * These four actionbar_ ids are the same R.id constants bound in Do_transfer, Frag_about and
     * the other holders here, so changing one in the layouts affects every screen that uses them.
     */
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
    
    ////账户信息
    @ViewInject(rid=R.id.invest_center)
   	public TextView invest_center;//投资中心 的页面内的标题
    @ViewInject(rid=R.id.available_balance)
   	public TextView available_balance;//可用余额
    @ViewInject(rid=R.id.invest_min)
    public TextView invest_min;//最低投资
    @ViewInject(rid=R.id.invest_max)
    public TextView invest_max;//最高投资
    
    ////输入投资金额
    @ViewInject(rid=R.id.input_amount_edit)
    public EditText input_amount_edit;// 输入投资金额
    
    ////红包布局
    @ViewInject(rid=R.id.doinvest_ll_red)
    public LinearLayout doinvest_ll_red;//红包布局
    @ViewInject(rid=R.id.red_packet_label)
    public TextView red_packet_label;//红包标题
    @ViewInject(rid=R.id.red_packet_arrow)
    public ImageView red_packet_arrow;//上下箭头图标
    @ViewInject(rid=R.id.red_packet_item)
    public LinearLayout red_packet_item;//红包选项
    @ViewInject(rid=R.id.red_packet_amount_tv)
    public TextView red_packet_amount_tv;//红包可选个数
    @ViewInject(rid=R.id.red_packet_amount_item)
    public LinearLayout red_packet_amount_item;//红包个数
    
    ////体验金
    @ViewInject(rid=R.id.experience_label)
    public TextView experience_label;//体验标题
    @ViewInject(rid=R.id.experience_arrow)
    public ImageView experience_arrow;//上下箭头图标
    @ViewInject(rid=R.id.experience_item)
    public LinearLayout experience_item;//体验金选项
    @ViewInject(rid=R.id.experience_amount_tv)
    public TextView experience_amount_tv;//体验金可选各个
    @ViewInject(rid=R.id.experience_amount_item)
    public LinearLayout experience_amount_item;//体验金兆个数
    
    //// 加息券  
    @ViewInject(rid=R.id.up_rate_label)
    public TextView up_rate_label;//加息券 标题
    @ViewInject(rid=R.id.up_rate_arrow)
    public ImageView up_rate_arrow;//上下箭头图标
    @ViewInject(rid=R.id.up_rate_item)
    public LinearLayout up_rate_item;//加息券 选项
    @ViewInject(rid=R.id.up_rate_amount_tv)
    public TextView up_rate_amount_tv;//加息券 可选个数
    @ViewInject(rid=R.id.up_rate_amount_item)
    public LinearLayout up_rate_amount_item;//加息券 个数
    
    ////实付金额 输入框下方提示文字
    @ViewInject(rid=R.id.bond_discount_money)
    public TextView bond_discount_money;//传给其他界面的字段：折让价格
    @ViewInject(rid=R.id.bond_discount_item)
    public LinearLayout bond_discount_item;//只显示一次的属性
    @ViewInject(rid=R.id.pay_actual)
    public TextView pay_actual;//实付金额
    @ViewInject(rid=R.id.pay_commit_btn)
    public Button pay_commit_btn;//去充值
    
    ////付款后  
    @ViewInject(rid=R.id.earning_money)
    public TextView earning_money;//总计赚
    
    /**
     * Declared as a RelativeLayout, unlike the LinearLayout containers of the coupon sections
     * above.
     */
    @ViewInject(rid=R.id.use_balance_item)
    public RelativeLayout use_balance_item;//单张可能用的红包个数
    
    
}
