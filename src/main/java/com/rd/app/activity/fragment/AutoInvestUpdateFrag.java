/*
 * Loads the user's automatic bidding settings from "auto/detail.html" each time the screen
 * resumes, shows them, lets the user change the amount, term and rate modes, validates the form
 * and saves it. All five pickers share one single-choice dialog: each opener sets selectType and
 * the option array, and the dialog's click callback reads selectType to decide which working field
 * the chosen position goes into. The invest* fields are the shared working state: setView fills
 * them from the server bean, the dialog callback changes them, and the commit check and saveAuto
 * read them. Saving either posts the settings directly when they are already enabled, or otherwise
 * opens a web page whose URL carries the settings.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.r.RAutoInvestBean;
import com.rd.app.bean.s.SAutoInvestBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.SingleSelectDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_auto_invest_update;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动投标
 */
public class AutoInvestUpdateFrag extends BasicFragment<Frag_auto_invest_update> {
    private static int REQUEST_CODE_OPEN = 0;
    private static int REQUEST_CODE_CLOSE = 1111;
    /**
     * Settings returned by the detail request; null until that request answers, and read only by
     * setView.
     */
    private RAutoInvestBean bean;
    /**
     * One dialog serves every picker; its options are replaced with setValue before each show.
     */
    private SingleSelectDialog dialog;
    /**
     * Tells the shared dialog callback which picker opened it, and so which field the selected
     * position belongs to.
     */
    private SelectType selectType = SelectType.MONEY;
    private String[] value = new String[]{};
    /**
     * investMoneyP is the dialog position plus one (1 to 3, 0 while nothing is set), matching the
     * tender style codes in the bean. investTimeP and investAprP are raw dialog positions, where 0
     * is the first option and 1 is the custom input. The time bounds hold month-array indices
     * after a dialog pick and bean values after a load.
     */
    private Integer investMoneyP = 0, investTimeMinP, investMoneyMax, investMoneyMin, investTimeP = 0, investTimeMaxP, investAprP = 0;
    /**
     * Sent as the rate floor; it is forced to 0.0 whenever rate mode 0 is chosen or loaded.
     */
    private Double investApr;
    private Integer investMoney;
    /**
     * Comes from the loaded bean and decides which save path saveAuto takes.
     */
    private Boolean investEnable = false;
    /**
     * Repayment codes, each followed by a comma, for example "1,3," when the first and third boxes
     * are checked.
     */
    private StringBuffer style;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Listeners and the dialog are set up once here, while data loading is left to onResume.
        // bindEvent can run before initDialog because the listeners read the dialog field only
        // when clicked.
        super.onActivityCreated(savedInstanceState);
        viewHolder.actionbar_tv_title.setText(R.string.auto_invest_title);
        bindEvent();
        initDialog();
    }

    private void bindEvent() {
        // Shows the usable balance from the shared account cache, with the yuan unit appended.
        viewHolder.auto_invest_tv_use_money.setText(SharedInfo.getInstance().getAccountBean().getUse_money() + getString(R.string.unit_yuan));
        setHeader(true, getString(R.string.auto_invest_title), null);
        // Each dropdown sets selectType first, so that the dialog callback stores the pick in the
        // matching field.
        viewHolder.auto_invest_iv_apr_down.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectType = SelectType.APR;
                value = getResources().getStringArray(R.array.auto_invest_apr_type);
                dialog.setValue(value);
                dialog.show();
            }
        });
        viewHolder.auto_invest_iv_money_down.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectType = SelectType.MONEY;
                value = getResources().getStringArray(R.array.auto_invest_money_type);
                dialog.setValue(value);
                dialog.show();
            }
        });
        viewHolder.auto_invest_iv_time_down.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectType = SelectType.TIME;
                value = getResources().getStringArray(R.array.auto_invest_time_type);
                dialog.setValue(value);
                dialog.show();
            }
        });
        // The lower and upper term pickers use the same month array, so their stored indices can
        // be compared directly.
        viewHolder.auto_invest_tv_time_min.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectType = SelectType.TIMEMIN;
                value = getResources().getStringArray(R.array.auto_invest_month);
                dialog.setValue(value);
                dialog.show();
            }
        });
        viewHolder.auto_invest_tv_time_max.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectType = SelectType.TIMEMAX;
                value = getResources().getStringArray(R.array.auto_invest_month);
                dialog.setValue(value);
                dialog.show();
            }
        });
        viewHolder.auto_invest_btn_commit.setOnClickListener(new View.OnClickListener() {

            // Checks run in the order amount, term, rate, repayment; the first failure shows a
            // toast and returns, and nothing is sent.
            @Override
            public void onClick(View arg0) {
                // Amount mode 1 has no input field, so it skips the amount checks.
                if (investMoneyP != 1) {
                    if (investMoneyP == 2) {
                        String money = viewHolder.auto_invest_et_money.getText().toString();
                        if (!AppTools.checkStringNoNull(money)) {
                            AppTools.toast(getString(R.string.auto_invest_toast1));
                            return;
                        }
                        investMoney = Integer.parseInt(money);
                        // The single amount must be at least 100: 99 shows a toast, 100 passes.
                        if (investMoney < 100) {
                            AppTools.toast(getString(R.string.auto_invest_toast2));
                            return;
                        }
                    } else if (investMoneyP == 3) {
                        String moneyMin = viewHolder.auto_invest_et_money_min.getText().toString();
                        if (!AppTools.checkStringNoNull(moneyMin)) {
                            AppTools.toast(getString(R.string.auto_invest_toast4));
                            return;
                        }

                        String moneyMax = viewHolder.auto_invest_et_money_max.getText().toString();
                        if (!AppTools.checkStringNoNull(moneyMax)) {
                            AppTools.toast(getString(R.string.auto_invest_toast5));
                            return;
                        }
                        // The minimum must be at least 100 and the maximum must not be below it.
                        // Equal bounds pass, for example 500 and 500.
                        investMoneyMin = Integer.parseInt(moneyMin);
                        if(investMoneyMin < 100){
                            AppTools.toast(getString(R.string.auto_invest_toast2));
                            return;
                        }
                        investMoneyMax = Integer.parseInt(moneyMax);

                        if (investMoneyMax < investMoneyMin) {
                            AppTools.toast(getString(R.string.auto_invest_toast3));
                            return;
                        }
                    }else if (investMoneyP == 0) {
                        AppTools.toast("请设置投资金额");
                        return;
                    }
                }

                // Choosing custom term mode in the dialog nulls both bounds, so the user has to
                // pick both again. Comparing indices rejects a lower bound of index 3 with an
                // upper bound of index 2.
                if(investTimeP !=0 ){
                    if (investTimeP == 1) {
                        if (investTimeMinP == null) {
                            AppTools.toast(getString(R.string.auto_invest_toast6));
                            return;
                        }
                        if (investTimeMaxP == null) {
                            AppTools.toast(getString(R.string.auto_invest_toast7));
                            return;
                        }
                        if (investTimeMinP > investTimeMaxP) {
                            AppTools.toast(getString(R.string.auto_invest_toast8));
                            return;
                        }
                    }
                }

                if(investAprP != 0){
                    if (investAprP==1) {
                        String apr = viewHolder.auto_invest_et_apr.getText().toString();
                        if (!AppTools.checkStringNoNull(apr)) {
                            AppTools.toast(getString(R.string.auto_invest_toast9));
                            return;
                        }
                        // Text that is not a number gets the same toast as empty input, and the
                        // save is stopped.
                        try {
                            investApr = Double.parseDouble(apr);
                        } catch (NumberFormatException e) {
                            AppTools.toast(getString(R.string.auto_invest_toast9));
                            return;
                        }
                    }
                }

                // Rebuilt from the checkboxes on every commit, so saveAuto always receives a
                // comma-terminated string or nothing at all.
                style = new StringBuffer();
                style.append("");
                if (viewHolder.auto_invest_cb_one.isChecked()) {
                    style.append("1,");
                }
                if (viewHolder.auto_invest_cb_two.isChecked()) {
                    style.append("2,");
                }
                if (viewHolder.auto_invest_cb_third.isChecked()) {
                    style.append("3,");
                }
                // An empty string means no repayment box is checked, so no save happens.
                if ("".equals(style.toString())) {
                    AppTools.toast("请选择还款方式");
                } else {
                    saveAuto();
                }
            }
        });
    }

    private void initDialog() {
        // The dialog is built while value is still the empty initial array; each opener later
        // supplies the real options. The callback updates the working fields, switches which row
        // is visible, then dismisses the dialog.
        dialog = dia.getSingleSelectDialog(getActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (selectType == SelectType.MONEY) {
                    // Shifted by one so the stored code matches the bean's tender style: position
                    // 0 becomes 1, position 2 becomes 3.
                    investMoneyP = dialog.getSelectPosition() + 1;
                    if (investMoneyP == 1) {
                        viewHolder.auto_invest_tv_money.setText(getResources().getStringArray(R.array.auto_invest_money_type)[0]);
                        viewHolder.auto_invest_rl_money_one.setVisibility(View.VISIBLE);
                        viewHolder.auto_invest_ll_money_two.setVisibility(View.GONE);
                        viewHolder.auto_invest_ll_money_thrid.setVisibility(View.GONE);
                    } else if (investMoneyP == 2) {
                        // Focuses the amount field and puts the cursor at the end of any existing
                        // text so it can be edited.
                        viewHolder.auto_invest_et_money.setFocusable(true);
                        viewHolder.auto_invest_et_money.requestFocus();
                        viewHolder.auto_invest_et_money.setSelection(viewHolder.auto_invest_et_money.getText().toString().length());
                        viewHolder.auto_invest_rl_money_one.setVisibility(View.GONE);
                        viewHolder.auto_invest_ll_money_two.setVisibility(View.VISIBLE);
                        viewHolder.auto_invest_ll_money_thrid.setVisibility(View.GONE);
                    } else if (investMoneyP == 3) {
                        viewHolder.auto_invest_et_money_min.setFocusable(true);
                        viewHolder.auto_invest_et_money_min.requestFocus();
                        viewHolder.auto_invest_et_money_min.setSelection(viewHolder.auto_invest_et_money_min.getText().toString().length());
                        viewHolder.auto_invest_rl_money_one.setVisibility(View.GONE);
                        viewHolder.auto_invest_ll_money_two.setVisibility(View.GONE);
                        viewHolder.auto_invest_ll_money_thrid.setVisibility(View.VISIBLE);
                    }
                } else if (selectType == SelectType.TIME) {
                    investTimeP = dialog.getSelectPosition();
                    // Position 0 sets both bounds to 0, the same 0/0 pair that setView reads as
                    // term mode 0. Any other position clears them to null, which forces new picks
                    // before commit.
                    investTimeMinP = investTimeP == 0 ? 0 : null;
                    investTimeMaxP = investTimeP == 0 ? 0 : null;
                    if (investTimeP == 0) {
                        viewHolder.auto_invest_tv_time.setText(getResources().getStringArray(R.array.auto_invest_time_type)[0]);
                        viewHolder.auto_invest_rl_time_one.setVisibility(View.VISIBLE);
                        viewHolder.auto_invest_ll_time_two.setVisibility(View.GONE);
                    } else if (investTimeP == 1) {
                        // Clears the shown bounds so they match the nulled indices.
                        viewHolder.auto_invest_tv_time_min.setText("");
                        viewHolder.auto_invest_tv_time_max.setText("");
                        viewHolder.auto_invest_tv_time_min.setFocusable(true);
                        viewHolder.auto_invest_tv_time_min.requestFocus();
                        viewHolder.auto_invest_rl_time_one.setVisibility(View.GONE);
                        viewHolder.auto_invest_ll_time_two.setVisibility(View.VISIBLE);
                    }
                } else if (selectType == SelectType.TIMEMIN) {
                    // Stores the index and shows the month text at that index; the index, not the
                    // text, is what gets compared and saved.
                    investTimeMinP = dialog.getSelectPosition();
                    viewHolder.auto_invest_tv_time_min.setText(getResources().getStringArray(R.array.auto_invest_month)[investTimeMinP]);
                } else if (selectType == SelectType.TIMEMAX) {
                    investTimeMaxP = dialog.getSelectPosition();
                    viewHolder.auto_invest_tv_time_max.setText(getResources().getStringArray(R.array.auto_invest_month)[investTimeMaxP]);
                } else if (selectType == SelectType.APR) {
                    investAprP = dialog.getSelectPosition();
                    if (investAprP == 0) {
                        // Resetting the rate to 0.0 makes the next load show mode 0 again, since
                        // setView treats a zero rate floor that way.
                        investApr = 0.0;
                        viewHolder.auto_invest_tv_apr.setText(getResources().getStringArray(R.array.auto_invest_apr_type)[0]);
                        viewHolder.auto_invest_rl_apr_one.setVisibility(View.VISIBLE);
                        viewHolder.auto_invest_ll_apr_two.setVisibility(View.GONE);
                    } else if (investAprP == 1) {
                        viewHolder.auto_invest_et_apr.setFocusable(true);
                        viewHolder.auto_invest_et_apr.requestFocus();
                        viewHolder.auto_invest_et_apr.setSelection(viewHolder.auto_invest_et_apr.getText().toString().length());
                        viewHolder.auto_invest_rl_apr_one.setVisibility(View.GONE);
                        viewHolder.auto_invest_ll_apr_two.setVisibility(View.VISIBLE);
                    }
                }
                dialog.dismiss();
            }
        }, value);
    }

    /**
     * Identifies the picker the shared dialog is serving at the moment.
     */
    private enum SelectType {
        MONEY, TIME, TIMEMIN, TIMEMAX, APR;
    }

    /**
     * 将页面数据显示
     */
    private void setView() {
        // Copies the loaded settings into the working fields, so a form left unchanged saves the
        // same values back.
        investEnable = bean.isEnable();
        investMoneyP = bean.getTenderStyle();
        investApr = bean.getAprDown();
        investMoneyMax = bean.getMax();
        investMoneyMin = bean.getMin();
        investTimeMinP = bean.getTimelimitDown();
        investTimeMaxP = bean.getTimelimitUp();
        investMoney = bean.getMoney();
        if (bean.getStyle() != null) {
            style = new StringBuffer(bean.getStyle());
        } else {
            style = new StringBuffer("");
        }
        if (bean.getTenderStyle() == 1) {
            viewHolder.auto_invest_tv_money.setText(getResources().getStringArray(R.array.auto_invest_money_type)[0]);
            viewHolder.auto_invest_rl_money_one.setVisibility(View.VISIBLE);
            viewHolder.auto_invest_ll_money_two.setVisibility(View.GONE);
            viewHolder.auto_invest_ll_money_thrid.setVisibility(View.GONE);
        } else if (bean.getTenderStyle() == 2) {
            viewHolder.auto_invest_et_money.setText("" + investMoney);
            viewHolder.auto_invest_rl_money_one.setVisibility(View.GONE);
            viewHolder.auto_invest_ll_money_two.setVisibility(View.VISIBLE);
            viewHolder.auto_invest_ll_money_thrid.setVisibility(View.GONE);
        } else if (bean.getTenderStyle() == 3) {
            viewHolder.auto_invest_et_money_max.setText("" + investMoneyMax);
            viewHolder.auto_invest_et_money_min.setText("" + investMoneyMin);
            viewHolder.auto_invest_rl_money_one.setVisibility(View.GONE);
            viewHolder.auto_invest_ll_money_two.setVisibility(View.GONE);
            viewHolder.auto_invest_ll_money_thrid.setVisibility(View.VISIBLE);
        }
        // A rate floor of 0 is shown as the first rate option; any other value switches to custom
        // mode and fills the text field.
        if (bean.getAprDown() == 0) {
            investApr = 0.0;
            investAprP = 0;
            viewHolder.auto_invest_tv_apr.setText(getResources().getStringArray(R.array.auto_invest_apr_type)[0]);
            viewHolder.auto_invest_rl_apr_one.setVisibility(View.VISIBLE);
            viewHolder.auto_invest_ll_apr_two.setVisibility(View.GONE);
        } else {
            investAprP = 1;
            viewHolder.auto_invest_rl_apr_one.setVisibility(View.GONE);
            viewHolder.auto_invest_ll_apr_two.setVisibility(View.VISIBLE);
            viewHolder.auto_invest_et_apr.setText("" + bean.getAprDown());
        }
        // Both term limits at 0 mean term mode 0. Otherwise the raw limits are shown, and the
        // bound fields keep the server values instead of dialog indices.
        if (bean.getTimelimitUp() == 0 && bean.getTimelimitDown() == 0) {
            investTimeP = 0;
            viewHolder.auto_invest_tv_time.setText(getResources().getStringArray(R.array.auto_invest_time_type)[0]);
            viewHolder.auto_invest_rl_time_one.setVisibility(View.VISIBLE);
            viewHolder.auto_invest_ll_time_two.setVisibility(View.GONE);
        } else {
            investTimeP = 1;
            viewHolder.auto_invest_rl_time_one.setVisibility(View.GONE);
            viewHolder.auto_invest_ll_time_two.setVisibility(View.VISIBLE);
            viewHolder.auto_invest_tv_time_max.setText("" + bean.getTimelimitUp());
            viewHolder.auto_invest_tv_time_min.setText("" + bean.getTimelimitDown());
        }
        // Matches each code anywhere in the loaded string, so "1,3" checks the first and third
        // boxes. Boxes are only ever checked here, never cleared.
        if (style.indexOf("1") >= 0) {
            viewHolder.auto_invest_cb_one.setChecked(true);
        }
        if (style.indexOf("2") >= 0) {
            viewHolder.auto_invest_cb_two.setChecked(true);
        }
        if (style.indexOf("3") >= 0) {
            viewHolder.auto_invest_cb_third.setChecked(true);
        }
    }

    /**
     * 保存数据
     */
    private void saveAuto() {
        // Enable is always sent as 1. Every working field is sent whatever mode is active, so, for
        // example, the min and max go along even in single-amount mode.
        SAutoInvestBean bean = new SAutoInvestBean();
        bean.setEnable(1);
        bean.setAprDown(investApr);
        bean.setMax(investMoneyMax);
        bean.setMin(investMoneyMin);
        bean.setTimelimitDown(investTimeMinP);
        bean.setTimelimitUp(investTimeMaxP);
        bean.setMoney(investMoney);
        bean.setTenderStyle(investMoneyP);
        // Drops the trailing comma added by the commit handler: "1,3," becomes "1,3".
        if(style.toString().length()>0) {
            bean.setStyle(style.toString().substring(0, style.length() - 1));
        }
        // For settings that are already enabled, the modify request is posted directly; on success
        // the activity is popped and a toast is shown.
        if (investEnable) {
            NetUtils.send("auto/modify.html", bean, new EasyRequset(getActivity()) {

                @Override
                protected void onData(JSONObject data) throws JSONException {
                    Intent intent = new Intent();
                    ActivityUtils.pop(getActivity(), intent);
                    AppTools.toast(getString(R.string.auto_invest_toast11));
                }
            });
        } else {
            // Otherwise the same settings are encoded into the modify URL and opened in a web page
            // titled with the screen title.
            Intent intent = new Intent();
            intent.putExtra("title", getString(R.string.auto_invest_title));
            intent.putExtra("url", NetUtils.setWebUrl("auto/modify.html", bean));
            ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent);
        }
    }

    /**
     * 初始化自动投标
     */
    private void initAuto() {
        STokenBean tokenBean = new STokenBean();
        // Sends only the token bean; the response is mapped to RAutoInvestBean with Gson, then
        // shown by setView.
        NetUtils.send("auto/detail.html", tokenBean, new EasyRequset(getActivity()) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                Gson gson = new Gson();
                bean = gson.fromJson(data.toString(), RAutoInvestBean.class);
                setView();
            }
        });
    }

    @Override
    public void onResume() {
        // Reloading on every resume, including a return from the web page, keeps the form in step
        // with the server.
        super.onResume();
        initAuto();
    }
}
