/*
 * Inflates a fixed account menu layout into this LinearLayout and gives the host screen one setter
 * per menu entry for attaching its own click handlers. All three constructors pass through init,
 * which inflates view_account_bottom_two with this view as parent and caches each entry's TextView
 * by id. The click setters that have a body forward to those cached views, so they work only once
 * construction has finished. The view holds no menu behaviour of its own; the host supplies every
 * listener.
 */
package com.rd.app.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.hjs.R;

import java.util.List;

/**
 * A horizontal or vertical LinearLayout container, as set by the layout XML, that owns only the
 * inflated children and the list last passed in.
 */
@SuppressLint("NewApi")
public class AccountBottomTwoView extends LinearLayout {
	private TextView tvAccountSafe;
	private TextView tvAccountBlance;
	private TextView tvTardeList;
	private TextView tvRedPacket;
	private TextView tvBank;
	private TextView tvWallet;
	private TextView tvTransfer;
	private TextView tvRecharge;
	private TextView tvWithdraw;
	private TextView tvSet;
	private List<String> valueList;
	
	public AccountBottomTwoView(Context context) {
		super(context);
		init(context, this);
	}
	
	public AccountBottomTwoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, this);
	}
	public AccountBottomTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, this);
	}

	/**
	 * Passing self as the root makes the inflater attach the layout's children directly under this
	 * LinearLayout, which is why the findViewById calls on this view can then find them; the
	 * lookups must come after the inflate call or they return null.
	 */
	private void init(Context context, AccountBottomTwoView self){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		inflater.inflate(R.layout.view_account_bottom_two, self);
		tvAccountBlance =  (TextView) findViewById(R.id.account_tv_blance);
		tvTardeList =  (TextView) findViewById(R.id.account_tv_trade);
		tvRedPacket =  (TextView) findViewById(R.id.account_tv_red_packet);
		tvBank =  (TextView) findViewById(R.id.account_tv_bank);
		tvWallet =  (TextView) findViewById(R.id.account_tv_wallet);
		tvTransfer =  (TextView) findViewById(R.id.account_tv_transfer);
		tvRecharge =  (TextView) findViewById(R.id.account_tv_recharge);
		tvWithdraw =  (TextView) findViewById(R.id.account_tv_withdraw);
		tvSet =  (TextView) findViewById(R.id.account_tv_set);

	}

	private void setData() {
	}

	/**
	 * Keeps a reference to the caller's list rather than a copy, then runs setData.
	 */
	public void setValueList(List<String> valueList) {
		this.valueList = valueList;
		setData();
	}

	public void setTvAccountSafeClick(OnClickListener onClickListener) {
	}

	/**
	 * Each of these setters forwards the listener to one cached view; passing null removes a
	 * listener set earlier on that entry.
	 */
	public void setTvAccountBlanceClick(OnClickListener onClickListener) {
		tvAccountBlance.setOnClickListener(onClickListener);
	}
	
	public void setTvTradeListClick(OnClickListener onClickListener) {
		tvTardeList.setOnClickListener(onClickListener);
	}
	
	public void setTvRedPacketClick(OnClickListener onClickListener) {
		tvRedPacket.setOnClickListener(onClickListener);
	}
	
	public void setTvBankClick(OnClickListener onClickListener) {
		tvBank.setOnClickListener(onClickListener);
	}
	
	public void setTvWalletClick(OnClickListener onClickListener) {
		tvWallet.setOnClickListener(onClickListener);
	}
	
	public void setTvTransferClick(OnClickListener onClickListener) {
		tvTransfer.setOnClickListener(onClickListener);
	}
	
	public void setTvRechargeClick(OnClickListener onClickListener) {
		tvRecharge.setOnClickListener(onClickListener);
	}
	
	public void setTvWithDrawClick(OnClickListener onClickListener) {
		tvWithdraw.setOnClickListener(onClickListener);
	}
	
	public void setTvSetClick(OnClickListener onClickListener) {
		tvSet.setOnClickListener(onClickListener);
	}

}
