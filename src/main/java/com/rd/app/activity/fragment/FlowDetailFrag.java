/*
 * Shows a product's details and lets the user invest in it. On every resume it posts the uuid and
 * id from the hosting activity's intent to invest/flowDetail.html, parses the JSON reply into
 * detailBean and fills the header, repayment, date and copies views. The click handlers are
 * registered once in onActivityCreated and read detailBean when clicked, so they rely on a reply
 * having arrived. The invest button first asks account/personalInfo.html for the real-name status,
 * then either prompts the user to open an account or hands the product terms to FBuyAct.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.FBuyAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.bean.r.RFlowDetailBean;
import com.rd.app.bean.r.RRealNameBean;
import com.rd.app.bean.s.SFlowDetailBean;
import com.rd.app.bean.s.SProductDetailBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Product_detail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流转产品详情
 */
public class FlowDetailFrag extends BasicFragment<Product_detail> {

	/**
	 * Last parsed detail reply. It is replaced on every resume and read by all four click
	 * handlers; it stays null until the first reply.
	 */
	private RFlowDetailBean detailBean;
	private long uuid;
	private long id;
	private Dialog dialog;
	private Dialog calculateDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, "产品详情", null);
		uuid = getActivity().getIntent().getLongExtra("uuid", 0);
		// Read as an int extra and widened to long; a missing extra gives 0, as for uuid above.
		id = getActivity().getIntent().getIntExtra("id", 0);
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requesting here rather than once means the figures are reloaded each time the fragment
		// returns to the foreground.
		callHttp();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getViewHolder().header_view.dismiss();
	}

	private void setListener() {
		getViewHolder().invest_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SProductDetailBean sBean = new SProductDetailBean();
				sBean.setId(detailBean.getId());
				NetUtils.send("account/personalInfo.html", new STokenBean(),
						RRealNameBean.class, new QuickRequest<RRealNameBean>() {
							@Override
							protected void onDataBean(RRealNameBean bean) {
								// Any status other than 1 counts as unverified. The hint dialog
								// sends the user to OpenAccountAct and then dismisses itself.
								if (bean.getRealname_status() != 1) {
									dialog = dia.getHintDialog(getActivity(),
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													ActivityUtils.push(
															getActivity(),
															OpenAccountAct.class);
													dialog.dismiss();
												}
											},
											getString(R.string.account_safe_tv_realname_frist),
											true);
									dialog.show();
								} else {
									Intent intent = new Intent();
									// Passes the purchase terms to FBuyAct under these keys, so
									// the keys must match what that screen reads.
									intent.putExtra("id", detailBean.getId());
									intent.putExtra("uuid", detailBean.getUuid());
									intent.putExtra("type", detailBean.getStyle());
									intent.putExtra("apr", detailBean.getApr());
									intent.putExtra("time", detailBean.getTime_limit());
									intent.putExtra("is_day", detailBean.getIs_day());
									intent.putExtra("start_copies",detailBean.getStart_copies());
									intent.putExtra("total_copies",detailBean.getTotal_copies());
									intent.putExtra("yes_copies",detailBean.getYes_copies());
									intent.putExtra("each_money",detailBean.getEach_money());
									ActivityUtils.push(getActivity(), FBuyAct.class, intent);
								}
							}
						});
			}
		});
		getViewHolder().flow_tv_konw.setText("借款描述");

		getViewHolder().calculator_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 计算器
				boolean isDay = false;
				// An is_day of 1 means the term is in days; any other value is treated as months,
				// matching the unit label set in callHttp.
				if (1 == detailBean.getIs_day()) {
					isDay = true;
				}

				calculateDialog = new GetDialog().getCalculateDialog(
						getActivity(), String.valueOf(detailBean.getApr()),
						detailBean.getTime_limit(), detailBean.getStyle(),
						isDay);
				calculateDialog.show();
			}
		});

		getViewHolder().invest_record_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("id", detailBean.getId());
						// from=2 tells InvestRecordAct which kind of product the id belongs to.
						intent.putExtra("from", 2);
						ActivityUtils.push(getActivity(), InvestRecordAct.class,intent);

					}
				});
		getViewHolder().know_project_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						intent.putExtra("uuid", detailBean.getUuid());
						intent.putExtra("content", detailBean.getContent());
						intent.putExtra("isLiu", true);
						ActivityUtils.push(getActivity(), KnowProjectAct.class,intent);

					}
				});
	}

	private void callHttp() {
		SFlowDetailBean request = new SFlowDetailBean();
		request.setUuid(uuid);
		request.setId(id);
		NetUtils.send("invest/flowDetail.html", request, new EasyRequset(getActivity()) {

			@Override
			protected void onData(JSONObject object) throws JSONException {
				Gson gson = new Gson();
				detailBean = gson.fromJson(object.toString(), RFlowDetailBean.class);

				// Gives the percentage of copies sold. For example, 30 of 120 copies gives
				// 30/120*100 = 25.0. Because this is double division, total_copies of 0 yields NaN
				// or infinity instead of throwing.
				double scales = (double)detailBean.getYes_copies() * 1.0 / (double)detailBean.getTotal_copies() * 100;
				// Only an exact 100 disables the button and changes its label; any lower value
				// leaves it as it is.
				if (scales == 100) {
					getViewHolder().invest_btn.setClickable(false);
					getViewHolder().invest_btn.setText("投资已结束");
				}

				getViewHolder().invest_record_times.setVisibility(View.VISIBLE);
				getViewHolder().invest_record_times.setText(detailBean.getInvest_count() + "笔");

				getViewHolder().header_view.setProductName(detailBean.getName());
				getViewHolder().header_view.setApr(String.valueOf(detailBean.getApr()));
				getViewHolder().header_view.setInvestDeadline(detailBean.getTime_limit());

				// 期限单位（按月/按天）
				if (1 == detailBean.getIs_day()) {
					getViewHolder().header_view.setTimeLimitUnit(getString(R.string.unit_day));
				} else {
					getViewHolder().header_view.setTimeLimitUnit(getString(R.string.unit_month));
				}

				getViewHolder().header_view.setInvestMinLabel("每份金额");
				getViewHolder().header_view.setInvestMinMoney(String.valueOf(detailBean.getEach_money()));
				getViewHolder().header_view.setInvestMinUnit("元");
				getViewHolder().header_view.setPercentProgress(scales);
				// For example, an account of 500000 is shown as "50.0".
				getViewHolder().header_view.setTotalAmount(
						String.valueOf((double)detailBean.getAccount() / 10000.0));

				// Remaining copies are total minus sold. For example, 120 - 30 shows "90" with the
				// unit 份.
				getViewHolder().header_view.setRemainAmount(
						String.valueOf(detailBean.getTotal_copies() - detailBean.getYes_copies()));
				getViewHolder().header_view.setRemainAmountUnit("份");

				// Only styles 1, 2 and 3 are mapped. Any other value leaves the repayment text
				// unchanged. The same style value is also passed to the calculator and to FBuyAct.
				switch (detailBean.getStyle()) {
					case 1:
						getViewHolder().repay_way_tv.setText(String.format(getString(R.string.invest_repayment_type), "按月分期还款"));
						break;
					case 2:
						getViewHolder().repay_way_tv.setText(String.format(getString(R.string.invest_repayment_type), "一次性还款"));
						break;
					case 3:
						getViewHolder().repay_way_tv.setText(String.format(getString(R.string.invest_repayment_type), "一次每月还息到期还本"));
						break;
				}

				// start_time is in seconds and is converted to milliseconds. The 1000L literal
				// makes the multiplication long, so large timestamps cannot overflow int.
				String date = AppTools.timestampTotime(detailBean.getStart_time() * 1000L, "yyyy-MM-dd");
				getViewHolder().invest_time_tv.setText(String.format(getString(R.string.invest_date), date));
				viewHolder.invest_amount_between_tv.setText("起购份数 :"
						+ detailBean.getStart_copies() + "份");
				// The whole content block is shown only after every field above has been filled.
				viewHolder.product_ll_all.setVisibility(View.VISIBLE);
			}
		});
	}
}
