/*
 * Shows a sharing panel with five platform rows, each posting the content configured in the
 * supplied UMSocialService to one platform. The constructor inflates the layout, binds it through
 * xUtils annotation injection, and sets the row click handlers and the window animation and
 * background. onCreate only sets the content view. Share results go to mShareListener, whose
 * callbacks do nothing.
 */
package com.rd.core.view.self.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rd.hjs.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class ShareDialog extends Dialog {
	class ViewHolder {
		@ViewInject(R.id.share_qq)
		LinearLayout ll_share_qq;
		@ViewInject(R.id.share_sina)
		LinearLayout ll_share_sina;
		@ViewInject(R.id.share_wechat)
		LinearLayout ll_share_wechat;
		@ViewInject(R.id.share_wxcircle)
		LinearLayout ll_share_wxcircle;
		@ViewInject(R.id.share_qzone)
		LinearLayout ll_share_qzone;
	}

	Context context;
	LinearLayout layout;
	ViewHolder holder;
	Window mWindow;
	UMSocialService mController;
	/**
	 * Passed to every postShare call; both callbacks are empty, so this dialog gives no feedback
	 * when a share starts or completes.
	 */
	SocializeListeners.SnsPostListener mShareListener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {

		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {

		}
	};

	/**
	 * The controller is only stored here and is first used when a row is clicked, so it must be
	 * non-null by then.
	 */
	public ShareDialog(Context context, UMSocialService controller, int theme) {
		super(context, theme);
		this.context = context;
		this.mController = controller;
		initLayout();
	}

	/**
	 * Runs in the constructor, before onCreate, so the layout and click handlers exist as soon as
	 * the dialog object does.
	 */
	private void initLayout() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) inflater.inflate(R.layout.share_dialog, null);
		holder = new ViewHolder();
		ViewUtils.inject(holder, layout);
		holder.ll_share_wechat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				mController.postShare(context, SHARE_MEDIA.WEIXIN,mShareListener);
			}
		});
		holder.ll_share_wxcircle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				mController.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE,mShareListener);
			}
		});
		holder.ll_share_qzone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				mController.postShare(context, SHARE_MEDIA.QZONE,mShareListener);
			}
		});
		holder.ll_share_sina.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				mController.postShare(context, SHARE_MEDIA.SINA,mShareListener);
			}
		});
		holder.ll_share_qq.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				mController.postShare(context, SHARE_MEDIA.QQ,mShareListener);
			}
		});
		// The window animation and background are set before any show, so they apply from the
		// first one.
		mWindow = getWindow();
		mWindow.setWindowAnimations(R.style.shareDialogWindowAnim);
		mWindow.setBackgroundDrawableResource(R.color.share_dialog_background);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(layout);
	}
}
