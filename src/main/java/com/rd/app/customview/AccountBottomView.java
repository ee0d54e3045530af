/*
 * Builds an account menu panel from the view_account_bottom layout, lets a host attach click
 * handlers to its entries, and shows a counter badge. Construction inflates the layout and caches
 * the child views. setValueList stores the host's list and immediately redraws the badge from its
 * first element.
 */
package com.rd.app.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.hjs.R;

import java.util.List;

@SuppressLint("NewApi")
public class AccountBottomView extends LinearLayout {
	private TextView tvBlance;
	private TextView tvTransfer;
	private TextView tvTradeList;
	private RelativeLayout rlMyRedPacket;
	private List<String> valueList;
	private TextView tvNum;
	private TextView tvInvite;
	
	public AccountBottomView(Context context) {
		super(context);
		init(context, this);
	}
	
	public AccountBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, this);
	}
	public AccountBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, this);
	}

	private void init(Context context, AccountBottomView self){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		inflater.inflate(R.layout.view_account_bottom, self);
		tvBlance =  (TextView) findViewById(R.id.account_tv_blance);
		tvTransfer =  (TextView) findViewById(R.id.account_tv_transfer);
		tvTradeList =  (TextView) findViewById(R.id.account_tv_trade_list);
		rlMyRedPacket =  (RelativeLayout) findViewById(R.id.account_rl_my_redpacket);
		tvNum =  (TextView) findViewById(R.id.account_tv_num);
		tvInvite =  (TextView) findViewById(R.id.account_tv_invite);
	}

	/**
	 * The first element must be a decimal integer string: "0" hides the badge with GONE, so it
	 * takes no space, while "3" shows it with the text 3. A null or non-numeric entry makes
	 * Integer.parseInt throw NumberFormatException, and an empty list throws
	 * IndexOutOfBoundsException.
	 */
	private void setData() {
		if(Integer.parseInt(valueList.get(0))==0) {
			tvNum.setVisibility(View.GONE);
		} else {
			tvNum.setVisibility(View.VISIBLE);
			tvNum.setText(valueList.get(0));
		}
	}

	public void setValueList(List<String> valueList) {
		this.valueList = valueList;
		setData();
	}

	public void setBlanceClick(OnClickListener blanceClick) {
		tvBlance.setOnClickListener(blanceClick);
	}
	
	public void setTransferClick(OnClickListener transferClick) {
		tvTransfer.setOnClickListener(transferClick);
	}
	
	public void setTradeListClick(OnClickListener tradeListClick) {
		tvTradeList.setOnClickListener(tradeListClick);
	}
	
	/**
	 * The red packet entry is a RelativeLayout rather than a TextView, so the whole row takes the
	 * click.
	 */
	public void setMyRedPacketClick(OnClickListener myRedPacketClick) {
		rlMyRedPacket.setOnClickListener(myRedPacketClick);
	}

	public void setInviteClick(OnClickListener inviteClick) {
		tvInvite.setOnClickListener(inviteClick);
	}
}
