/*
 * Runs the screen where a user invests in an original loan target (from 0) or buys a transferred
 * bond (any other from). It reads the target id, rate and term from the launching Intent, loads
 * limits and the user's balance from the server, and keeps expected earnings and the amount
 * actually paid up to date as the user types or picks red packets, experience vouchers or rate
 * coupons. onActivityCreated must run first, because it sets the fields that callHttp and the
 * listeners read. The shared bean stays null until the server replies, and each click handler
 * ignores input until then. Submitting validates the amount and builds a request URL that opens in
 * WebViewMarkAct under request code 103. An OK result from that page leads to the success screen.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.gson.Gson;
import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.activity.InvestExperienceAct;
import com.rd.app.activity.InvestRedPacketAct;
import com.rd.app.activity.InvestSucceedAct;
import com.rd.app.activity.InvestUpRateAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.r.RExperienceBean;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.bean.r.RToInvestBean;
import com.rd.app.bean.r.RUpRateBean;
import com.rd.app.bean.s.SDoBondBean;
import com.rd.app.bean.s.SDoInvestBean;
import com.rd.app.bean.s.SToInvestBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.MathUtils;
import com.rd.core.view.self.popup.AppDialog;
import com.rd.core.view.self.popup.PayDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Do_invest_layout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyFrag extends BasicFragment<Do_invest_layout> {

    /**
     * Request code for the recharge screen. When it returns, callHttp reloads the target data
     * whatever the result code, so the shown balance is refreshed.
     */
    public static final int REQUEST_CODE_TOCHARGE = 3333;
    /**
     * Request code for the web page that submits the order. On RESULT_OK the success screen is
     * pushed, and on any result this screen is popped.
     */
    public static final int REQUEST_CODE_TOINVEST = 103;
    /**
     * 参与投标的类型（0：原生标投资，1：债权转让标投资）
     */
    private int from;
    /**
     * 标id
     */
    private int id;
    /**
     * Passed to AppTools.calculate. On the bond path, the value 1 means the whole amount is fixed
     * by the "total" extra and the amount field cannot be edited.
     */
    private int type;
    /**
     * Sent together with id in every request bean. The success screen receives it only for
     * original investments.
     */
    private String uuid;
    /**
     * Annual rate as text. It is parsed with Double.valueOf and added to upRate before earnings
     * are computed, so it must hold a number.
     */
    private String apr;
    /**
     * Last text read from the amount field. An empty string means no amount was typed, which is
     * what an experience-only investment requires.
     */
    private String inputMoney;
    /**
     * Ids returned by the red packet picker and passed back to it so it can preselect them. Any
     * edit of the amount resets this to an empty string.
     */
    private String redIds;
    private String experienceIds;
    /**
     * Id of the chosen rate coupon, 0 when none is chosen. It is cleared only when the amount
     * field is emptied, not on every edit.
     */
    private long uprateId;
    private String time;
    /**
     * Sent to AppTools.calculate as a boolean: 1 means the term in time is counted in days.
     */
    private int is_day;
    /**
     * Target kind. The values 101 and 108 disable red packets, rate coupons and experience
     * vouchers, both in the labels set by callHttp and in the click handlers.
     */
    private int biaoType;
    /**
     * Forwarded unchanged to the red packet picker.
     */
    private int redPacketType = 0;

    /**
     * Fixed purchase amount, used only when a bond is bought with type 1.
     */
    private double total;
    /**
     * 债券折让金额
     */
    private double discountMoney;
    /**
     * 实际支付金额
     */
    private double payActual;
    /**
     * Sum of the chosen experience vouchers. It is added to the principal used for earnings but
     * never subtracted from payActual.
     */
    private double experienceAmount;
    /**
     * Sum of the chosen red packets. On the investment path it is subtracted from the entered
     * amount to give payActual.
     */
    private double redpacketAmount;
    /**
     * Extra rate points from a rate coupon, added to apr whenever earnings are computed.
     */
    private double upRate;
    /**
     * Effective minimum amount. callHttp sets it to lowest_account, lowered to account_wait when
     * less than that remains. On the bond path it stays 0.
     */
    private double minMoney = 0;
    private double minBondmoney;
    /**
     * Discount percentage applied to the bond amount, for example 2 gives a 20 discount on 1000.
     */
    private double bondApr;
    private List<RRedpacketBean> redpacketList;
    private List<RUpRateBean> upRateList;
    private List<RExperienceBean> experiencList;

    /**
     * Server reply from callHttp, shared by all handlers. It is null until onData runs, and the
     * handlers return early on null.
     */
    private RToInvestBean bean;
    /**
     * Kept as a field so the anonymous listeners can dismiss the dialog they belong to.
     */
    private PayDialog payDialog;
    private AppDialog dialog;

    private static final int DECIMAL_DIGITS = 2; // 小数的位数

    /**
     * Ratio from the toInvest reply. Multiplied by the entered amount, it gives the largest red
     * packet money passed to the picker.
     */
    private double red_rate;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Missing int extras default to 0, so an Intent without "from" is treated as an original
        // investment.
        Intent intent = getActivity().getIntent();
        from = intent.getIntExtra("from", 0);
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        /**
         * 使用线下兑换专用红包标记
         */
        redPacketType = intent.getIntExtra("redPacketType", 0);

        apr = intent.getStringExtra("apr");
        time = intent.getStringExtra("time");
        is_day = intent.getIntExtra("is_day", 0);
        biaoType = intent.getIntExtra("biaoType", 0);

        uuid = getActivity().getIntent().getStringExtra("uuid");
        System.out.println("BuyAct redPacketType ===== > " + redPacketType);

        // from 0 is an original investment with coupons. Any other value is a bond purchase that
        // hides the coupon rows and shows the discount row.
        if (from == 0) {

            setHeader(true, "投资", null);

        } else {

            setHeader(true, "购买", null);
            minBondmoney = intent.getDoubleExtra("min_money", 0);
            bondApr = intent.getDoubleExtra("bond_apr", 0);

            getViewHolder().red_packet_item.setVisibility(View.GONE);
            getViewHolder().experience_item.setVisibility(View.GONE);
            getViewHolder().doinvest_ll_red.setVisibility(View.GONE);
            getViewHolder().up_rate_item.setVisibility(View.GONE);
            getViewHolder().bond_discount_item.setVisibility(View.VISIBLE);

            getViewHolder().input_amount_edit.setHint("请输入购买金额");

            // With type 1 the whole bond amount is fixed: the field is prefilled with total and
            // locked against editing.
            if (type == 1) {

                total = getActivity().getIntent().getDoubleExtra("total", 0);
                // The text watcher is registered later by setEdittext, so this prefill does not
                // trigger the reset and recompute logic.
                getViewHolder().input_amount_edit.setText("" + total);
                getViewHolder().input_amount_edit.setFocusable(false);
                getViewHolder().input_amount_edit.setFocusableInTouchMode(false);

                // Example: total 1000 and bondApr 2 give a discount of 20 and a provisional
                // payActual of 980. callHttp later adds the earnings from the reply.
                discountMoney = total * bondApr / 100;
                payActual = total - discountMoney;
                getViewHolder().pay_actual.setText(MathUtils.getNumberString(payActual));

                // Earnings use the base apr only, because no coupons apply to bond purchases.
                double earning = AppTools.calculate(apr, time,
                        String.valueOf(total), type, is_day == 1);
                getViewHolder().earning_money.setText(MathUtils.getNumberString(earning));
            }
        }
        // Order matters: the watcher is added after the prefill, the request is sent, and then the
        // listeners are attached. The listeners guard against bean still being null.
        setEdittext();
        callHttp();
        setListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("requestCode----->" + requestCode);
        System.out.println("resultCode----->" + resultCode);

        // Request codes 100, 101 and 102 match the codes passed when the red packet, experience
        // and rate coupon pickers are pushed in setListener.
        switch (requestCode) {
            case 100:// 红包
                if (resultCode == Activity.RESULT_OK) {

                    redIds = data.getStringExtra("ids");
                    // An empty id string means the picker cleared its selection, so payActual
                    // falls back to the full entered amount.
                    if ("".equals(redIds)) {
                        getViewHolder().red_packet_amount_item.setVisibility(View.INVISIBLE);

                        inputMoney = getViewHolder().input_amount_edit.getText().toString();
                        payActual = Double.parseDouble(inputMoney);

                        getViewHolder().pay_actual.setText(inputMoney);
                    } else {
                        // Example: an amount of 1000 and a red packet sum of 10 give a payActual
                        // of 990. The value is shown with String.valueOf, not with the number
                        // formatter.
                        redpacketAmount = data.getDoubleExtra("sum", 0);
                        getViewHolder().red_packet_amount_item.setVisibility(View.VISIBLE);
                        getViewHolder().red_packet_amount_tv.setText(String.valueOf(redpacketAmount));

                        inputMoney = getViewHolder().input_amount_edit.getText().toString();
                        if (!TextUtils.isEmpty(inputMoney)) {
                            payActual = Double.parseDouble(inputMoney) - redpacketAmount;
                            getViewHolder().pay_actual.setText(String.valueOf(payActual));
                        }
                    }
                }
                break;

            case 101:// 体验卷
                if (resultCode == Activity.RESULT_OK) {

                    // Vouchers change only the earnings, not the payment. Example: 1000 entered
                    // plus a 500 voucher means earnings are computed on 1500.
                    experienceAmount = data.getDoubleExtra("sum", 0);
                    getViewHolder().experience_amount_item.setVisibility(View.VISIBLE);
                    getViewHolder().experience_amount_tv.setText(experienceAmount + "");

                    experienceIds = data.getStringExtra("ids");

                    inputMoney = getViewHolder().input_amount_edit.getText().toString();
                    // An empty field counts as 0, so earnings come from the vouchers alone. This
                    // is the case on experience-only targets, where the amount must stay empty.
                    if ("".equals(inputMoney)) inputMoney = "0";

                    System.out.println("experience----->" + experienceAmount);

                    // The rate passed in is apr plus upRate. Example: "10" and 1.5 become "11.5".
                    double earning = AppTools.calculate((Double.valueOf(apr) + upRate) + "", time,
                            (Double.valueOf(inputMoney) + experienceAmount) + "", type, is_day == 1);
                    getViewHolder().earning_money.setText(MathUtils.getNumberString(earning));
                }
                break;

            case 102:// 加息卷
                if (resultCode == Activity.RESULT_OK) {

                    // The coupon's rate is stored and then added to apr, together with the current
                    // voucher sum, to recompute the earnings.
                    upRate = data.getDoubleExtra("rate", 0);
                    getViewHolder().up_rate_amount_item.setVisibility(View.VISIBLE);
                    getViewHolder().up_rate_amount_tv.setText(upRate + "");

                    uprateId = data.getLongExtra("id", 0);
                    System.out.println("up uprateId -----> " + uprateId);
                    System.out.println("up apr=====>" + (Double.valueOf(apr) + upRate));
                    inputMoney = getViewHolder().input_amount_edit.getText().toString();
                    if ("".equals(inputMoney)) {
                        inputMoney = "0";
                    }
                    double earning = AppTools.calculate((Double.valueOf(apr) + upRate) + "", time,
                            (Double.valueOf(inputMoney) + experienceAmount) + "", type,
                            is_day == 1);
                    getViewHolder().earning_money.setText(MathUtils.getNumberString(earning));

                    Log.i("BuyFrag", "加息券id" + uprateId);
                }
                break;

            // The balance is reloaded after recharging whether or not the recharge screen reports
            // success.
            case REQUEST_CODE_TOCHARGE:
                callHttp();
                break;

            case REQUEST_CODE_TOINVEST:
                // On success, the target id and payActual are passed to the success screen. uuid
                // is added only for original investments.
                if (resultCode == Activity.RESULT_OK) {
                    Intent succeed = new Intent();
                    succeed.putExtra("id", id);
                    if (from == 0) {
                        succeed.putExtra("uuid", uuid);
                    }
                    succeed.putExtra("invest_amount", payActual);
                    ActivityUtils.push(getActivity(), InvestSucceedAct.class, succeed);
                }
                // This screen is popped whatever the result, so backing out of the payment page
                // also closes the purchase screen.
                ActivityUtils.pop(getActivity(), getActivity().getIntent());
                System.out.println("11111111111");
                break;
            default:
                break;
        }
    }

    /**
     * 监听
     */
    private void setListener() {

        // 下一步
        getViewHolder().pay_commit_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Ignores taps until the target data has arrived from callHttp.
                if (bean == null) {
                    return;
                }
                // 金额校验
                inputMoney = getViewHolder().input_amount_edit.getText().toString();
                System.out.println("bean.getAccount_wait()" + bean.getAccount_wait());

                // An original target with category 0 accepts only experience vouchers: the amount
                // must be empty, a voucher must be chosen, and the voucher sum must not exceed the
                // target's limit.
                if (bean.getCategory() == 0 && from == 0) {
                    // 经验标
                    if (!"".equals(inputMoney)) {
                        AppTools.toast("\"新手专享\"标只能使用体验券投资");
                        return;
                    } else if (experienceAmount == 0) {
                        AppTools.toast("请选择体验券");
                        return;
                    }
                    if (experienceAmount > bean.getCanUseExperienceMoney()) {
                        AppTools.toast("当前标可使用体验券金额为" + bean.getCanUseExperienceMoney());
                        return;
                    }
                } else {
                    // All other targets need a typed amount, checked in order: present, a multiple
                    // of 10, at or above the minimum, and at or below what remains.
                    if (TextUtils.isEmpty(inputMoney)) {
                        AppTools.toast("请输入投资金额");
                        return;
                    }

                    // Example: 105 is rejected because 105 % 10 is 5, while 110 passes.
                    if (Double.parseDouble(inputMoney) % 10 != 0) { // 判断10元的倍数
                        AppTools.toast("请输入以10为倍数的投标金额！");
                        return;
                    }

                    // An amount below the minimum is refused when the minimum fits within the
                    // remaining amount. Otherwise the remaining amount is smaller than the
                    // minimum, and the user must take all of it.
                    if (Double.parseDouble(inputMoney) < minMoney) {
                        if (minMoney <= bean.getAccount_wait()) {
                            AppTools.toast("投资金额必须不低于起投金额");
                            return;
                        }

                        if (Double.parseDouble(inputMoney) < bean.getAccount_wait()) {
                            AppTools.toast("请输入全部剩余可投金额!");
                            return;
                        }
                    }

                    // The upper limit is enforced only when the minimum fits within the remaining
                    // amount. The text watcher already clamps typed values to account_wait.
                    if (Double.parseDouble(inputMoney) > bean.getAccount_wait() && minMoney <= bean.getAccount_wait()) {
                        AppTools.toast("投资金额必须小于等于剩余可投金额");
                        return;
                    }
                }

                // Compares the amount due after red packets or the discount with the available
                // balance use_money. If it is larger, a dialog is offered instead of payment.
                if (payActual > bean.getUse_money()) {

                    dialog = new AppDialog(getActivity(), R.style.dialog_style);
                    dialog.setDialogHint(getString(R.string.balance_not_enough));
                    dialog.setDialogTitle(getString(R.string.hint));

                    dialog.setDialogCanceListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    }, "取消");

                    dialog.setDialogEnsuereListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                            // Pushed with REQUEST_CODE_TOCHARGE so that returning reloads the
                            // balance.
                            ActivityUtils.push(getActivity(), RechargeAct.class,
                                    REQUEST_CODE_TOCHARGE);
                            dialog.dismiss();
                        }
                    }, getString(R.string.go_recharge));

                    dialog.show();

                } else {
                    // The pay dialog's listeners are always set up, but the dialog is shown only
                    // for directional investments. See the branch below.
                    payDialog = new PayDialog(getActivity(), R.style.dialog_style);
                    payDialog.setDialogCanceListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            payDialog.dismiss();
                        }
                    }, getString(R.string.app_cancle));
                    payDialog.setDialogEnsuereListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // For a directional investment the target password must be entered and
                            // is checked with invest/checkPwd.html. The doInvest URL is built only
                            // when that check replies with data.
                            if (from == 0) {
                                if (bean.getIs_directional() == 1 && TextUtils.isEmpty(payDialog.getPsw())) {
                                    AppTools.toast("定向密码不能为空!");
                                    return;
                                }
                                SDoInvestBean sBean = new SDoInvestBean();
                                sBean.setId(id);
                                sBean.setUuid(uuid);
                                sBean.setPwd(payDialog.getPsw());
                                NetUtils.send("invest/checkPwd.html", sBean, new EasyRequset(getActivity(), payDialog.getHolder().dia_tv_ensuere) {

                                    @Override
                                    protected void onData(JSONObject data) throws JSONException {

                                        SDoInvestBean sBean = new SDoInvestBean();
                                        sBean.setId(id);
                                        sBean.setUuid(uuid);
                                        // Both the payment password and, for directional targets,
                                        // the target password are Base64-encoded before they go
                                        // into the URL.
                                        sBean.setPaypwd(Base64.encodeToString(payDialog.getPayPsw().getBytes(), Base64.DEFAULT));
                                        if (bean.getIs_directional() == 1) {
                                            sBean.setPwd(Base64.encodeToString(payDialog.getPsw().getBytes(), Base64.DEFAULT));
                                        }
                                        sBean.setExperience_ids(experienceIds);
                                        sBean.setRed_envelope_ids(redIds);
                                        sBean.setUp_rate_id(uprateId);
                                        // Money is omitted when the field is empty, as in
                                        // experience-only investments.
                                        if (!"".equals(inputMoney)) {
                                            sBean.setMoney(Double.parseDouble(inputMoney));
                                        }
                                        sBean.setSession_id(bean.getSession_id());

                                        Intent intent = new Intent();
                                        intent.putExtra("title", "投资");
                                        // NetUtils.setWebUrl turns the path and bean into the page
                                        // URL. The page is opened with code 103 so its result
                                        // returns to onActivityResult.
                                        intent.putExtra("url", NetUtils.setWebUrl("invest/doInvest.html", sBean));
                                        System.out.println("buy code :103");
                                        ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent, REQUEST_CODE_TOINVEST);

                                    }
                                });
                            } else {
                                SDoBondBean sBean = new SDoBondBean();
                                sBean.setId(id);
                                sBean.setUuid(String.valueOf(uuid));
                                // inputMoney is not empty here, because the validation above
                                // rejects an empty amount on the bond path.
                                sBean.setMoney(Double.parseDouble(inputMoney));
                                sBean.setSession_id(bean.getSession_id());

                                Intent intent = new Intent();
                                intent.putExtra("title", "购买");
                                intent.putExtra("url", NetUtils.setWebUrl("bond/doBond.html", sBean));
                                ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent, REQUEST_CODE_TOINVEST);

                            }
                            // The dialog is dismissed as soon as the check request or the page
                            // push has been started.
                            payDialog.dismiss();
                        }
                    }, getString(R.string.app_confirm));

                    // Only directional investments open the password dialog. Non-directional
                    // investments and bond purchases go straight to the web page with the same
                    // bean contents but no passwords.
                    if (from == 0) {
                        if (bean.getIs_directional() == 1) {
                            payDialog.show();
                        } else {
                            SDoInvestBean sBean = new SDoInvestBean();
                            sBean.setId(id);
                            sBean.setUuid(uuid);
                            if (!"".equals(inputMoney)) {
                                sBean.setMoney(Double.parseDouble(inputMoney));
                            }
                            sBean.setSession_id(bean.getSession_id());
                            sBean.setExperience_ids(experienceIds);
                            sBean.setRed_envelope_ids(redIds);
                            sBean.setUp_rate_id(uprateId);

                            Intent intent = new Intent();
                            intent.putExtra("title", "投资");
                            intent.putExtra("url", NetUtils.setWebUrl("invest/doInvest.html", sBean));
                            System.out.println("buy code :103");
                            ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent, REQUEST_CODE_TOINVEST);
                        }
                    } else {
                        SDoBondBean sBean = new SDoBondBean();
                        sBean.setId(id);
                        sBean.setUuid(String.valueOf(uuid));
                        sBean.setMoney(Double.parseDouble(inputMoney));
                        sBean.setSession_id(bean.getSession_id());

                        Intent intent = new Intent();
                        intent.putExtra("title", "购买");
                        intent.putExtra("url", NetUtils.setWebUrl("bond/doBond.html", sBean));
                        ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent, REQUEST_CODE_TOINVEST);

                    }

                    // The "forgot password" link opens ForgetPwdAct with type "pay".
                    payDialog.setForgetTvListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent();
                            intent.putExtra("type", "pay");
                            ActivityUtils.push(getActivity(), ForgetPwdAct.class, intent);

                        }
                    });

                    // The target password field is shown only for directional targets. The payment
                    // password input is always part of the dialog.
                    if (bean.getIs_directional() == 1) {
                        payDialog.setPswEditVisible(true);
                    }

                    payDialog.setDialogTitle("账户余额支付");

                    // The dialog shows payActual, formatted by MathUtils, after the currency sign
                    // string.
                    payDialog.setDialogHint(getString(R.string.rmb_signa)
                            + MathUtils.getNumberString(payActual));

                }
            }
        });

        // 红包
        getViewHolder().red_packet_item.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Red packets are unavailable before the data arrives, when the user has none, for
                // target kinds 101 and 108, and on targets that accept experience vouchers.
                if (bean == null || bean.getRed_envelope_count() == 0 || biaoType == 101 || biaoType == 108 || bean.getCanUseExperience() == 1) {
                    return;
                }
                String inputMoney = getViewHolder().input_amount_edit.getText()
                        .toString();
                if (TextUtils.isEmpty(inputMoney)) {
                    AppTools.toast(getString(R.string.please_input_amount));
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("from", 1);
                    intent.putExtra("ids", redIds);
                    // The cap passed to the picker is the amount times red_rate. Example: 1000 ×
                    // 0.01 allows at most 10 in red packets.
                    double redMoney = Double.parseDouble(inputMoney) * red_rate;
                    intent.putExtra("redMoney", redMoney);
                    intent.putExtra("red_rate", red_rate);
                    intent.putExtra("redPacketType", redPacketType);
                    ActivityUtils.push(getActivity(), InvestRedPacketAct.class,
                            intent, 100);
                }
            }
        });

        // 体验卷
        getViewHolder().experience_item.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the voucher picker only when the target accepts vouchers and the user owns
                // some. It passes the target's voucher money limit and the current selection.
                if (bean == null || bean.getCanUseExperience() == 0 || bean.getExperienceCount() == 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("from", 1);// 1 来自投资页面
                intent.putExtra("canUseMoney",
                        bean.getCanUseExperienceMoney());
                intent.putExtra("ids", experienceIds);// 传递选择的ids过去
                ActivityUtils.push(getActivity(), InvestExperienceAct.class, intent, 101);
            }
        });

        // 加息卷
        getViewHolder().up_rate_item.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Rate coupons are disabled under the same conditions as red packets, and an
                // amount must be typed first. The current uprateId is passed so the picker can
                // preselect it.
                if (bean == null || bean.getRate_count() == 0 || biaoType == 101 || biaoType == 108 || bean.getCanUseExperience() == 1) {
                    return;
                }
                if (TextUtils.isEmpty(getViewHolder().input_amount_edit
                        .getText())) {
                    AppTools.toast(getString(R.string.please_input_amount));
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("from", 1);
                    System.out.println("Buy Frag selectId -----> " + uprateId);
                    intent.putExtra("id", uprateId);
                    ActivityUtils.push(getActivity(), InvestUpRateAct.class,
                            intent, 102);
                }
            }
        });
    }

    /**
     * 输入金额改变时重新计算收益和实付金额
     */
    private void setEdittext() {

        // Recomputes earnings and payActual on every edit of the amount, including edits made by
        // the code itself.
        getViewHolder().input_amount_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // 金额改变时，重置已选红包和体验券
                redIds = "";
                redpacketAmount = 0;
                experienceIds = "";
                experienceAmount = 0;
                getViewHolder().red_packet_amount_tv.setText("");
                getViewHolder().red_packet_amount_item.setVisibility(View.INVISIBLE);
                getViewHolder().experience_amount_tv.setText("");
                getViewHolder().experience_amount_item.setVisibility(View.INVISIBLE);

                // An empty field also drops the rate coupon and shows zero earnings and zero
                // payment.
                if (TextUtils.isEmpty(s.toString())) {

                    uprateId = 0;
                    upRate = 0;
                    getViewHolder().up_rate_amount_tv.setText("");
                    getViewHolder().up_rate_amount_item.setVisibility(View.INVISIBLE);
                    getViewHolder().earning_money.setText("0.00");
                    getViewHolder().pay_actual.setText("0.00");
                } else if (bean != null) {
                    // experienceAmount was just reset to 0, so earnings here come from the typed
                    // amount at apr plus upRate.
                    double earning = AppTools.calculate((Double.valueOf(apr) + upRate) + "",
                            time, (Double.valueOf(s.toString()) + experienceAmount) + "",
                            type, is_day == 1);
                    getViewHolder().earning_money.setText(MathUtils.getNumberString(earning));

                    double inputAmount = Double.parseDouble(s.toString());
                    if (from == 1) {
                        // 债权转让实付金额 = 购买金额 - 折让金额 + 按比例分摊的收益
                        double discountMoney = bondApr * inputAmount / 100;
                        payActual = Math.round((inputAmount - discountMoney + bean.getEarnings()
                                * (inputAmount / bean.getAccount_wait())) * 100) / 100.0;
                        getViewHolder().pay_actual.setText(MathUtils
                                .getNumberString(payActual));
                    } else {
                        // redpacketAmount is 0 after the reset, so payActual becomes the typed
                        // amount. A typed 0 leaves payActual and its display unchanged.
                        if (inputAmount > redpacketAmount) {
                            payActual = inputAmount - redpacketAmount;
                            getViewHolder().pay_actual.setText(String.valueOf(payActual));
                        }
                    }

                    // Clamps the field to the remaining amount. Example: with 5000 remaining,
                    // typing 6000 sets the field to "5000.0". That setText runs this watcher again
                    // with the clamped value, which no longer exceeds the limit.
                    if (inputAmount > bean.getAccount_wait()) {
                        getViewHolder().input_amount_edit.setText(String.valueOf(bean
                                .getAccount_wait()));
                    }
                }

            }
        });
    }

    /**
     * 访问网络,请求界面参数
     */
    private void callHttp() {

        // The same id and uuid request bean is sent to whichever endpoint matches from.
        SToInvestBean sBean = new SToInvestBean();
        sBean.setId(id);
        sBean.setUuid(uuid);

        if (from == 0) {
            NetUtils.send("invest/toInvest.html", sBean, new EasyRequset(
                    getActivity()) {

                @Override
                protected void onData(JSONObject data) throws JSONException {

                    Gson gson = new Gson();
                    bean = gson.fromJson(data.toString(), RToInvestBean.class);

                    // Stored for the red packet click handler, which multiplies it by the amount.
                    red_rate = bean.getRed_rate();

                    getViewHolder().invest_min.setText(String.valueOf(bean
                            .getLowest_account()));
                    // Example: a lowest_account of 100 with only 50 remaining gives a minMoney of
                    // 50, so the submit checks ask for the full 50.
                    minMoney = bean.getLowest_account();
                    if (bean.getAccount_wait() < bean.getLowest_account()) {
                        minMoney = bean.getAccount_wait();
                    }
                    getViewHolder().invest_max.setText(String.valueOf(bean
                            .getAccount_wait()));
                    getViewHolder().available_balance.setText(AppTools.scienceTurnNum(bean.getUse_money()));

                    // Target kinds 101 and 108 disable all three coupon rows by relabelling them
                    // and hiding their arrows. The click handlers test the same condition.
                    if (biaoType == 101 || biaoType == 108) {
                        getViewHolder().red_packet_label
                                .setText("当前标不可使用红包");
                        getViewHolder().red_packet_arrow.setVisibility(View.INVISIBLE);
                        getViewHolder().up_rate_label.setText("当前标不可使用加息券");
                        getViewHolder().up_rate_arrow.setVisibility(View.INVISIBLE);
                        getViewHolder().experience_label.setText("当前标不可使用体验券");
                        getViewHolder().experience_arrow.setVisibility(View.INVISIBLE);
                    } else {

                        // A count of 0 only relabels the row. The click handler checks the same
                        // count to ignore taps.
                        if (bean.getRed_envelope_count() == 0) {
                            getViewHolder().red_packet_label
                                    .setText("当前没有可使用红包");
                            getViewHolder().red_packet_arrow.setVisibility(View.INVISIBLE);
                        }

                        if (bean.getRate_count() == 0) {
                            getViewHolder().up_rate_label
                                    .setText("当前没有可使用加息券");
                            getViewHolder().up_rate_arrow.setVisibility(View.INVISIBLE);
                        }

                        // Targets that accept experience vouchers forbid red packets and rate
                        // coupons, matching the getCanUseExperience() checks in the click
                        // handlers.
                        if (bean.getCanUseExperience() == 0) {
                            getViewHolder().experience_label
                                    .setText("不支持体验券投标");
                            getViewHolder().experience_arrow.setVisibility(View.INVISIBLE);
                        } else {

                            getViewHolder().up_rate_label.setText("新手标不能使用加息券");
                            getViewHolder().up_rate_arrow.setVisibility(View.INVISIBLE);

                            getViewHolder().red_packet_label
                                    .setText("新手标不能使用红包");
                            getViewHolder().red_packet_arrow.setVisibility(View.INVISIBLE);

                            if (bean.getExperienceCount() == 0) {
                                getViewHolder().experience_label
                                        .setText("当前没有可使用体验券");
                                getViewHolder().experience_arrow
                                        .setVisibility(View.INVISIBLE);
                            } else {

                                // The user owns vouchers, but the target's voucher money limit is
                                // already used up.
                                if (bean.getCanUseExperienceMoney() == 0) {
                                    getViewHolder().experience_label
                                            .setText("当前标不可再使用体验券");
                                    getViewHolder().experience_arrow
                                            .setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
            });
        } else {

            // The bond path reads the same reply type but fills only the payment, the limit and
            // the balance fields.
            NetUtils.send("bond/toBond.html", sBean, new EasyRequset(getActivity()) {

                @Override
                protected void onData(JSONObject data) throws JSONException {

                    Gson gson = new Gson();
                    bean = gson.fromJson(data.toString(), RToInvestBean.class);

                    if (type == 1) {
                        // Adds the reply's earnings to the total minus the discount computed in
                        // onActivityCreated. Example: 980 plus 30 gives 1010.
                        payActual = total - discountMoney + bean.getEarnings();
                        getViewHolder().pay_actual.setText(MathUtils
                                .getNumberString(payActual));
                    }
                    // The minimum shown is the min_money extra from the Intent, not a value from
                    // the reply.
                    getViewHolder().invest_min.setText(String.valueOf(minBondmoney));
                    getViewHolder().invest_max.setText(bean.getAccount_wait() + "");
                    getViewHolder().bond_discount_money.setText(AppTools.scienceTurnNum(bean.getUse_money()));
                }
            });

        }

    }

}
