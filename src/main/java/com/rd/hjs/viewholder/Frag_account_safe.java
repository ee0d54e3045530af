/*
 * Holds the views of the account security page laid out by R.layout.frag_account_safe. After the
 * shared action-bar and include_ header block, the fields come in row groups, each with a
 * RelativeLayout row, a status or value TextView and often a right-hand arrow ImageView. The
 * groups cover user name, phone, login password, gesture, pay account, bank, email, pay password,
 * auto invest and password management, and the list ends with the log-out Button. Each field is
 * public, annotated with @ViewInject and its view id, and not assigned in this class.
 */
package com.rd.hjs.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.RoundImageView;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Frag_account_safe extends AbstractViewHolder
{
    @Override
    public final int getRId()
    {
        return R.layout.frag_account_safe;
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
     * A generic id with no row prefix, separate from the row-specific iv_*_right arrows that
     * follow.
     */
    @ViewInject(rid=R.id.iv_right)
    public ImageView iv_right;
    
    @ViewInject(rid=R.id.iv_head_right)
    public ImageView iv_head_right;
    /**
     * Typed as the app's RoundImageView, so callers can use its own methods on the head image
     * without a cast.
     */
    @ViewInject(rid=R.id.account_riv_head)
    public RoundImageView account_riv_head;
    
    @ViewInject(rid=R.id.iv_name_right)
    public ImageView iv_name_right;
    @ViewInject(rid=R.id.account_safe_tv_user_name)
    public TextView account_safe_tv_user_name;
    
    /**
     * Separate from account_safe_tv_user_name above; the ids differ, so text set on one does not
     * show in the other.
     */
    @ViewInject(rid=R.id.account_tv_name)
    public TextView account_tv_name;
    
    
    
    @ViewInject(rid=R.id.iv_phone_right)
    public ImageView iv_phone_right;
    
    @ViewInject(rid=R.id.account_safe_tv_bind_phone)
    public TextView account_safe_tv_bind_phone;
    
    @ViewInject(rid=R.id.iv_pwd_right)
    public ImageView iv_pwd_right;
    /**
     * Despite its generic name, this status TextView sits in the login-password group, between
     * iv_pwd_right and the update-login-password text.
     */
    @ViewInject(rid=R.id.account_safe_tv_status)
    public TextView account_safe_tv_status;
    
    @ViewInject(rid=R.id.pwd_manager_tv_update_login_pwd)
    public TextView pwd_manager_tv_update_login_pwd;
    
    @ViewInject(rid=R.id.iv_gesture_right)
    public ImageView iv_gesture_right;
    @ViewInject(rid=R.id.account_safe_tv_gesture)
    public TextView account_safe_tv_gesture;
    
    /**
     * The pay-password group binds two TextViews, a status one and a plain one, so code updating
     * that row has two views to keep consistent.
     */
    @ViewInject(rid=R.id.iv_pay_pwd_right)
    public ImageView iv_pay_pwd_right;
    @ViewInject(rid=R.id.account_safe_tv_pay_status)
    public TextView account_safe_tv_pay_status;
    @ViewInject(rid=R.id.account_safe_tv_pay)
    public TextView account_safe_tv_pay;
    
    @ViewInject(rid=R.id.iv_bank_right)
    public ImageView iv_bank_right;
    @ViewInject(rid=R.id.account_safe_tv_bank)
    public TextView account_safe_tv_bank;
    
    @ViewInject(rid=R.id.account_safe_rl_auto_invest)
    public RelativeLayout account_safe_rl_auto_invest;
    @ViewInject(rid=R.id.iv_auto_right)
    public ImageView iv_auto_right;
    @ViewInject(rid=R.id.account_safe_tv_auto_invest)
    public TextView account_safe_tv_auto_invest;
    
    
    /**
     * The row containers are grouped here, after their inner views; each pairs with its row only
     * through the shared id prefix, not through any Java structure.
     */
    @ViewInject(rid=R.id.account_safe_rl_user_name)
    public RelativeLayout account_safe_rl_user_name;
    @ViewInject(rid=R.id.account_safe_rl_bind_phone)
    public RelativeLayout account_safe_rl_bind_phone;
    @ViewInject(rid=R.id.account_safe_rl_update_pwd)
    public RelativeLayout account_safe_rl_update_pwd;
    @ViewInject(rid=R.id.account_safe_rl_gesture)
    public RelativeLayout account_safe_rl_gesture;
    @ViewInject(rid=R.id.account_safe_rl_pay_account)
    public RelativeLayout account_safe_rl_pay_account;
    @ViewInject(rid=R.id.account_safe_tv_pay_account)
    public TextView account_safe_tv_pay_account;
    
    @ViewInject(rid=R.id.account_safe_rl_bank)
    public RelativeLayout account_safe_rl_bank;
    
    @ViewInject(rid=R.id.account_safe_rl_bind_email)
    public RelativeLayout account_safe_rl_bind_email;
    @ViewInject(rid=R.id.account_safe_tv_bind_email)
    public TextView account_safe_tv_bind_email;
    
    @ViewInject(rid=R.id.account_safe_rl_update_pay_pwd)
    public RelativeLayout account_safe_rl_update_pay_pwd;
    
    @ViewInject(rid=R.id.account_safe_rl_pwd_manager)
    public RelativeLayout account_safe_rl_pwd_manager;
    
    @ViewInject(rid=R.id.account_safe_tv_pwd_manager)
    public TextView account_safe_tv_pwd_manager;
    
    /**
     * The only Button on this page; every other row is a plain container with text and icons.
     */
    @ViewInject(rid=R.id.account_safe_btn_login_out)
    public Button account_safe_btn_login_out;
}
