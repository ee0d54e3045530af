/*
 * Shows one investment product: the id and uuid from the host activity's intent drive a fetch from
 * "invest/detail.html" on every resume and after a successful purchase, and the parsed bean fills
 * the header, the text rows and the invest button. The parsed bean, kept in detailBean, is also
 * read later by every click handler except the security item's, so those handlers act on the
 * latest response. When the server reports a future opening time, a Timer thread posts a message
 * each second to a main-thread Handler that counts leaveTime down and rewrites the button until it
 * reaches zero. The invest button checks login, then account status, before opening the buy
 * screen.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.BuyAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.SecurityAct;
import com.rd.app.bean.r.RProductDetailBean;
import com.rd.app.bean.r.RRealNameBean;
import com.rd.app.bean.s.SProductDetailBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.net.RefreshListener;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Product_detail;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品详情
 *
 */
public class ProductDetailFrag extends BasicFragment<Product_detail> {

    /**
     * Last parsed detail response; replaced on each successful fetch and read by the click
     * handlers for the buy, calculator and project screens.
     */
    private RProductDetailBean detailBean;

    /**
     * Product id sent to the server; starts from the intent and is overwritten with the id from
     * each response.
     */
    private int id;

    private long uuid;

    private static int REQUEST_BUY_CODE = 100;

    /**
     * Red packet type passed to the buy screen; set while parsing each response and never reset,
     * so a response matching no rule keeps the previous value (initially 0).
     */
    private int type = 0;


    private Dialog dialog;
    private Dialog calculateDialog;

    //距开始投资的剩余秒数
    private long leaveTime = 0;
    /**
     * Current countdown timer; replaced by runTime and cancelled in onDestroy.
     */
    Timer timer = null;
    private boolean isTimerRun = false;

