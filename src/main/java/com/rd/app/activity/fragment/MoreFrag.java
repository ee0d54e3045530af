/*
 * Builds the "more" screen as a fixed list of VItemBean rows shown through MoreAdapter. setData
 * fills list once through addItem, and each row carries its own click callback. The list's item
 * click finds the row and runs its callback, if there is one. The actions open other screens, show
 * the share dialog, confirm a phone call, or confirm logout, which clears the gesture password and
 * the stored user before restarting MainTabAct.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rd.act.adapter.MoreAdapter;
import com.rd.app.activity.AboutAct;
import com.rd.app.activity.BackAct;
import com.rd.app.activity.HelpCenterAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.NewAct;
import com.rd.app.bean.VItemBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.core.view.self.popup.ShareDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_more;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多
 */
public class MoreFrag extends BasicFragment<Frag_more> {

	/**
	 * Filled once by setData before the adapter is created; the adapter and the click handler both
	 * read this same list.
	 */
	private List<VItemBean> list = new ArrayList<VItemBean>();
	private MoreAdapter adapter;
	private Dialog dialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(false, getString(R.string.bottom_tv_more), null);
		init();
	}

	private void init() {
		setData();
		adapter = new MoreAdapter(list);
		getViewHolder().pl_nodivider_listview.setAdapter(adapter);
		getViewHolder().pl_nodivider_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Click positions are one past the list index, so position 1 is the first row. A
				// row with a null listener, such as the version row, ignores clicks.
				VItemBean.OnVItemClickListener l = list.get(position - 1).getClickListener();
				if (l != null) {
					l.onClick();
				}
			}
		});
	}

	private void setData() {
		// 网站公告
		addItem(getString(R.string.more_news), R.drawable.more_news, "", true, true, false, new VItemBean.OnVItemClickListener() {
			@Override
			public void onClick() {
				ActivityUtils.push(getActivity(), NewAct.class);
			}
		});
		// 帮助中心
		addItem(getString(R.string.more_help), R.drawable.more_help, "", true, false, true, new VItemBean.OnVItemClickListener() {
			@Override
			public void onClick() {
				ActivityUtils.push(getActivity(), HelpCenterAct.class);
			}
		});
		// 邀请好友
		addItem(getString(R.string.more_invite), R.drawable.more_friends, "", true, false, false, new VItemBean.OnVItemClickListener() {
			@Override
			public void onClick() {
				new ShareDialog(getActivity(), new UMSocialService(), R.style.share_dialog_style).show();
			}
		});
		// 意见反馈
		addItem(getString(R.string.more_yjfk), R.drawable.more_yjfk, "", true, false, false, new VItemBean.OnVItemClickListener() {
			@Override
			public void onClick() {
				ActivityUtils.push(getActivity(), BackAct.class);
			}
		});
		// 关于我们
		addItem(getString(R.string.more_us), R.drawable.more_about, "", true, false, true, new VItemBean.OnVItemClickListener() {
			@Override
			public void onClick() {
				ActivityUtils.push(getActivity(), AboutAct.class);
			}
		});
		// 客服电话
		final String phone = getString(R.string.kf_phone);
		addItem(getString(R.string.more_kffw), R.drawable.more_kffw, phone, true, false, false, new VItemBean.OnVItemClickListener() {
			@Override
			public void onClick() {
				dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// ACTION_DIAL only opens the dialer with the number filled in; the user
						// still has to place the call.
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
						dialog.dismiss();
					}
				}, getString(R.string.kf_phone_dia, phone), true);
				dialog.show();
			}
		});
		// 版本信息
		addItem(getString(R.string.more_version), R.drawable.more_version, getString(R.string.version_name, getVersionName()), false, false, true, null);
		// 退出登录
		addItem(getString(R.string.more_btn_log_out), -1, "", false, false, true, new VItemBean.OnVItemClickListener() {
			// The logout row passes -1 as drawImageId and no arrow. Its confirm button clears the
			// gesture password and the stored user before reopening MainTabAct.
			@Override
			public void onClick() {
				dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 退出当前账号之前使得手势密码值为null
						LockManager.getInstance().setPassword(null);
						SharedInfo.getInstance().setUserInfoBean(null);
						// 重新打开主页，清除当前的tab
						ActivityUtils.push(getActivity(), MainTabAct.class);
						ActivityUtils.pop(getActivity());
						dialog.dismiss();
					}
				}, getString(R.string.other_dialog_exit), true);
				dialog.show();
			}
		});
	}

	private void addItem(String title, int drawImageId, String rightText, boolean arrow, boolean top, boolean bottom,
			VItemBean.OnVItemClickListener clickListener) {
		// Title, right-hand text, listener and the top and bottom flags go to the constructor; the
		// icon id and arrow flag are set afterwards. Rows appear in the order they are added.
		VItemBean bean = new VItemBean(title, rightText, clickListener, top, bottom);
		bean.setDrawImageId(drawImageId);
		bean.setArrow(arrow);
		list.add(bean);
	}

	/**
	 * 当前版本号
	 */
	private String getVersionName() {
		try {
			return getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version row formats version_name with an empty
			// string.
			return "";
		}
	}

}
