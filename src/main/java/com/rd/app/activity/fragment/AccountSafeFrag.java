/*
 * Runs the account security screen, whose status rows are refilled from
 * "account/personalInfo.html" on every resume. The fetched bean is kept so the click handlers can
 * check email, real-name and bank-card status before opening a screen. A new avatar comes from the
 * camera or gallery, goes through onActivityResult to CropImageActivity, is uploaded, and the info
 * is fetched again. The gesture-lock row first asks for the login password and re-logs in with it
 * before opening LockSetupActivity. Logout clears the lock password and the stored user info.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.AutoInvestAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.BindEmailAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.PwdManagerAct;
import com.rd.app.activity.PwdUpdateAct;
import com.rd.app.bean.r.RRealNameBean;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.bean.s.SLoginBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.bean.s.SUploadAvatarBean;
import com.rd.app.cfg.AppConfig;
import com.rd.app.crop.CropImageActivity;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.app.lock.LockSetupActivity;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.net.RefreshListener;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.ImageLoader;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.log.Log;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_account_safe;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSafeFrag extends BasicFragment<Frag_account_safe> {

	private Dialog photoDialog;
	/**
	 * Request codes for the gallery, camera and crop steps; onActivityResult tells the steps apart
	 * only by these values, so they must stay distinct.
	 */
	private int FLAG_CHOOSE_IMG = 100;
	private int FLAG_CHOOSE_PHONE = 200;
	private int FLAG_MODIFY_FINISH = 300;
	public static String IMAGE_PATH = "cdjr";
	/**
	 * The camera writes its photo into FILE_PIC_SCREENSHOT, the "images/screenshots" folder under
	 * IMAGE_PATH on external storage.
	 */
	public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH); 
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,"images/screenshots");
	/**
	 * The camera click sets this file name just before launching the camera, and the
	 * FLAG_CHOOSE_PHONE result rebuilds the photo path from it, because that branch never reads
	 * the returned Intent.
	 */
	private String localTempImageFileName = "";
	/**
	 * Stays null until the first personalInfo response reaches setView; the bank and pay-password
	 * handlers return early while it is null.
	 */
	private RRealNameBean bean;
	private Dialog pwdDialog;
	/**
	 * Shared by every hint dialog; each inner listener dismisses through this field, so it always
	 * points at the dialog built last.
	 */
	private Dialog dialog;
	private String path;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initDialog();
		bindEvent();

	}

	// 设置界面
	private void setView(RRealNameBean bean) {
		// The URL ends with the current time as an extra query part, so each call builds a
		// different URL for the same user's avatar.
		ImageLoader.getInstances(getActivity()).stub_id = R.drawable.default_tx;
		ImageLoader.getInstances(getActivity()).DisplayImage(AppConfig.URL_HOST + "imgurl.html"+"?size="+"big"+"&userId="+SharedInfo.getInstance().getUserInfoBean().getUser_id()+"&"+new Date().getTime(), viewHolder.account_riv_head);
		// 安全中心的手机号
		viewHolder.account_safe_tv_bind_phone.setText(bean.getHide_phone());
		// 安全中心的用户的名字
		viewHolder.account_tv_name.setText(bean.getUsername().substring(0, 3)+"****");
		// 判断有没有开通支付账户
		if (bean.getRealname_status() == 1) {
			// 如果开通了就会变成掩盖的格式 *XX
			String name = bean.getRealname();
			// Keeps at most the last three characters, then replaces the first kept one with "*".
			// For example "ABCDE" becomes "CDE" and then "*DE", and "AB" becomes "*B".
			if (name.length() > 3) {
				name = name.substring(name.length()-3, name.length());
			}
			
			viewHolder.account_safe_tv_pay_account.setText("*"+name.substring(1, name.length()));
			// Runs after bindEvent has set a listener on this row, so once the account is opened
			// the row stops navigating and loses its drawable.
			viewHolder.account_safe_rl_pay_account.setOnClickListener(null);
			viewHolder.account_safe_tv_pay_account.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null);
		} else {
			viewHolder.account_safe_tv_pay_account.setText(getString(R.string.account_safe_tv_no_confirm));
		}
		// 判断有没有设置支付密码
		if ("1".equals(bean.getHas_set_paypwd())) {
			viewHolder.account_safe_tv_pay.setText(getString(R.string.pwd_manager_tv_update_pay_pwd));
		} else {
			viewHolder.account_safe_tv_pay.setText(getString(R.string.pwd_manager_tv_set));
		}
		/**
		 * 自动投标有没有打开
		 */
		if(bean.isAuto_status()){
			viewHolder.account_safe_tv_auto_invest.setText(getString(R.string.account_safe_tv_open));
		} else {
			viewHolder.account_safe_tv_auto_invest.setText(getString(R.string.account_safe_tv_no_open));
		}
		// 银行卡的数量
		viewHolder.account_safe_tv_bank.setText(bean.getBank_num()+getString(R.string.unit_sheet));
		// Stored only after the view is filled; until then the handlers that check bean do
		// nothing.
		this.bean = bean;
	}

	// 设置点击事件
	private void bindEvent() {
		// 设置标题
		setHeader(true, getString(R.string.account_safe_title), "", null);
		//个人头像的点击
		viewHolder.account_riv_head.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				photoDialog.show();
			}
		});
		// 自动投标更新跳转到更新自动投标界面
		viewHolder.account_safe_rl_auto_invest.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), AutoInvestAct.class);

			}
		});
		// 银行卡提现设置的点击跳转到银行卡界面
		viewHolder.account_safe_rl_bank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks go in order: email must be bound first, then real-name status must be
				// 1. Only then does the bank screen open; otherwise a hint dialog leads to the
				// missing step.
				if (bean == null) return;
				if (bean.getEmail_status()!= 1) {
					dialog = dia.getHintDialog(getActivity(), new OnClickListener() {

						@Override
						public void onClick(View v) {
							ActivityUtils.push(getActivity(), BindEmailAct.class);
							dialog.dismiss();
						}
					}, getString(R.string.account_safe_tv_realname_four), true);
					dialog.show();
				} else if (bean.getRealname_status() != 1) {
					dialog = dia.getHintDialog(getActivity(), new OnClickListener() {

						@Override
						public void onClick(View v) {
							ActivityUtils.push(getActivity(), OpenAccountAct.class);
							dialog.dismiss();
						}
					}, getString(R.string.account_safe_tv_realname_frist), true);
					dialog.show();
				}  else {
					
					ActivityUtils.push(getActivity(), BankAct.class);
				}

			}
		});
		// 支付绑定跳转到开通支付账户界面
		viewHolder.account_safe_rl_pay_account.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				ActivityUtils.push(getActivity(), OpenAccountAct.class, intent);
			}
		});
		// 修改支付密码跳转到支付密码界面
		viewHolder.account_safe_rl_update_pay_pwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bean == null) return;
				if (bean.getEmail_status() != 1) {
					dialog = dia.getHintDialog(getActivity(), new OnClickListener() {

						@Override
						public void onClick(View v) {
							ActivityUtils.push(getActivity(), BindEmailAct.class);
							dialog.dismiss();
						}
					}, getString(R.string.account_safe_tv_realname_four), true);
					dialog.show();
				} else if (bean.getRealname_status() != 1) {
					dialog = dia.getHintDialog(getActivity(), new OnClickListener() {

						@Override
						public void onClick(View v) {
							ActivityUtils.push(getActivity(), OpenAccountAct.class);
							dialog.dismiss();
						}
					}, getString(R.string.account_safe_tv_realname_frist), true);
					dialog.show();
				} else if (bean.getBank_num() <= 0) {
					dialog = dia.getHintDialog(getActivity(), new OnClickListener() {

						@Override
						public void onClick(View v) {
							ActivityUtils.push(getActivity(), BankAct.class);
							dialog.dismiss();
						}
					}, getString(R.string.account_safe_tv_realname_second), true);
					dialog.show();
				} else {
					Intent intent = new Intent();
					// The "type" extra tells PwdUpdateAct whether to set a first pay password or
					// change an existing one.
					if (!"1".equals(bean.getHas_set_paypwd()))
						intent.putExtra("type", "setPayPwd");
					else
						intent.putExtra("type", "payPwd");
					ActivityUtils.push(getActivity(), PwdUpdateAct.class, intent);
				}
			}
		});
		// 登录密码的修改跳转到修改登录密码界面
		viewHolder.account_safe_rl_update_pwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// "pwd" selects the login-password mode of the same PwdUpdateAct used for pay
				// passwords.
				intent.putExtra("type", "pwd");
				ActivityUtils.push(getActivity(), PwdUpdateAct.class, intent);
			}
		});

		// 密码管理
		viewHolder.account_safe_rl_pwd_manager.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), PwdManagerAct.class);
			}
		});

		// 设置手势密码前先验证登录密码
		viewHolder.account_safe_rl_gesture.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pwdDialog.show();
			}
		});

		// 退出登录
		viewHolder.account_safe_btn_login_out.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog = dia.getHintDialog(getActivity(), new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Both the lock password and the user bean are cleared before navigating,
						// so nothing from this account is left in these singletons.
						SharedInfo sharedInfo = SharedInfo.getInstance();
						// 退出当前账号之前使得手势密码值为null
						LockManager.getInstance().setPassword(null);
						// 退出当前账号之前使得当前账户实体类为null
						sharedInfo.setUserInfoBean(null);
						// 跳转到主页主要是为了清除当前内存中的activity
						ActivityUtils.push(getActivity(), MainTabAct.class);
						// Pushes MainTabAct and then pops the current activity.
						ActivityUtils.pop(getActivity());
						dialog.dismiss();
					}
				}, getString(R.string.other_dialog_exit), true);
				dialog.show();
			}
		});
		// 绑定邮箱
		viewHolder.account_safe_rl_bind_email.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), BindEmailAct.class);
			}
		});
	}

	/**
	 * The RefreshListener re-runs this same request and is handed to QuickRequest; a successful
	 * response goes to setView.
	 */
	private void initRealInfo() {
		RefreshListener l = new RefreshListener() {

			@Override
			public void refreshListener() {
				initRealInfo();
			}
		};
		NetUtils.send("account/personalInfo.html", new STokenBean(), RRealNameBean.class, new QuickRequest<RRealNameBean>(getActivity(), l) {

			@Override
			protected void onDataBean(RRealNameBean bean) {
				setView(bean);
			}
		});
	}

	private void initDialog() {
		// 相机上传头像的弹出spinner
		photoDialog = dia.getPhotoDialog(getActivity(), new OnClickListener() {
			@Override
			public void onClick(View v) {
				photoDialog.dismiss();
				// When external storage is not mounted, the camera option only closes the dialog.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					try {
						localTempImageFileName = "";
						// A timestamp name, e.g. "1700000000000.jpg", gives each capture its own
						// file in the screenshots folder.
						localTempImageFileName = String.valueOf((new Date()).getTime())+".jpg";
						File filePath = FILE_PIC_SCREENSHOT;
						// mkdirs builds the whole folder chain on first use.
						if (!filePath.exists()) {
							filePath.mkdirs();
						}
						// 以时间戳命名保存到相应的路径
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						File file = new File(filePath, localTempImageFileName);
						// 保存到SD卡当中
						Uri imageUri = Uri.fromFile(file);
						intent.putExtra("orientation", 0);
						// EXTRA_OUTPUT makes the camera write the full image to this file, and the
						// result branch later reads the file from there.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
						startActivityForResult(intent, FLAG_CHOOSE_PHONE);
					} catch (ActivityNotFoundException e){
						e.printStackTrace();
					}
				}
				
			}
		}
				// 从相册上选择图片
				, new OnClickListener() {
					@Override
					public void onClick(View v) {
						photoDialog.dismiss();
						Intent intent = new Intent();
						/* 开启Pictures画面Type设定为image */
						intent.setAction(Intent.ACTION_PICK);
						// ACTION_PICK with an image MIME type opens a picker; the chosen item
						// comes back as data.getData() under FLAG_CHOOSE_IMG.
						intent.setType("image/*");
						startActivityForResult(intent, FLAG_CHOOSE_IMG);
					}
				});
		
		/**
		 * 手势密码
		 */	
		String msg = getString(R.string.update_lock_msg1) + "<font color=\"#13b02a\">" + getString(R.string.app_name) + "</font>" + getString(R.string.update_lock_msg2);
		pwdDialog = dia.getInputDialog(getActivity(), new OnClickListener() {
			@Override
			public void onClick(View v) {
				pwdDialog.dismiss();
				// The input is cleared on cancel, on confirm and on back-cancel, so the field is
				// empty each time the dialog reopens.
				dia.et_input.setText("");
			}
		}, new OnClickListener() {
			@Override
			public void onClick(View v) {
				pwdDialog.dismiss();
				// The text is read before the field is cleared on the next line.
				requestCheckPwd(dia.et_input.getText().toString());
				dia.et_input.setText("");
			}
		}, Html.fromHtml(msg), getString(R.string.account_safe_tv_gesture_hint), true, false);
		pwdDialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dia.et_input.setText("");
			}
		});
	}
	
	// 检查登录密码
	private void requestCheckPwd(String pwd) {
		// Empty input only shows a toast, and no request is sent.
		if (!AppTools.checkStringNoNull(pwd)) {
			AppTools.toast(getString(R.string.login_psword_err_null));
			return;
		} else {

			// 密码以Base64编码后提交
			SLoginBean bean = new SLoginBean();
			bean.setId(SharedInfo.getInstance().getUserInfoBean().getUsername());
			// The password bytes use the platform default charset; Base64.DEFAULT also adds line
			// breaks, including one at the end.
			bean.setPwd(Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT));
			NetUtils.send("user/doLogin.html", bean, new EasyRequset(getActivity(), true, AccountSafeAct.class) {
				@Override
				protected void onData(JSONObject data) throws JSONException {
					SharedInfo sharedInfo = SharedInfo.getInstance();
					Gson gson = new Gson();
					// A successful check replaces the stored user info with the login response
					// before the lock setup screen opens in "update" mode.
					RUserInfoBean userInfoBean = gson.fromJson(data.toString(), RUserInfoBean.class);
					sharedInfo.setUserInfoBean(userInfoBean);
					Intent intent = new Intent();
					intent.putExtra("type", "update");
					ActivityUtils.push(getActivity(), LockSetupActivity.class, intent);
				}
			});

		}

	}

	@SuppressLint("ShowToast") @Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data) {
		if (requestCode == FLAG_CHOOSE_IMG && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				Uri uri;
				uri = data.getData();
				// A URI with an authority is looked up through the ContentResolver for its file
				// path; a URI without one has its path passed to the crop screen as is.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = getActivity().getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					// 返回 没找到选择图片
					if (null == cursor) {
						Toast.makeText(getActivity(), getString(R.string.none_picture), Toast.LENGTH_SHORT).show();
						return;
					}
					// 光标移动至开头 获取图片路径，没有这一列或没有记录时同样是没找到
					int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// Gives null when the cursor has no rows or no DATA column, and the
					// picture-not-found toast is shown.
					String path = cursor.moveToFirst() && column != -1 ? cursor.getString(column) : null;
					// The cursor is closed before any early return that uses path.
					cursor.close();
					if (path == null) {
						Toast.makeText(getActivity(), getString(R.string.none_picture), Toast.LENGTH_SHORT).show();
						return;
					}
					Intent intent = new Intent(getActivity(), CropImageActivity.class);
					intent.putExtra("path", path);
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				} else {
					Intent intent = new Intent(getActivity(), CropImageActivity.class);
					intent.putExtra("path", uri.getPath());
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				}
			} else {
				return;
			}
		} else if (requestCode == FLAG_CHOOSE_PHONE && resultCode == Activity.RESULT_OK) {

			// Rebuilds the capture path from the folder and the stored timestamp name.
			File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
			Intent intent = new Intent(getActivity(), CropImageActivity.class);
			intent.putExtra("path", f.getAbsolutePath());
			startActivityForResult(intent, FLAG_MODIFY_FINISH);
			
		}
		//裁剪完成之后回调过来的值
		else if (requestCode == FLAG_MODIFY_FINISH && resultCode == Activity.RESULT_OK) {
			// The crop screen returns the cropped file path in the "path" extra; a null Intent
			// skips the upload.
			if (data != null) {
				String path = data.getStringExtra("path");
				System.out.println("zuihou "+path);
				requestToImage(path);
			} 
		}
	}

	// 上传用户头像
	private void requestToImage(String path) {
		// Whether the file exists is only logged; the upload runs either way.
		File file = new File(path);
		if (file.exists()) {
			Log.d("File", "true");
		}else {
			Log.d("File", "false");
		}
		SUploadAvatarBean sUploadAvatarBean = new SUploadAvatarBean(path);        
		NetUtils.send("account/uploadAvatar.html", sUploadAvatarBean , new EasyRequset() {          
			@Override
			protected void onData(JSONObject data) throws JSONException {
				AppTools.toast(getString(R.string.account_safe_tv_upload_success));
				// Fetching the info again calls setView, which requests the avatar under a new
				// URL.
				initRealInfo();
			}
		}); 
	}

	@Override
	public void onResume() {
		// Refreshing on every resume shows changes made on the pushed screens (bank, email,
		// passwords, auto invest) when the user comes back.
		super.onResume();
		//请求个人用户信息
		initRealInfo();
	}

}
