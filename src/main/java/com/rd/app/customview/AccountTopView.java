/*
 * Shows a static account header: total, earnings, avatar, user name and a message icon, all filled
 * once from a single list of strings passed to setValueList. The host wires clicks on the avatar
 * and message icon through two setters. It reaches the switch icon and the two container layouts
 * through getters.
 */
package com.rd.app.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.app.utils.ImageLoader;
import com.rd.hjs.R;

import java.util.List;

@SuppressLint("NewApi")
public class AccountTopView extends LinearLayout {
	private RoundImageView rivHead;
	private TextView tvTotal;
	private TextView tvEarningTotal;
	private TextView tvEarningToday;
	private ImageView ivMsg;
	private ImageView ivSwitch;
	private TextView tvUserName;
	
	private List<String> valueList;
	private LinearLayout llEarning;
	private LinearLayout llSwitch;
	private Context context;

	public AccountTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context, this);
	}
	public AccountTopView(Context context) {
		super(context);
		this.context = context;
		init(context, this);
	}
	public AccountTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context, this);
	}
	/**
	 * The v argument is not used; the layout is always inflated into this view.
	 */
	private void init(Context context, View v) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		inflater.inflate(R.layout.view_account_top, this);
		rivHead = (RoundImageView) findViewById(R.id.account_riv_head);
		tvUserName = (TextView) findViewById(R.id.account_tv_user_name);
		ivMsg = (ImageView) findViewById(R.id.account_iv_msg);
		ivSwitch = (ImageView) findViewById(R.id.account_iv_switch);
		tvTotal = (TextView) findViewById(R.id.account_tv_total);
		tvEarningTotal = (TextView) findViewById(R.id.earnings_tv_total);
		tvEarningToday = (TextView) findViewById(R.id.earnings_tv_today);
		
		llEarning = (LinearLayout) findViewById(R.id.account_ll_earning);
		llSwitch = (LinearLayout) findViewById(R.id.account_ll_switch);
	}
	
	/**
	 * Expects at least six entries in a fixed order: 0 tvTotal, 1 tvEarningTotal, 2
	 * tvEarningToday, 3 the image source ImageLoader loads into rivHead, 4 tvUserName, 5 a message
	 * flag that picks the plain icon only when it is exactly "0". Fewer entries throw
	 * IndexOutOfBoundsException.
	 */
	private void setData() {
		tvTotal.setText(valueList.get(0));
		tvEarningTotal.setText(valueList.get(1));
		tvEarningToday.setText(valueList.get(2));
		ImageLoader.getInstances(context).stub_id=R.drawable.default_tx;	
		ImageLoader.getInstances(context).DisplayImage(valueList.get(3), rivHead, true);	
		tvUserName.setText(valueList.get(4));
		if("0".equals(valueList.get(5))){
			ivMsg.setImageResource(R.drawable.account_xxzx);
		}else{
			ivMsg.setImageResource(R.drawable.account_xxzxts);
		}
	}

	public void setValueList(List<String> valueList) {
		this.valueList = valueList;
		setData();
	}
	
	/**
	 * These getters return the cached child views themselves, so changes a caller makes act on the
	 * displayed header directly.
	 */
	public ImageView getIvSwitch() {
		return ivSwitch;
	}
	
	public LinearLayout getLlEarning() {
		return llEarning;
	}

	public void setRivHeadClick(OnClickListener onClickListener) {
		rivHead.setOnClickListener(onClickListener);
	}

	public void setIvMsg(OnClickListener onClickListener) {
		ivMsg.setOnClickListener(onClickListener);
	}

	public LinearLayout getLlSwitch() {
		return llSwitch;
	}

}
