/*
 * Holds the views of the add-bank-card form laid out by R.layout.frag_add_bank_card. Besides the
 * shared action-bar and include_ header fields, it binds the action-bar include as a bare View.
 * Each form row is bound as a RelativeLayout container with its field: EditTexts for real name,
 * card number and branch, and TextViews for bank name and area. The submit Button, five numbered
 * TextViews and a hint follow. Each field is public, carries @ViewInject with its id, and is left
 * unassigned by this class.
 */
package com.rd.hjs.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Frag_add_bank_card extends AbstractViewHolder
{
    
    @Override
    public final int getRId()
    {
        return R.layout.frag_add_bank_card;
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
    
    @ViewInject(rid=R.id.include_actionbar)
    public View include_actionbar;
    
    /**
     * bank_branch lacks the add_bank_ prefix of the other form ids, and its row container
     * add_bank_rl_bank_branch is declared further down.
     */
    @ViewInject(rid=R.id.bank_branch)
    public EditText bank_branch;
    
    @ViewInject(rid=R.id.add_bank_et_bank_realname)
    public EditText add_bank_et_bank_realname;
    
    @ViewInject(rid=R.id.add_bank_rl_bank_realname)
    public RelativeLayout add_bank_rl_bank_realname;
    
    @ViewInject(rid=R.id.add_bank_rl_bank_bankno)
    public RelativeLayout add_bank_rl_bank_bankno;
    
    @ViewInject(rid=R.id.add_bank_et_bank_bankno)
    public EditText add_bank_et_bank_bankno;
    
    /**
     * Bank name and area are plain TextViews rather than EditTexts, so the user cannot type into
     * them and their text has to be set from code.
     */
    @ViewInject(rid=R.id.add_bank_rl_bank_bankname)
    public RelativeLayout add_bank_rl_bank_bankname;
    
    @ViewInject(rid=R.id.add_bank_tv_bank_bankname)
    public TextView add_bank_tv_bank_bankname;
    
    @ViewInject(rid=R.id.add_bank_rl_bank_areas)
    public RelativeLayout add_bank_rl_bank_areas;
    
    @ViewInject(rid=R.id.add_bank_tv_bank_areas)
    public TextView add_bank_tv_bank_areas;
    
    @ViewInject(rid=R.id.add_bank_btn_bank_submit)
    public Button add_bank_btn_bank_submit;
    
    @ViewInject(rid=R.id.add_bank_rl_bank_branch)
    public RelativeLayout add_bank_rl_bank_branch;
    
    /**
     * text1 to text5 are bound only by generic ids; only the layout shows which label each one is.
     */
    @ViewInject(rid=R.id.text1)
    public TextView text1;
    @ViewInject(rid=R.id.text2)
    public TextView text2;
    @ViewInject(rid=R.id.text3)
    public TextView text3;
    @ViewInject(rid=R.id.text4)
    public TextView text4;
    @ViewInject(rid=R.id.text5)
    public TextView text5;
    
    @ViewInject(rid=R.id.hint_text)
    public TextView hint_text;//提示文字
    
}
