package library;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Frag_pwd_update extends AbstractViewHolder {
	@ViewInject(rid = R.id.include_iv_left)
	public ImageView include_iv_left;
	@ViewInject(rid = R.id.include_tv_tab1)
	public TextView include_tv_tab1;
	@ViewInject(rid = R.id.include_tv_tab2)
	public TextView include_tv_tab2;
	@ViewInject(rid = R.id.include_tv_cancel)
	public TextView include_tv_cancel;
	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;
	@ViewInject(rid = R.id.include_iv_right)
	public ImageView include_iv_right;
	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;
	@ViewInject(rid = R.id.include_ll_top)
	public LinearLayout include_ll_top;
	@ViewInject(rid = R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;
	@ViewInject(rid = R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.update_rl_old_pwd)
	public RelativeLayout update_rl_old_pwd;
	@ViewInject(rid = R.id.pwd_update_et_old_pwd)
	public EditText pwd_update_et_old_pwd;
	@ViewInject(rid = R.id.pwd_update_et_new_pwd)
	public EditText pwd_update_et_new_pwd;
	@ViewInject(rid = R.id.pwd_update_et_confirm_pwd)
	public EditText pwd_update_et_confirm_pwd;
	@ViewInject(rid = R.id.pwd_update_iv_eye)
	public ImageView pwd_update_iv_eye;
	@ViewInject(rid = R.id.update_iv_clear_old)
	public ImageView update_iv_clear_old;
	@ViewInject(rid = R.id.update_iv_clear_new)
	public ImageView update_iv_clear_new;
	@ViewInject(rid = R.id.update_iv_clear_confirm_new)
	public ImageView update_iv_clear_confirm_new;
	@ViewInject(rid = R.id.pwd_update_iv_confirm_eye)
	public ImageView pwd_update_iv_confirm_eye;
	@ViewInject(rid = R.id.update_btn_confirm)
	public Button update_btn_confirm;
	@ViewInject(rid = R.id.pay_tv_forget_pwd)
	public TextView pay_tv_forget_pwd;

	@Override
	public final int getRId() {
		return R.layout.frag_pwd_update;
	}
}
