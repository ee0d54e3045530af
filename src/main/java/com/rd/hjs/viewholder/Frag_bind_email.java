/*
 * Holds typed references to the frag_bind_email layout: the shared action bar and top bar, then an
 * email input and a code input, each with an ImageView next to it. A get-code TextView and a
 * submit Button complete the fields. No code here assigns or wires the fields, so input checks and
 * click handling live with the caller.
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
 * 绑定邮箱验证邮箱的界面
 */
public class Frag_bind_email extends AbstractViewHolder{
	@Override
	public final int getRId() {
		return R.layout.frag_bind_email;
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
	
	
	//界面
	@ViewInject(rid = R.id.bind_email_et)
	public EditText bind_email_et;
	
	@ViewInject(rid = R.id.bind_email_et_code)
	public EditText bind_email_et_code;
	
	/**
	 * The get-code control is a TextView rather than a Button, so any countdown or disabled state
	 * must be shown by the caller changing its text or enabled flag.
	 */
	@ViewInject(rid = R.id.bind_email_tv_get_code)
	public TextView bind_email_tv_get_code;
	
	@ViewInject(rid = R.id.bind_email_btn)
	public Button bind_email_btn;
	
	/**
	 * This id uses the bind_ prefix, not bind_email_ like its code-field partner below. The field
	 * name follows the id exactly, so rename both together.
	 */
	@ViewInject(rid = R.id.bind_iv_clear_email)
	public ImageView bind_iv_clear_email;
	
	@ViewInject(rid = R.id.bind_email_iv_clear_code)
	public ImageView bind_email_iv_clear_code;
	
	/**
	 * This RelativeLayout's id carries an update_ prefix, unlike the bind_ ids around it, yet it
	 * is bound in this holder.
	 */
	@ViewInject(rid = R.id.update_rl_email)
	public RelativeLayout update_rl_email;
	
	
	
	
	
	
	
}
