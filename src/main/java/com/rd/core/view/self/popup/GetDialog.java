/*
 * Builds and hands out the app's dialogs and an empty-list view, each getter returning a Dialog or
 * View for the caller to show. The progress, calculator, photo and single-select dialogs are
 * created once and cached in fields, so later calls reuse the first instance and change only what
 * the getter explicitly resets. The input, update, hint, overdue and real-name dialogs are
 * recreated on every call, and the newest instance is stored in a field. Dialogs built as
 * anonymous Dialog subclasses inflate their layout in onCreate, so their views exist only after
 * the dialog has been shown. The calculator keeps its amount, rate, term and repayment settings in
 * shared fields that its text watcher reads.
 */
package com.rd.core.view.self.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.activity.LoginAct;
import com.rd.app.bean.FingerPasswordBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;

public class GetDialog {
	private CustomProgressDialog progressDialog = null;
	/**
	 * Bound in the input dialog's onCreate, so it is null or points at an older dialog's view
	 * until the dialog from getInputDialog has been shown.
	 */
	public EditText et_input;
	/**
	 * Set only when getInputDialog is called with isMb true, and only once that dialog has been
	 * shown.
	 */
	public EditText et_mb_input;
	private Dialog inputDialog;
	/** 计算收益 */
	private Dialog calculateDialog = null;
	private EditText calculate_et_money;
	private TextView calculate_tv_earn;
	private TextView calculate_tv_time;
	/**
	 * Amount used by the earnings calculator; it survives between openings of the cached dialog
	 * and falls back to "10000" whenever the amount field is cleared.
	 */
	private String tender = "10000";
	/**
	 * Rate, term, repayment type and day flag are overwritten on every getCalculateDialog call and
	 * read by the amount field's watcher.
	 */
	private String apr = "22";
	private String time = "1";
	private int repayment_type = 1;
	private Boolean isDay = false;
	/** 更新 */
	private Dialog updateDialog = null;

	/** 提示框 */
	private Dialog hintDialog = null;

	/** 下线提示框 */
	private Dialog overdueDialog = null;

	/** 去进行实名认证提示框 */
	Dialog addRealDialog;
	Dialog photoDialog;
	SingleSelectDialog singleSelect;

