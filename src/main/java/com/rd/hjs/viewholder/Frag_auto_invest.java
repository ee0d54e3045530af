/*
 * Holds the views of the auto-invest page laid out by R.layout.frag_auto_invest: the shared
 * action-bar and include_ header fields, then a parameter container and a status arrow image. Each
 * field is public and annotated with @ViewInject and its view id; nothing here assigns them.
 */
package com.rd.hjs.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Frag_auto_invest extends AbstractViewHolder
{
    @Override
    public final int getRId()
    {
        return R.layout.frag_auto_invest;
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
    
    /**
     * Container for the parameter area; none of its children has a field here, so code that
     * reaches them must find them inside this layout.
     */
    @ViewInject(rid=R.id.auto_invest_ll_param)
    public LinearLayout auto_invest_ll_param;
    
    /**
     * Uses the same iv_*_right naming as the arrow images on the account security page, but it is
     * bound under this page's own layout.
     */
    @ViewInject(rid=R.id.iv_status_right)
    public ImageView iv_status_right;
    
}
