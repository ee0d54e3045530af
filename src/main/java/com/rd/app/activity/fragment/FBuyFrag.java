/*
 * Lets the user buy copies of a flow project. Project parameters come from the launching intent,
 * and on every resume the code fetches "invest/toInvestFlowProject.html" for the available balance
 * and a session id. A text watcher turns the typed copy count into the payment and the expected
 * earnings, and caps the count at the remaining copies. The commit button checks the count against
 * the minimum and remaining copies, then either offers a recharge when the payment exceeds the
 * balance or opens a web page that performs the investment. When that page returns, this activity
 * is popped.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.r.RToFlowInvestBean;
import com.rd.app.bean.s.SDoFlowInvestBean;
import com.rd.app.bean.s.SFlowDetailBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.MathUtils;
import com.rd.core.view.self.popup.AppDialog;
import com.rd.core.view.self.popup.PayDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Do_flow_invest;

import org.json.JSONException;
import org.json.JSONObject;

public class FBuyFrag extends BasicFragment<Do_flow_invest> {

    /**
     * Project uuid from the intent, sent with both the detail request and the invest URL.
     */
    private long uuid;

    /**
     * Minimum number of copies per purchase, unless fewer copies remain.
     */
    private int start_copies;

    private int total_copies;

    /**
     * Copies already sold; the remaining count is total_copies - yes_copies.
     */
    private int yes_copies;

    /**
     * Price of one copy; payActual = each_money * copies.
     */
    private int each_money;

    private double apr;

    private String time;

    private int type;

    /**
     * Passed as true to AppTools.calculate when it equals 1.
     */
    private int is_day;

    /**
     * Read with getIntExtra, so the extra has to be stored as an int; it is widened to long here.
     */
    private long id;

    private AppDialog dialog;

    private PayDialog payDialog;

    private String inputCopies;

    /**
     * Stays null until the callHttp response arrives; until then the commit button does nothing.
     */
    private RToFlowInvestBean bean;

    /**
     * Set by the text watcher from the last non-empty input and compared with the balance on
     * commit.
     */
    private double payActual;

    private String pay_psw;

    /**
     * Taken from the response's session_id and sent along with the invest request; it is empty
     * before the first response.
     */
    private String sessionId = "";

    private static final int DECIMAL_DIGITS = 2;

    /**
     * Request code for the web-view purchase, matched in onActivityResult.
     */
    private static int REQUEST_CODE_INVEST = 1000;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Intent data = getActivity().getIntent();
        uuid = data.getLongExtra("uuid", 0);
        type = data.getIntExtra("type", 0);
        apr = data.getDoubleExtra("apr", 0);
        time = data.getStringExtra("time");
        is_day = data.getIntExtra("is_day", 0);
        id = data.getIntExtra("id", 0);
        start_copies = data.getIntExtra("start_copies", 0);
        total_copies = data.getIntExtra("total_copies", 0);
        yes_copies = data.getIntExtra("yes_copies", 0);
        each_money = data.getIntExtra("each_money", 0);

        setHeader(true, "投资", null);
        setEdittext();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so the balance and session id are refreshed when the
        // user comes back, for example from RechargeAct.
        callHttp();
    }

    private void callHttp() {
        SFlowDetailBean sBean = new SFlowDetailBean();
        sBean.setUuid(uuid);
        sBean.setId(id);

        NetUtils.send("invest/toInvestFlowProject.html", sBean, new EasyRequset(getActivity()) {
            @Override
            protected void onData(JSONObject jsonObject) throws JSONException {
                Gson gson = new Gson();
                bean = gson.fromJson(jsonObject.toString(), RToFlowInvestBean.class);
                // org.json getString throws JSONException when session_id is absent, which skips
                // the label updates below.
                sessionId = jsonObject.getString("session_id");
                getViewHolder().start_copies.setText("" + start_copies);
                // The remaining copies are computed from intent values, not from the response.
                getViewHolder().remain_copies.setText("" + (total_copies - yes_copies));
                getViewHolder().each_money.setText("" + each_money);
                getViewHolder().available_flow_balance.setText("" + bean.getUse_money() );
                getViewHolder().input_amount_edit.setHint(getString(R.string.flow_buy_hint, start_copies));
            }
        });
    }

    private void setListener() {

        getViewHolder().pay_commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputCopies = getViewHolder().input_amount_edit.getText().toString();
                // 校验输入
                if (TextUtils.isEmpty(inputCopies)) {
                    AppTools.toast("购买份数不能为空");
                    return;
                }
                // 跟起投份数已经剩余总份数在这里校验
                if (Integer.parseInt(inputCopies) < start_copies) {
                    if (start_copies <= total_copies - yes_copies) {
                        AppTools.toast("投资份数必须大于等于起投份数");
                        return;
                    } else {
                        if (Integer.parseInt(inputCopies) != total_copies - yes_copies) {
                            AppTools.toast("请购买剩余全部份数");
                            return;
                        }
                    }
                }

                if (bean == null) {
                    return;
                }
                // 数据全部校验通过后，检验账户余额
                if (payActual > bean.getUse_money()) {// 去充值
                    dialog = new AppDialog(getActivity(), R.style.dialog_style);
                    dialog.setDialogHint(getString(R.string.balance_not_enough));
                    dialog.setDialogTitle(getString(R.string.hint));
                    dialog.setDialogCanceListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }, "取消");

                    dialog.setDialogEnsuereListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ActivityUtils.push(getActivity(), RechargeAct.class);
                            dialog.dismiss();
                        }
                    }, getString(R.string.go_recharge));

                    dialog.show();
                } else {
                    // 跳转到具体项目验证页面
                    SDoFlowInvestBean sBean = new SDoFlowInvestBean();
                    sBean.setUuid(uuid);
                    sBean.setId(id);
                    sBean.settCopies(Integer.parseInt(inputCopies));
                    sBean.setSession_id(sessionId);

                    Intent intent = new Intent();
                    intent.putExtra("title", "购买");
                    intent.putExtra("url", NetUtils.setWebUrl("invest/doInvestFlowProject.html", sBean));
                    // The result comes back through onActivityResult with REQUEST_CODE_INVEST.
                    ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent, REQUEST_CODE_INVEST);

                }
            }
        });

        getViewHolder().minus_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputString = getViewHolder().input_amount_edit.getText().toString();
                if (!TextUtils.isEmpty(inputString)) {
                    int copies = Integer.parseInt(inputString);
                    // Decrementing stops at 0 and is not held at start_copies here.
                    if (copies > 0) {
                        copies--;
                        getViewHolder().input_amount_edit.setText(String.valueOf(copies));
                    }
                }
            }
        });

        getViewHolder().plus_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputString = getViewHolder().input_amount_edit.getText().toString();
                // An empty field jumps straight to the minimum copy count.
                if (TextUtils.isEmpty(inputString)) {
                    getViewHolder().input_amount_edit.setText("" + start_copies);
                    return;
                }
                // There is no upper bound here; the text watcher caps the value at the remaining
                // copies.
                int copies = Integer.parseInt(getViewHolder().input_amount_edit.getText().toString());
                copies++;
                getViewHolder().input_amount_edit.setText(String.valueOf(copies));
            }
        });
    }

    private void setEdittext() {
        getViewHolder().input_amount_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field resets both amounts to "0.00" and shows the unclicked plus and
                // minus icons.
                if (TextUtils.isEmpty(s.toString())) {
                    getViewHolder().earning_money.setText("0.00");
                    getViewHolder().pay_actual.setText("0.00");
                    getViewHolder().minus_iv.setImageResource(R.drawable.zr_minus_unclicked);
                    getViewHolder().plus_iv.setImageResource(R.drawable.zr_plus_unclicked);
                    return;
                }
                int copies = Integer.parseInt(s.toString());
                // For example, each_money 100 and 3 copies give a payActual of 300.
                payActual = each_money * copies;
                double earning = AppTools.calculate(String.valueOf(apr), time, String.valueOf(payActual), type, is_day == 1);

                getViewHolder().earning_money.setText(MathUtils.getNumberString(earning));
                getViewHolder().pay_actual.setText(String.valueOf(payActual));
                getViewHolder().minus_iv.setImageResource(R.drawable.zr_minus_clicked);
                getViewHolder().plus_iv.setImageResource(R.drawable.zr_plus_clicked);
                int remain_copies = total_copies - yes_copies;
                // Capping calls setText, which fires afterTextChanged again with the capped value
                // and recomputes the amounts; with 8 remaining and 12 typed, the field becomes 8
                // and the payment 800.
                if (copies > remain_copies) {
                    getViewHolder().input_amount_edit.setText(String.valueOf(remain_copies));
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for this request pops the activity, handing back the intent that
        // launched it.
        if (requestCode == REQUEST_CODE_INVEST) {
            ActivityUtils.pop(getActivity(), getActivity().getIntent());
        }
    }
}