    /**
     * Created with the no-argument constructor, so it is bound to the thread that builds the
     * fragment; TimerTask runs on the Timer's own thread and only posts messages here.
     */
    Handler iniTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 倒计时与刷新都在主线程改写剩余秒数
            if (leaveTime > 0) {
                leaveTime--;
                setLavetime((leaveTime));
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Fetching here refreshes the page on first display and whenever the user returns from a
        // pushed screen; id and uuid are already read because onActivityCreated runs before
        // onResume.
        callHttp();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeader(true, "项目详情", null);

        // Missing extras fall back to 0 for both id and uuid.
        id = getActivity().getIntent().getIntExtra("id", 0);
        uuid = getActivity().getIntent().getLongExtra("uuid", 0);

        setListener();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Stops the Timer thread so no further tick messages are posted after the fragment is
            // gone.
            timer.cancel();
        }
        viewHolder.header_view.dismiss();
    }

    private void setListener() {
        // 购买
        viewHolder.invest_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Not logged in: a hint dialog offers LoginAct instead of any request.
                if (MyApplication.getInstance().isLand) {
                    // Category 1 with can_tender 0 is the same pair that labels the button "仅限新手"
                    // in callHttp; here it only shows a toast.
                    if (detailBean.getCategory() == 1 && detailBean.getCan_tender() == 0) {
                        AppTools.toast("仅限新手投资");
                    } else {
                        // Disabled before the account request; the button is also handed to
                        // QuickRequest along with the activity.
                        viewHolder.invest_btn.setClickable(false);
                        // 判断是否开通存管
                        NetUtils.send("account/personalInfo.html", new STokenBean(), RRealNameBean.class,
                                new QuickRequest<RRealNameBean>(ProductDetailFrag.this.getActivity(), viewHolder.invest_btn) {
                                    @Override
                                    protected void onDataBean(RRealNameBean bean) {
                                        // Any realname_status other than 1 leads to the
                                        // OpenAccountAct dialog instead of the buy screen.
                                        if (bean.getRealname_status() != 1) {
                                            ProductDetailFrag.this.dialog = ProductDetailFrag.this.dia.getHintDialog(ProductDetailFrag.this.getActivity(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    ActivityUtils.push(ProductDetailFrag.this.getActivity(), OpenAccountAct.class);
                                                    ProductDetailFrag.this.dialog.dismiss();
                                                }
                                            }, getString(R.string.account_safe_tv_realname_frist), true);
                                            ProductDetailFrag.this.dialog.show();
                                        } else {
                                            //进入购买页面
                                            Intent intent = new Intent();
                                            intent.putExtra("id", detailBean.getId());
                                            intent.putExtra("uuid", detailBean.getUuid());
                                            intent.putExtra("type", detailBean.getStyle());
                                            intent.putExtra("redPacketType", type);
                                            intent.putExtra("biaoType", detailBean.getType());
                                            intent.putExtra("apr", detailBean.getApr());
                                            intent.putExtra("time", detailBean.getTime_limit());
                                            intent.putExtra("is_day", detailBean.getIs_day());
                                            // Started for a result; onActivityResult refetches the
                                            // detail when BuyAct returns RESULT_OK with this
                                            // request code.
                                            ActivityUtils.push(ProductDetailFrag.this.getActivity(), BuyAct.class, intent, REQUEST_BUY_CODE);
                                        }
                                    }
                                });
                    }
                } else {
                    ProductDetailFrag.this.dialog = new GetDialog().getHintDialog(ProductDetailFrag.this.getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            ActivityUtils.push(ProductDetailFrag.this.getActivity(), LoginAct.class);
                            ProductDetailFrag.this.dialog.dismiss();
                        }
                    }, getString(R.string.login_frist1), true);
                    ProductDetailFrag.this.dialog.show();
                }
            }
        });

        //计算器按钮
        viewHolder.calculator_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The calculator receives the same apr, time limit, repayment style and day/month
                // flag that the header displays.
                boolean isDay = detailBean.getIs_day() == 1;
                calculateDialog = new GetDialog().getCalculateDialog(getActivity(),
                        detailBean.getApr(),
                        detailBean.getTime_limit(),
                        detailBean.getStyle(),
                        isDay);
                calculateDialog.show();
            }
        });

        //投资记录
        viewHolder.invest_record_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // Uses the id field, which after a fetch holds the id from the response rather
                // than the intent value.
                intent.putExtra("id", id);
                ActivityUtils.push(getActivity(), InvestRecordAct.class, intent);
            }
        });

        //项目简介
        viewHolder.know_project_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("uuid", detailBean.getUuid());
                intent.putExtra("content", detailBean.getContent());
                ActivityUtils.push(getActivity(), KnowProjectAct.class, intent);
            }
        });

        //投资保障
        viewHolder.invest_safe_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ActivityUtils.push(getActivity(), SecurityAct.class);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from BuyAct triggers a refresh; cancelled or other results
        // leave the page as it is.
        if (REQUEST_BUY_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            callHttp();
        }
    }


    private void callHttp() {
        // Handed to EasyRequset so it can repeat this same request by calling callHttp again.
        RefreshListener listener = new RefreshListener() {
            @Override
            public void refreshListener() {
                callHttp();
            }
        };
        SProductDetailBean sBean = new SProductDetailBean();
        sBean.setId(id);
        sBean.setUuid(uuid);
        // A null user id is sent when no user info is stored, so the detail can be fetched while
        // logged out.
        sBean.setUser_id(SharedInfo.getInstance().getUserInfoBean() == null ? null : SharedInfo.getInstance().getUserInfoBean().getUser_id());
        NetUtils.send("invest/detail.html", sBean, new EasyRequset(getActivity(), listener) {
            @Override
            protected void onData(JSONObject data) throws JSONException {
                Gson gson = new Gson();
                // The whole JSON object is mapped onto RProductDetailBean by Gson field names.
                detailBean = gson.fromJson(data.toString(), RProductDetailBean.class);

                // The calculator's parent is only ever hidden here; nothing shows it again for
                // other types.
                if (detailBean.getType() == 108) {
                    // 捐赠标不显示计算器
                    ((View) viewHolder.calculator_iv.getParent()).setVisibility(View.GONE);
                }

                // Storing the response id lets later requests and the invest record screen use it
                // even when the intent carried only a uuid.
                id = detailBean.getId();
                viewHolder.header_view.setProductName(detailBean.getName());
                viewHolder.header_view.setApr(detailBean.getApr());
                viewHolder.header_view.setInvestDeadline(detailBean.getTime_limit());
                if (detailBean.getIs_day() == 1) {
                    viewHolder.header_view.setTimeLimitUnit(getString(R.string.unit_day));
                } else {
                    viewHolder.header_view.setTimeLimitUnit(getString(R.string.unit_month));
                }
                // Dividing by 1.0 only converts lowest_account to double; the value is unchanged.
                viewHolder.header_view.setInvestMinMoney(AppTools.scienceTurnNum1((double) detailBean.getLowest_account() / 1.0));// 起投
                viewHolder.header_view.setPercentProgress(detailBean.getScales());

                // Totals of 10000 or more are shown in units of ten thousand: an account of 25000
                // passes 2.5 to scienceTurnNum1 with the wanyuan unit, while 8000 passes 8000 with
                // the yuan unit.
                if (detailBean.getAccount() >= 10000d) {
                    viewHolder.header_view.setTotalAmount(AppTools.scienceTurnNum1(detailBean.getAccount() / 10000d));
                    viewHolder.header_view.setRemainAccountUnit(getString(R.string.unit_wanyuan));
                } else {
                    viewHolder.header_view.setTotalAmount(AppTools.scienceTurnNum1(detailBean.getAccount()));
                    viewHolder.header_view.setRemainAccountUnit(getString(R.string.unit_yuan));
                }
                if (detailBean.getAccount_wait() >= 10000d) {
                    viewHolder.header_view.setRemainAmount(AppTools.scienceTurnNum1(detailBean.getAccount_wait() / 10000d));
                    viewHolder.header_view.setRemainAmountUnit(getString(R.string.unit_wanyuan));
                } else {
                    viewHolder.header_view.setRemainAmount(AppTools.scienceTurnNum1(detailBean.getAccount_wait()));
                    viewHolder.header_view.setRemainAmountUnit(getString(R.string.unit_yuan));
                }

                // 还款方式
                String repay_way_str = "";
                // A style outside 1 to 5 leaves the string empty, so the format is filled with
                // nothing.
                switch (detailBean.getStyle()) {
                    case 1:
                        repay_way_str = "等额本息";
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
                }
                viewHolder.repay_way_tv.setText(String.format(getString(R.string.invest_repayment_type), repay_way_str));

                // 投资时间
                String startDate = AppTools.timestampTotime(detailBean.getStart_time() * 1000L, "yyyy-MM-dd");
                viewHolder.invest_time_tv.setText(getString(R.string.invest_date, startDate));

                // 限投金额
                if (detailBean.getMost_account() == 0) {
                    if (detailBean.getAccount() >= 10000) {
                        viewHolder.invest_amount_between_tv.setText(String.format(getString(R.string.invest_between),
                                AppTools.scienceTurnNum1((double) detailBean.getLowest_account() / 1.0),
                                AppTools.scienceTurnNum1(detailBean.getAccount() / 10000d)));
                    } else {
                        viewHolder.invest_amount_between_tv.setText(String.format(getString(R.string.invest_between2),
                                AppTools.scienceTurnNum1((double) detailBean.getLowest_account() / 1.0),
                                AppTools.scienceTurnNum1(detailBean.getAccount())));
                    }
                } else {
                    // Here the switch to ten-thousand units needs strictly more than 10000: a cap
                    // of exactly 10000 is shown as 10000 yuan, while a total of exactly 10000
                    // above is shown as 1 in ten-thousand units.
                    if (detailBean.getMost_account() > 10000) {
                        viewHolder.invest_amount_between_tv.setText(String.format(getString(R.string.invest_between),
                                AppTools.scienceTurnNum1((double) detailBean.getLowest_account() / 1.0),
                                AppTools.scienceTurnNum1(detailBean.getMost_account() / 10000d)));
                    } else {
                        viewHolder.invest_amount_between_tv.setText(String.format(getString(R.string.invest_between2),
                                AppTools.scienceTurnNum1((double) detailBean.getLowest_account() / 1.0),
                                AppTools.scienceTurnNum1((double) detailBean.getMost_account() / 1.0)));
                    }
                }


                // 活动赠送
                if (detailBean.getPart_account() == 0) {
                    viewHolder.invest_award_tv.setVisibility(View.GONE);
                } else {
                    viewHolder.invest_award_tv.setText(getString(R.string.invest_award) + detailBean.getPart_account() + "%");
                    viewHolder.invest_award_tv.setVisibility(View.VISIBLE);
                }

                // 投标状态
                int status = detailBean.getStatus();
                //根据状态 和 预定放款时间 判断是否可投资
                leaveTime = detailBean.getPut_start_time() - detailBean.getServer_now_time();//后端计算的倒计时
                if (leaveTime > 0) {//计算有倒计时 则状态跳转至 大于0的随意数
                    status = 999;
                }
                if (status == -1) {
                    viewHolder.invest_btn.setClickable(false);
                    viewHolder.invest_btn.setText("用户撤回");
                } else if (status == 0) {
                    viewHolder.invest_btn.setClickable(false);
                    viewHolder.invest_btn.setText("等待初审");
                } else if (status == 1 && detailBean.getScales() != 100) {
                    if (detailBean.getCategory() == 1 && detailBean.getCan_tender() == 0) {
                        viewHolder.invest_btn.setClickable(false);
                        viewHolder.invest_btn.setText("仅限新手");
                    } else {
                        if (detailBean.getType() == 108) {
                            viewHolder.invest_btn.setText("我要捐赠");
                        } else {
                            viewHolder.invest_btn.setText("立即投资");
                        }

                    }
                } else if (status == 1 && detailBean.getScales() == 100) {
                    viewHolder.invest_btn.setClickable(false);
                    if (detailBean.getType() == 108) {
                        viewHolder.invest_btn.setText("等待复审");
                    } else {
                        viewHolder.invest_btn.setText("满标待审");
                    }
                } else if (status == 2) {
                    viewHolder.invest_btn.setClickable(false);
                    viewHolder.invest_btn.setText("初审未通过");
                } else if (status == 3) {
                    viewHolder.invest_btn.setClickable(false);
                    viewHolder.invest_btn.setText("复审通过");
                } else if (status == 4 || status == 49) {
                    viewHolder.invest_btn.setClickable(false);
                    viewHolder.invest_btn.setText("复审未通过");
                } else if (status == -2) {
                    viewHolder.invest_btn.setClickable(false);
                    viewHolder.invest_btn.setText("撤回处理中");
                } else if (status == 5 || status == 59) {
                    viewHolder.invest_btn.setClickable(false);
                    viewHolder.invest_btn.setText("管理员撤回");
                } else if (status == 6) {
                    // Type 108 products show a completed label; other types also reveal the
                    // interest start date row, built from in_start_time seconds converted to
                    // milliseconds.
                    viewHolder.invest_btn.setClickable(false);
                    if (detailBean.getType() == 108) {
                        viewHolder.invest_btn.setText("捐赠完成");
                    } else {
                        viewHolder.invest_btn.setText("还款中");
                        viewHolder.invest_time_jx.setVisibility(View.VISIBLE);
                        viewHolder.invest_time_jx.setText(getString(R.string.invest_jx) +
                                AppTools.timestampTotime(detailBean.getIn_start_time() * 1000L, "yyyy-MM-dd"));
                    }
                } else if (status == 69) {
                    viewHolder.invest_btn.setClickable(false);
                    viewHolder.invest_btn.setText("放款出错待补单");
                } else if (status == 7) {
                    viewHolder.invest_btn.setClickable(false);
                    viewHolder.invest_btn.setText("部分还款");
                } else if (status == 8) {
                    viewHolder.invest_btn.setClickable(false);
                    viewHolder.invest_btn.setText("还款成功");
                }
                viewHolder.invest_times.setVisibility(View.VISIBLE);
                viewHolder.invest_times.setText(detailBean.getTender_times() + getString(R.string.unit_brushstroke));

                // 红包类型: 新手标为1; 月标期限1个月为2, 3个月及以上为3
                if (detailBean.getCategory() == 1) {
                    type = 1;
                } else if (detailBean.getIs_day() == 0) {
                    if ("1".equals(detailBean.getTime_limit()))
                        type = 2;
                    else {
                        // A time limit that is not a number makes Double.valueOf throw
                        // NumberFormatException out of onData before the page is made visible.
                        if (Double.valueOf(detailBean.getTime_limit()) >= 3.0) {
                            type = 3;
                        }
                    }
                }

                System.out.println("redpacketType ===== > " + type);

                //如果倒计时 大于0
                if (999 == (status)) {
                    viewHolder.invest_btn.setClickable(false);
                    runTime();
                }
                // The content container is made visible here, only after the whole response has
                // been applied.
                viewHolder.product_ll_all.setVisibility(View.VISIBLE);
            }
        });
    }

    //开启定时器
    private void runTime() {
        // Cancelling the previous timer keeps repeated fetches, one per resume, from stacking
        // several timers that would each decrement leaveTime every second.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        isTimerRun = true;
        // First tick after 1000 ms, then every 1000 ms, so leaveTime drops by one per second.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                iniTime.sendEmptyMessage(0);
            }
        }, 1000, 1000);
    }


    /**
     * 根据剩余秒数  设置倒计时
     */
    private void setLavetime(long mss) {

        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;

        // Splits seconds into days, hours, minutes and seconds: 90061 gives 1 day, 3661 % 3600...
        // more exactly (90061 % 86400) / 3600 = 1 hour, (90061 % 3600) / 60 = 1 minute and 90061 %
        // 60 = 1 second.
        days = mss / (60 * 60 * 24);
        hours = (mss % (60 * 60 * 24)) / (60 * 60);
        minutes = (mss % (60 * 60)) / 60;
        seconds = mss % 60;
        // Positive input keeps the button disabled with the countdown text; zero enables it with
        // the invest label; negative input changes nothing.
        if (mss > 0) {
            viewHolder.invest_btn.setClickable(false);
            viewHolder.invest_btn.setText(days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
        } else if (mss == 0) {
            viewHolder.invest_btn.setClickable(true);
            viewHolder.invest_btn.setText("立即投资");
        }
    }
}
