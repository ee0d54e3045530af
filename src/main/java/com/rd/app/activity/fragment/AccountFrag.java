/*
 * Shows the account screen: a header, a collapsible funds panel and a grid of shortcuts, stacked
 * inside one pull-to-refresh scroll view. Account data comes from requestAccount, which stores the
 * result in accountBean and SharedInfo and fills both panels through setView. It runs on pull, on
 * resume and whenever the fragment becomes visible. Shortcuts that need an opened account or a
 * bound card go through isOpened first, and if no data has arrived yet they start a request
 * instead of navigating.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.MyDiscountAct;
import com.rd.app.activity.MyMsgAct;
import com.rd.app.activity.MyTransferRecordAct;
import com.rd.app.activity.MyWalletAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.TradeRecordAct;
import com.rd.app.activity.WithdrawAct;
import com.rd.app.bean.r.RAccountBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.cfg.AppConfig;
import com.rd.app.custom.SharedInfo;
import com.rd.app.customview.AccountBottomTwoView;
import com.rd.app.customview.AccountProductView;
import com.rd.app.customview.AccountTopTwoView;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_account;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import library.PullToRefreshBase;

/**
 * 我的账户
 */
public class AccountFrag extends BasicFragment<Frag_account> {

	private AccountTopTwoView topView;
	private AccountProductView productView;
	private AccountBottomTwoView bottomView;
	/**
	 * The latest response from account/basic.html. It is null until the first request succeeds,
	 * and each click handler that reads it checks for null first, directly or through isOpened.
	 */
	private RAccountBean accountBean;
	/**
	 * Holds the hint dialog currently shown, so that its own button listener can dismiss it; each
	 * new hint replaces the reference.
	 */
	private Dialog dialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		bindEvent();
	}

	/**
	 * 头部、资金、功能三部分放进下拉刷新
	 */
	private void initView() {
		topView = new AccountTopTwoView(getActivity());
		productView = new AccountProductView(getActivity());
		bottomView = new AccountBottomTwoView(getActivity());
		LinearLayout content = new LinearLayout(getActivity());
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(topView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		content.addView(productView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		content.addView(bottomView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The three panels share one vertical LinearLayout because the refreshable ScrollView
		// accepts only a single child.
		viewHolder.account_psl_detail.getRefreshableView().addView(content,
				new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void bindEvent() {
		// Pulling down fetches the account again; requestAccount hands this same refresh view to
		// its QuickRequest.
		viewHolder.account_psl_detail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				requestAccount();
			}
		});
		// 头像：账户安全
		topView.setRivHeadClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), AccountSafeAct.class);
			}
		});
		// 消息中心
		topView.setIvMsgClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), MyMsgAct.class);
			}
		});
		// 展开、收起资金详情
		topView.getIvSwitch().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The funds panel toggles between visible and gone, and the arrow icon follows it:
				// up when the panel is expanded, down when it is collapsed.
				if (productView.getVisibility() == View.VISIBLE) {
					productView.setVisibility(View.GONE);
					topView.getIvSwitch().setImageResource(R.drawable.account_down);
				} else {
					productView.setVisibility(View.VISIBLE);
					topView.getIvSwitch().setImageResource(R.drawable.account_up);
				}
			}
		});
		// 账户余额
		bottomView.setTvAccountBlanceClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no data there is nothing to pass to the balance screen, so the click only
				// starts a fetch and the user must tap again once the data arrives.
				if (accountBean == null) {
					requestAccount();
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("bean", accountBean);
				ActivityUtils.push(getActivity(), AccountBalanceAct.class, intent);
			}
		});
		// 交易记录
		bottomView.setTvTradeListClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), TradeRecordAct.class);
			}
		});
		// 我的优惠
		bottomView.setTvRedPacketClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), MyDiscountAct.class);
			}
		});
		// 银行卡
		bottomView.setTvBankClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bank screen opens only when isOpened returns true; otherwise isOpened has
				// already shown a hint or started a fetch.
				if (isOpened()) {
					ActivityUtils.push(getActivity(), BankAct.class);
				}
			}
		});
		// 我的钱包
		bottomView.setTvWalletClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), MyWalletAct.class);
			}
		});
		// 债权转让
		bottomView.setTvTransferClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), MyTransferRecordAct.class);
			}
		});
		// 充值
		bottomView.setTvRechargeClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOpened()) {
					ActivityUtils.push(getActivity(), RechargeAct.class);
				}
			}
		});
		// 提现：先开通存管账户、绑定银行卡
		bottomView.setTvWithDrawClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isOpened()) {
					return;
				}
				// isOpened returned true, so accountBean is non-null here. With no bound card, a
				// hint offers the bank screen instead of withdrawal.
				if (accountBean.getBank_count() > 0) {
					ActivityUtils.push(getActivity(), WithdrawAct.class);
				} else {
					dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ActivityUtils.push(getActivity(), BankAct.class);
							dialog.dismiss();
						}
					}, getString(R.string.account_safe_tv_realname_second), true);
					dialog.show();
				}
			}
		});
		// 账户设置
		bottomView.setTvSetClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), AccountSafeAct.class);
			}
		});
	}

	/**
	 * 是否已开通存管账户，未开通时提示去实名认证
	 */
	private boolean isOpened() {
		// No data yet: start a fetch and report "not opened", so the caller does nothing on this
		// click.
		if (accountBean == null) {
			requestAccount();
			return false;
		}
		// A tpp_status of 1 counts as opened. Any other value shows a dialog whose button leads to
		// OpenAccountAct.
		if (accountBean.getTpp_status() == 1) {
			return true;
		}
		dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), OpenAccountAct.class);
				dialog.dismiss();
			}
		}, getString(R.string.account_safe_tv_realname_frist), true);
		dialog.show();
		return false;
	}

	/**
	 * 请求账户资金
	 */
	private void requestAccount() {
		// On success the bean is stored both in this field and in SharedInfo before the panels are
		// redrawn.
		NetUtils.send("account/basic.html", new STokenBean(), RAccountBean.class,
				new QuickRequest<RAccountBean>(getActivity(), viewHolder.account_psl_detail) {
					@Override
					protected void onDataBean(RAccountBean bean) {
						accountBean = bean;
						SharedInfo.getInstance().setAccountBean(bean);
						setView(bean);
					}
				});
	}

	private void setView(RAccountBean bean) {
		List<String> topList = new ArrayList<String>();
		topList.add(AppTools.scienceTurnNum(bean.getTotal()));
		// setValueList receives values in this order: total, avatar URL, masked name, unread
		// count, total earnings, today's earnings. Appending the current time makes each refresh
		// request a different avatar URL.
		topList.add(AppConfig.URL_HOST + "imgurl.html" + "?size=" + "big" + "&userId="
				+ SharedInfo.getInstance().getUserInfoBean().getUser_id() + "&" + new Date().getTime());
		String name = SharedInfo.getInstance().getUserInfoBean().getUsername();
		// Names longer than three characters keep the first three and get four stars, so "abcdef"
		// becomes "abc****"; names of three characters or fewer are shown unchanged.
		topList.add(name.length() > 3 ? name.substring(0, 3) + "****" : name);
		topList.add(String.valueOf(bean.getUnread_msg()));
		topList.add(AppTools.scienceTurnNum(bean.getEarnings_total()));
		topList.add(AppTools.scienceTurnNum(bean.getEarnings_today()));
		topView.setValueList(topList);

		List<String> productList = new ArrayList<String>();
		// The funds panel takes use_money, no_use_money and collection, in that order.
		productList.add(AppTools.scienceTurnNum(bean.getUse_money()));
		productList.add(AppTools.scienceTurnNum(bean.getNo_use_money()));
		productList.add(AppTools.scienceTurnNum(bean.getCollection()));
		productView.setValueList(productList);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Coming back into view refreshes the data. onResume does the same only while visible, so
		// a hidden fragment does not fetch.
		if (!hidden) {
			requestAccount();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isHidden()) {
			requestAccount();
		}
	}
}