	/**
	 * Reuses one progress dialog created with the context of the first call; each call only
	 * replaces its message and makes it cancellable again.
	 */
	public CustomProgressDialog getProgressDialog(Context context, String msg) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(context);
		}
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);

		return progressDialog;
	}

	/**
	 * Stores the loan parameters first so that both the initial earnings text and the text watcher
	 * see the current values. The dialog and its views are built only on the first call; later
	 * calls refresh the term label, earnings text and hint, but keep the views and context
	 * captured the first time.
	 */
	public Dialog getCalculateDialog(Context context, String vo_apr, String vo_time, int vo_repayment_type, boolean vo_isDay) {
		apr = vo_apr;
		time = vo_time;
		repayment_type = vo_repayment_type;
		isDay = vo_isDay;
		if (calculateDialog == null) {
			calculateDialog = new Dialog(context, R.style.dialog_style);
			LayoutInflater mInflater = LayoutInflater.from(context);
			View view = mInflater.inflate(R.layout.dialog_calculate, null);
			ImageView iv_close = (ImageView) view.findViewById(R.id.dialog_iv_close);
			iv_close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					calculateDialog.dismiss();
				}
			});
			calculate_tv_time = (TextView) view.findViewById(R.id.dialog_tv_time);
			calculate_et_money = (EditText) view.findViewById(R.id.dialog_et_money);
			calculate_et_money.setHint(tender);
			calculate_tv_earn = (TextView) view.findViewById(R.id.dialog_tv_earn);
			// Recomputes earnings on each edit. A non-empty amount accepted by AppTools.checkMoney
			// becomes the new tender, and an empty field resets it to "10000". Any other text
			// leaves the previous tender, so typing 5000 and then a rejected value still computes
			// with 5000.
			calculate_et_money.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String etString = calculate_et_money.getText().toString();
					if (!etString.equals("") && etString != null && AppTools.checkMoney(etString)) {
						tender = etString;
					} else if (etString.equals("")) {
						tender = "10000";
					}
					calculate_tv_earn.setText(AppTools.calculate(apr, time, tender, repayment_type, isDay) + context.getString(R.string.unit_yuan));
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			Window window = calculateDialog.getWindow();
			window.setContentView(view);
			window.setGravity(Gravity.CENTER);
			window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			window.setWindowAnimations(R.style.popup_anim_style);
			// 设置点击外围解散
			calculateDialog.setCanceledOnTouchOutside(true);
		}
		// The unit of the term label follows isDay: time "3" shows 3 with the day unit when isDay
		// is true, and 3 with the month unit otherwise.
		if (isDay) {
			calculate_tv_time.setText(time + context.getString(R.string.unit_day));
		} else {
			calculate_tv_time.setText(time + context.getString(R.string.unit_month));
		}
		calculate_tv_earn.setText(AppTools.calculate(apr, time, tender, repayment_type, isDay) + context.getString(R.string.unit_yuan));
		// The hint shows the last accepted amount, so on reopening, the empty field suggests the
		// amount the earnings were computed for.
		calculate_et_money.setHint(tender);
		return calculateDialog;
	}

	/**
	 * 获取Dialog
	 */
	public Dialog getInputDialog(final Context context, final OnClickListener cancelListener, final OnClickListener ensureListener, final CharSequence tag, final String hint,
			final Boolean ispaswd, final boolean isMb) {

		// A new dialog is built on each call. Its layout is inflated only in onCreate, which runs
		// on first show, so et_input and et_mb_input are replaced at that point.
		inputDialog = new Dialog(context, R.style.dialog_style) {
			LinearLayout layout;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				layout = (LinearLayout) inflater.inflate(R.layout.dialog_et, null);
				layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(cancelListener);
				layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(ensureListener);
				TextView tv_tag = (TextView) layout.findViewById(R.id.dialog_tv_tag);
				tv_tag.setText(tag);
				et_input = (EditText) layout.findViewById(R.id.dialog_et_input);
				// ispaswd is a Boolean and is unboxed here, so a null argument throws; true masks
				// the text as a password.
				if (ispaswd) {
					et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				if (isMb) {
					et_mb_input = (EditText) layout.findViewById(R.id.dialog_et_mb_input);
					et_mb_input.setVisibility(View.VISIBLE);
				}
				et_input.setHint(hint);
				setContentView(layout);
			}
		};
		return inputDialog;
	}

	/**
	 * 更新dialog
	 */
	public Dialog getUpdateDialog(final Context context, final OnClickListener onClickListener) {
		// Recreated on each call; the ok button runs only the caller's listener, while cancel
		// dismisses the dialog held in updateDialog.
		updateDialog = new Dialog(context, R.style.dialog_style) {
			RelativeLayout layout;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);

				System.out.println("Dialog--->Here");
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				layout = (RelativeLayout) inflater.inflate(R.layout.umeng_update_dialog, null);
				layout.findViewById(R.id.umeng_update_id_ok).setOnClickListener(onClickListener);
				layout.findViewById(R.id.umeng_update_id_cancel).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						updateDialog.dismiss();
					}
				});
				setContentView(layout);
			}
		};
		return updateDialog;
	}

	/**
	 * Hint dialog without a title; a null title leaves whatever title text the layout defines.
	 */
	public Dialog getHintDialog(Context context, OnClickListener ensureListener, CharSequence hint, boolean isCancel) {
		return getHintDialog(context, null, ensureListener, hint, isCancel);
	}

	/**
	 * 提示框
	 */
	public Dialog getHintDialog(Context context, CharSequence title, OnClickListener ensureListener, CharSequence hint, boolean isCancel) {
		// isCancel only controls whether the cancel button is visible, and that button's handler
		// dismisses hintDialog. The ensure button runs only the caller's listener and leaves
		// dismissing to it.
		hintDialog = new Dialog(context, R.style.dialog_style) {
			LinearLayout layout;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				layout = (LinearLayout) inflater.inflate(R.layout.dialog_hint, null);
				if (isCancel) {
					layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.VISIBLE);
				} else {
					layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.GONE);
				}
				layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hintDialog.dismiss();
					}
				});
				layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(ensureListener);
				TextView tv_title = ((TextView) layout.findViewById(R.id.dialog_tv_title));
				if (title != null) {
					tv_title.setText(title);
				}
				TextView tv_hint = ((TextView) layout.findViewById(R.id.dialog_tv_hint));
				tv_hint.setText(hint);
				setContentView(layout);
			}
		};
		return hintDialog;
	}

	/**
	 * 登录下线的dialog
	 */
	public Dialog getOverdueDialog(final Context context, String msg, final OnClickListener cancleClick, boolean isCancle) {
		// Back and outside touches cannot close this dialog. The ensure button is the way out
		// unless isCancle shows the cancel button, which runs only the caller's listener.
		overdueDialog = new Dialog(context, R.style.dialog_style) {
			LinearLayout layout;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				layout = (LinearLayout) inflater.inflate(R.layout.dialog_overdue, null);
				Button cancle = (Button) layout.findViewById(R.id.dialog_btn_cancel);

				if (!isCancle) {
					cancle.setVisibility(View.GONE);
				} else {
					cancle.setVisibility(View.VISIBLE);
				}
				layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(cancleClick);
				// Ensure clears the logged-in flag, user info, lock password and stored
				// fingerprint login, then opens LoginAct with type "overdue". context must be an
				// Activity because of the cast below.
				layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyApplication.getInstance().isLand = false;
						SharedInfo.getInstance().setUserInfoBean(null);
						LockManager.getInstance().setPassword(null);
				
						// 清理指纹登录
						SharedInfo.getInstance().removeUserRelated(FingerPasswordBean.class);
						System.out.println("GETDIALOG FINGERBEAN IS "+SharedInfo.getInstance().getUserRelated(FingerPasswordBean.class, null));
						Intent intent=new Intent();
						intent.putExtra("type","overdue");
						ActivityUtils.push((Activity)context,LoginAct.class,intent);
						overdueDialog.dismiss();
					}
				});
				TextView tv_title = ((TextView) layout.findViewById(R.id.dialog_tv_title));
				tv_title.setVisibility(View.VISIBLE);
				TextView tv_hint = ((TextView) layout.findViewById(R.id.dialog_tv_hint));
				tv_hint.setText(msg);
				setContentView(layout);
			}
		};
		overdueDialog.setCancelable(false);
		overdueDialog.setCanceledOnTouchOutside(false);
		// Clears the lock password and user info as soon as the dialog appears, so both are
		// dropped before the user presses ensure.
		OnShowListener show = new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				LockManager.getInstance().setPassword(null);
				SharedInfo.getInstance().setUserInfoBean(null);
			}
		};
		overdueDialog.setOnShowListener(show);
		return overdueDialog;
	}

	/** 去进行实名认证提示框 */
	public Dialog getAddRealDialog(final Context context, final OnClickListener cancleClick, final OnClickListener toAddClick) {
		// Reuses the hint layout with the title hidden, the cancel button forced visible and the
		// ensure button relabelled; both buttons run only the caller's listeners.
		addRealDialog = new Dialog(context, R.style.dialog_style) {
			LinearLayout layout;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				layout = (LinearLayout) inflater.inflate(R.layout.dialog_hint, null);
				layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(cancleClick);
				Button btn = (Button) layout.findViewById(R.id.dialog_btn_ensure);
				btn.setText(context.getResources().getString(R.string.realname_to_real_name));
				layout.findViewById(R.id.dialog_tv_title).setVisibility(View.GONE);
				layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(toAddClick);
				TextView tv_hint = (TextView) layout.findViewById(R.id.dialog_tv_hint);
				tv_hint.setText(context.getString(R.string.realname_to_real_name_show));
				setContentView(layout);
			}
		};
		return addRealDialog;
	}

	/** 照相dialog */
	@SuppressLint("InflateParams")
	public Dialog getPhotoDialog(final Context context, final OnClickListener takePhotoClick, final OnClickListener albumClick) {
		// Built once: the take-photo and album listeners passed on the first call stay attached,
		// and later arguments are ignored.
		if (photoDialog == null) {
			photoDialog = new Dialog(context, R.style.dialog_style);
			LayoutInflater mInflater = LayoutInflater.from(context);
			View view = mInflater.inflate(R.layout.dialog_photo, null);
			View tvTakePhoto = view.findViewById(R.id.dialog_tv_take_photo);
			View tvAlbum = view.findViewById(R.id.dialog_tv_album);
			View tvCancle = view.findViewById(R.id.dialog_tv_cancle);
			tvTakePhoto.setOnClickListener(takePhotoClick);
			tvAlbum.setOnClickListener(albumClick);
			tvCancle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					photoDialog.dismiss();
				}
			});
			Window window = photoDialog.getWindow();
			window.setContentView(view);
			window.setGravity(Gravity.CENTER);
			window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			window.setWindowAnimations(R.style.popup_anim_style);

			photoDialog.setCancelable(true);
			photoDialog.setCanceledOnTouchOutside(true);
		}
		return photoDialog;
	}

	/**
	 * 单选对话框，从底部弹出
	 **/
	@SuppressLint("InflateParams")
	public SingleSelectDialog getSingleSelectDialog(final Context context, final OnClickListener confirmClick, String[] value) {
		// Built once: the confirm listener and values from the first call are kept, and later
		// arguments are ignored. The window is anchored to the bottom of the screen.
		if (singleSelect == null) {
			singleSelect = new SingleSelectDialog(context, R.style.dialogStyle);
			singleSelect.findViewById(R.id.dialog_select_tv_confirm).setOnClickListener(confirmClick);
			singleSelect.findViewById(R.id.dialog_select_tv_cancle).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					singleSelect.dismiss();
				}
			});
			Window window = singleSelect.getWindow();
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = LayoutParams.MATCH_PARENT;
			lp.height = 600;
			singleSelect.setCancelable(true);
			singleSelect.setCanceledOnTouchOutside(true);
			singleSelect.setValue(value);
		}
		return singleSelect;
	}

	/**
	 * 返回无数据View
	 */
	public View getEmptyView(Context context, String msg) {
		// A fresh view on each call, sized to fill its parent, showing msg as the empty-state
		// text.
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_empty, null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		view.setLayoutParams(lp);
		((TextView) view.findViewById(R.id.empty_tv)).setText(msg);
		return view;
	}
}
