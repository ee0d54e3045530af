/*
 * Shows one bond transfer listing and lets a logged-in user with an opened custody account go on
 * to buy it. The listing id and uuid come from the hosting activity's intent. Each time the
 * fragment resumes, callHttp posts them to bond/detail.html, fills the bond header, repayment,
 * date, discount and tender-count views from the reply, and then stores the reply in detailBean.
 * The click handlers set up in setListener read detailBean, so they rely on at least one detail
 * reply having arrived.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.rd.app.activity.BuyAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.SecurityAct;
import com.rd.app.bean.r.RBondDetailBean;
import com.rd.app.bean.r.RRealNameBean;
import com.rd.app.bean.s.SProductDetailBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Product_detail;

public class BondDetailFrag extends BasicFragment<Product_detail> {
	/**
	 * Listing id from the intent extra "id". It is sent with uuid in every detail request and
	 * forwarded to the record and project screens.
	 */
	private int id;
	private Long uuid;// 标的的唯一标识
	private Dialog dialog;
	private RBondDetailBean detailBean;
	private Dialog calculateDialog;
	/**
	 * Request code checked in onActivityResult; a reload happens only for this code together with
	 * RESULT_OK.
	 */
	private static int REQUEST_BUY_CODE = 100;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, "转让详情", null);
		// Both extras default to 0 when the launching intent lacks them, and the detail request is
		// then sent with those zeros.
		id = getActivity().getIntent().getIntExtra("id", 0);
		uuid = getActivity().getIntent().getLongExtra("uuid", 0);
		// The Product_detail layout holds two headers: the plain one is hidden and the bond header
		// is shown, because callHttp fills the bond header's progress and amount fields.
		getViewHolder().header_view.setVisibility(View.GONE);
		getViewHolder().header_view_bond
				.setVisibility(View.VISIBLE);

		getViewHolder().invest_btn.setText("立即受让");
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads details on every resume, so coming back from the buy or login screens shows
		// fresh progress and button state.
		callHttp();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getViewHolder().header_view.dismiss();
	}

	private void setListener() {
		// 立即受让
		getViewHolder().invest_btn
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only logged-in users (isLand) get the account check; everyone else gets
						// a hint dialog whose button opens LoginAct and closes the dialog.
						if (MyApplication.getInstance().isLand) {
							//检查是否开通存管账户
							NetUtils.send("account/personalInfo.html",
									new STokenBean(),RRealNameBean.class,new QuickRequest<RRealNameBean>(getActivity()) {

										@Override
										protected void onDataBean(RRealNameBean bean) {
											// Any realname_status other than 1 counts as no
											// custody account; the dialog's button opens
											// OpenAccountAct and then dismisses the dialog.
											if (bean.getRealname_status()!=1) {
												dialog = dia
														.getHintDialog(
																getActivity(),
																new OnClickListener() {
																	@Override
																	public void onClick(
																			View v) {
																		ActivityUtils.push(getActivity(), OpenAccountAct.class);
																		dialog.dismiss();
																	}
																},
																getString(R.string.account_safe_tv_realname_frist),
																true);
												dialog.show();
											} else {
												// Hands BuyAct what it needs from the cached detail:
												// from=1 marks a bond purchase, apr, time and uuid
												// go as strings, and min_money, bond_apr and total
												// keep their numeric types.
												Intent intent=new Intent();
												intent.putExtra("from",1);
												intent.putExtra("id", detailBean.getId());
												intent.putExtra("min_money", detailBean.getMin_bond_money());
												intent.putExtra("type", detailBean.getBorrow_style());
												intent.putExtra("apr", detailBean.getApr()+"");
												intent.putExtra("bond_apr", detailBean.getBond_apr());
												intent.putExtra("time", detailBean.getTime_limit()+"");
												intent.putExtra("uuid", detailBean.getUuid()+"");
												intent.putExtra("total",detailBean.getBond_money());
												intent.putExtra("is_day", detailBean.getBorrow_time_type());
												ActivityUtils.push(getActivity(), BuyAct.class,intent);
											}
										}
							});
						} else {
							dialog = new GetDialog().getHintDialog(getActivity(),
									new OnClickListener() {
										@Override
										public void onClick(View v) {
											ActivityUtils.push(getActivity(),
													LoginAct.class);
											dialog.dismiss();
										}
									}, getString(R.string.login_frist1), true);
							dialog.show();
						}
					}
				});
		// 计算器
		getViewHolder().calculator_iv
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The calculator is given the remaining days rather than the original
						// term, together with apr and the repayment style.
						calculateDialog = new GetDialog().getCalculateDialog(getActivity(),
								detailBean.getApr()+"", detailBean.getRemain_days()+"",
								detailBean.getBorrow_style(), true);
						calculateDialog.show();
					}
				});
		// 投资记录
		getViewHolder().invest_record_item
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("id", id);
						intent.putExtra("from",1);
						ActivityUtils.push(getActivity(), InvestRecordAct.class,
								intent);
					}
				});
		// 项目详情
		getViewHolder().know_project_item
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Sends the listing id with from=1, plus the description content and the
						// underlying borrow_id taken from the cached detail.
						Intent intent = new Intent();
						intent.putExtra("id", id);
                        intent.putExtra("from",1);
						intent.putExtra("content", detailBean.getContent());
						intent.putExtra("borrow_id", detailBean.getBorrow_id());
						System.out.println("borrowId------>" + detailBean.getBorrow_id());
						ActivityUtils.push(getActivity(), KnowProjectAct.class,
								intent);
					}
				});
		// 安全保障
		viewHolder.invest_safe_item
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityUtils.push(getActivity(), SecurityAct.class);
					}
				});

	}



	  @Override public void onActivityResult(int requestCode, int
	  resultCode,Intent data) { super.onActivityResult(requestCode,
	  resultCode, data);
	  // Reloads only when the returning activity used REQUEST_BUY_CODE (100) and reported
	  // RESULT_OK; every other result is ignored.
	  if(REQUEST_BUY_CODE==requestCode && Activity.RESULT_OK ==
	  resultCode){ callHttp(); } }
	 

	private void callHttp() {
		SProductDetailBean request = new SProductDetailBean();
		request.setId(id);
		request.setUuid(uuid);
		NetUtils.send("bond/detail.html",
				request, RBondDetailBean.class, new QuickRequest<RBondDetailBean>(
						getActivity()) {

					// This parameter shadows the detailBean field. The views are filled from the
					// reply first, and the field is updated only at the end.
					@Override
					protected void onDataBean(
							RBondDetailBean detailBean) {
						// 进度
						if (detailBean.getProgress()==100) {
							getViewHolder().invest_btn
							.setClickable(false);
							getViewHolder().invest_btn
									.setText("转让已结束");
						}else{
							getViewHolder().invest_btn
									.setClickable(true);
							getViewHolder().invest_btn
									.setText("立即受让");
						}
						getViewHolder().header_view_bond
								.setPercentProgress(detailBean.getProgress());
						// 项目名
						getViewHolder().header_view_bond
								.setProductName(detailBean.getName());
						// 按折让比例折算后的金额
						getViewHolder().header_view_bond
								.setBond_tv_left(AppTools.scienceTurnNum(detailBean
										.getBond_money()
										* (1 - detailBean.getBond_apr() * 0.01)));
						// 债权金额
						getViewHolder().header_view_bond
								.setBond_tv_center(AppTools.scienceTurnNum(detailBean
										.getBond_money()));
						// 年化利率
						getViewHolder().header_view_bond
								.setBond_tv_right(detailBean.getApr() + "%");
						// 还款方式
						String repay_way_str = "";
						// Maps repayment-style codes 1 to 5 to labels; any other code leaves an
						// empty label in the formatted text.
						switch (detailBean.getBorrow_style()) {
						case 1:
							repay_way_str = "等额本息还款";
							break;
						case 2:
							repay_way_str = "一次性还款";
							break;
						case 3:
							repay_way_str = "每月还息到期还本";
							break;
						case 4:
							repay_way_str = "提前付息到期还本";
							break;
						case 5:
							repay_way_str = "每月提前还息到期还本";
							break;
						default:

							break;
						}

						getViewHolder().repay_way_tv
								.setText(String.format(
										getString(R.string.invest_repayment_type),
										repay_way_str));

						// 起始时间
						String startdate=AppTools.timestampTotime(detailBean.getAddtime()*1000L, "yyyy-MM-dd");
						// addtime is in seconds, so it is multiplied by 1000L (long arithmetic, no
						// int overflow) to get milliseconds before formatting as yyyy-MM-dd.
						getViewHolder().invest_time_tv
						.setText(getString(R.string.bond_startdate,startdate));

						// Shows the discount rate as a percentage appended to the discount label.
						getViewHolder().invest_amount_between_tv
						.setText(getString(R.string.discount)+detailBean.getBond_apr()+"%");
						getViewHolder().invest_valid_day
								.setVisibility(View.VISIBLE);
						getViewHolder().invest_valid_day
								.setText(String.format(getString(R.string.invest_valid_day), detailBean.getRemain_days()));
						
						viewHolder.invest_times.setVisibility(View.VISIBLE);
						viewHolder.invest_times.setText(detailBean.getTender_times()+getString(R.string.unit_brushstroke));
						
						// Caches the reply for the click handlers and reveals product_ll_all only
						// after every field has been filled.
						BondDetailFrag.this.detailBean=detailBean;
						viewHolder.product_ll_all.setVisibility(View.VISIBLE);
					}
				});
	}

}
