/*
 * Shows the account balance and gates the recharge, withdraw and record actions on the account
 * state. Each onResume fetches the account from account/basic.html, and setView fills in the
 * amounts and starts a bar animation. A Timer drives ProgressTimerTask every 20 ms, and each tick
 * is posted to updateHandler, which steps progress up to 100 and then stops the timer. The click
 * handlers read the shared bean field: at first it is the one passed in the intent under "bean",
 * and after each response it is the fetched one.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rd.app.activity.BankAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.TradeRecordDetailAct;
import com.rd.app.activity.WithdrawAct;
import com.rd.app.bean.r.RAccountBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_account_balance;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 账户余额
 */
@SuppressLint("HandlerLeak")
public class AccountBalanceFrag extends BasicFragment<Frag_account_balance> {

	/**
	 * Animation counter, reset to 20 in setView before each run.
	 */
	int progress = 20;
	/**
	 * Values from 20 through 100 are applied, 81 ticks in all, which is about 1.6 s at 20 ms each.
	 * The first tick after 100 cancels the task and the timer and clears both fields.
	 */
	Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.out.println("MyTimerTaskMyTimerTask" + progress);
			if (progress <= 100) {
				viewHolder.balance_pl.setProgress(progress++);
			} else {
				if (mTask != null) {
					mTask.cancel();
					mTask = null;
				}
				if (timer != null) {
					timer.cancel(); // 退出计时器
					timer = null;
				}
			}
		}
	};
	private Timer timer;
	private ProgressTimerTask mTask;
	private Dialog dialog;
	private RAccountBean bean;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.act_balance), null);
		bindEvent();
	}

	/**
	 * 绑定事件
	 */
	private void bindEvent() {
		// This intent copy governs the buttons until the first network response replaces it in
		// setView.
		bean = (RAccountBean) getActivity().getIntent()
				.getSerializableExtra("bean");
		viewHolder.balance_tv_recharge
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// A tpp_status of exactly 1 opens RechargeAct. Any other value shows a
						// hint dialog whose button opens OpenAccountAct.
						if (bean.getTpp_status() == 1) {
							ActivityUtils.push(getActivity(),
									RechargeAct.class);
						} else {
							dialog = dia.getHintDialog(getActivity(),
									new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {

											ActivityUtils.push(getActivity(),
													OpenAccountAct.class);
											dialog.dismiss();
										}
									},
									getString(R.string.account_safe_tv_realname_frist),
									true);
							dialog.show();

						}

					}
				});
		viewHolder.balance_tv_withdraw
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Withdrawing needs tpp_status 1 and a bank_count above 0. With no cards,
						// the dialog leads to BankAct, and with another status it leads to
						// OpenAccountAct.
						if (bean.getTpp_status() == 1) {
							if (bean.getBank_count() > 0) {
								ActivityUtils.push(getActivity(),
										WithdrawAct.class);
							} else {
								dialog = dia.getHintDialog(getActivity(),
										new View.OnClickListener() {

											@Override
											public void onClick(View arg0) {

												ActivityUtils.push(
														getActivity(),
														BankAct.class);
												dialog.dismiss();
											}
										},
										getString(R.string.account_safe_tv_realname_second),
										true);
								dialog.show();

							}

						} else {
							dialog = dia.getHintDialog(getActivity(),
									new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {

											ActivityUtils.push(getActivity(),
													OpenAccountAct.class);
											dialog.dismiss();
										}
									},
									getString(R.string.account_safe_tv_realname_frist),
									true);
							dialog.show();
						}

					}
				});
		viewHolder.account_blance_tv_record
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						// Passes item_id 2 so the detail screen knows which record list to open.
						intent.putExtra("item_id", 2);
						ActivityUtils.push(getActivity(),
								TradeRecordDetailAct.class, intent);
					}
				});
	}

	private void requestAccount() {
		STokenBean b = new STokenBean();
		// Sends an STokenBean and parses the reply as RAccountBean, which onDataBean hands to
		// setView.
		NetUtils.send("account/basic.html", b, RAccountBean.class,
				new QuickRequest<RAccountBean>(getActivity()) {
					@Override
					protected void onDataBean(RAccountBean bean) {
						setView(bean);
					}
				});
	}

	/**
	 * 设置金额
	 * 
	 * @param bean
	 */
	private void setView(RAccountBean bean) {
		viewHolder.balance_tv_use_balance
				.setText(""
						+ AppTools
								.scienceTurnNum(Double.valueOf(bean
										.getUse_money())));
		viewHolder.balance_tv_freezing_amount
				.setText(""
						+ AppTools.scienceTurnNum(Double.valueOf(bean
								.getNo_use_money())));
		// The total shown is use_money plus no_use_money, formatted the same way as the two parts.
		viewHolder.balance_tv_total
				.setText(""
						+ AppTools.scienceTurnNum(Double.valueOf(bean
								.getUse_money() + bean.getNo_use_money())));
		// If both amounts are zero, the bar is cleared and no animation starts, which also avoids
		// a 0/0 ratio.
		if (bean.getUse_money() == 0 && bean.getNo_use_money() == 0) {
			viewHolder.balance_pl.setProgress(0);
		} else {
			// Percentage of the total that is usable; for example, 300 usable and 100 frozen gives
			// 75.
			double useP = (bean.getUse_money() / (bean.getUse_money() + bean
					.getNo_use_money())) * 100;
			viewHolder.balance_pl.setBalanceProgress((int) useP);
			// Cancelling an earlier timer stops two tasks from driving updateHandler at once when
			// responses arrive close together.
			if (timer != null) {
				timer.cancel(); // 重新开始动画前停掉上一次的计时器
			}
			progress = 20;
			mTask = new ProgressTimerTask(updateHandler);
			timer = new Timer();
			// Runs immediately, then every 20 ms until the handler cancels it.
			timer.schedule(mTask, 0, 20);

		}
		// Later button clicks use the latest server values.
		this.bean = bean;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetches on every resume, so amounts update after returning from recharge or withdraw
		// screens.
		requestAccount();
	}

	/**
	 * 动画
	 */
	class ProgressTimerTask extends TimerTask {
		Handler handler;

		public ProgressTimerTask(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			// Runs on the Timer thread and only posts an empty message, so the bar is updated on
			// updateHandler's thread.
			handler.sendMessage(handler.obtainMessage());
		}
	}
}
