/*
 * Holds typed references to the two-step frag_forget_pwd layout. The first LinearLayout groups the
 * phone and code inputs, their ImageViews, a get-code TextView and a next Button. The second
 * groups the new-password and confirm inputs, their ImageViews and a confirm Button. Because each
 * step is its own LinearLayout field, a caller can show one and hide the other to move between
 * steps.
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
 * 找回密码界面
 */
public class Frag_forget_pwd extends AbstractViewHolder{
	@Override
	public final int getRId() {
		return R.layout.frag_forget_pwd;
	}
	
	//actionbar
	@ViewInject(rid = R.id.actionbar_ll_left )
	public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	
	
	//include主界面top
	@ViewInject(rid= R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;
	@ViewInject(rid= R.id.include_iv_left)
	public ImageView include_iv_left;
	@ViewInject(rid= R.id.include_tv_cancel)
	public TextView include_tv_cancel;
	@ViewInject(rid= R.id.include_tv_tab1)
	public TextView include_tv_tab1;
	@ViewInject(rid= R.id.include_tv_tab2)
	public TextView include_tv_tab2;
	@ViewInject(rid= R.id.include_iv_right)
	public ImageView include_iv_right;
	@ViewInject(rid= R.id.include_ll_top)
	public LinearLayout include_ll_top;
	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;
	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;
	
	
	// 第一步
	@ViewInject(rid = R.id.forget_pwd_ll_one)
	public LinearLayout forget_pwd_ll_one;
	/**
	 * The first step's inputs sit inside forget_pwd_ll_one. Hiding that container hides them too
	 * without touching each field.
	 */
	@ViewInject(rid = R.id.forget_pwd_et_phone)
	public EditText forget_pwd_et_phone;
	@ViewInject(rid = R.id.forget_pwd_et_code)
	public EditText forget_pwd_et_code;
	@ViewInject(rid = R.id.forget_pwd_iv_clear_phone)
	public ImageView forget_pwd_iv_clear_phone;
	@ViewInject(rid = R.id.forget_pwd_iv_clear_code)
	public ImageView forget_pwd_iv_clear_code;
	@ViewInject(rid = R.id.forget_pwd_tv_get_code)
	public TextView forget_pwd_tv_get_code;
	@ViewInject(rid = R.id.forget_pwd_btn_next)
	public Button forget_pwd_btn_next;
	
	
	//第二步
	@ViewInject(rid = R.id.forget_pwd_ll_two)
	public LinearLayout forget_pwd_ll_two;
	/**
	 * The second step's password and confirm fields each have their own clear icon and eye icon.
	 */
	@ViewInject(rid = R.id.forget_pwd_et_pwd)
	public EditText forget_pwd_et_pwd;
	@ViewInject(rid = R.id.forget_pwd_et_confirm_pwd)
	public EditText forget_pwd_et_confirm_pwd;
	@ViewInject(rid = R.id.forget_pwd_iv_clear_pwd)
	public ImageView forget_pwd_iv_clear_pwd;
	@ViewInject(rid = R.id.forget_pwd_iv_confirm_pwd)
	public ImageView forget_pwd_iv_confirm_pwd;
	/**
	 * Both eye ImageViews are plain images. Toggling the password's visible or masked state must
	 * be done by the caller on the matching EditText.
	 */
	@ViewInject(rid = R.id.forget_pwd_iv_confirm_eye)
	public ImageView forget_pwd_iv_confirm_eye;
	@ViewInject(rid = R.id.forget_pwd_iv_eye)
	public ImageView forget_pwd_iv_eye;
	@ViewInject(rid = R.id.forget_pwd_btn_confirm)
	public Button forget_pwd_btn_confirm;
	
	
}
