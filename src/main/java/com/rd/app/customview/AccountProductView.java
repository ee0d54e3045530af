/*
 * Shows three account figures from the view_account_product layout, filled from a list of strings
 * the host supplies. setValueList stores the list and copies its entries straight into the cached
 * TextViews without parsing them.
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

@SuppressLint("NewApi")
public class AccountProductView extends LinearLayout {
	private TextView tvInvestMentMoneyOne;
	private TextView tvWaitEarningOne;
	private TextView tvCollect;
	private TextView tvUse;
	private TextView tvNoUse;
	private List<String> valueList;
	
	public AccountProductView(Context context) {
		super(context);
		init(context, this);
	}
	
	public AccountProductView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, this);
	}
	public AccountProductView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, this);
	}

	/**
	 * The lookups follow the inflate call because the children exist only once the layout is
	 * attached under this view.
	 */
	private void init(Context context, AccountProductView self){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		inflater.inflate(R.layout.view_account_product, self);
		tvInvestMentMoneyOne =  (TextView) findViewById(R.id.tv_investment_money_one);
		tvWaitEarningOne =  (TextView) findViewById(R.id.tv_wait_earning_one);
		tvCollect =  (TextView) findViewById(R.id.account_tv_collect);
		tvUse =  (TextView) findViewById(R.id.account_tv_use);
		tvNoUse =  (TextView) findViewById(R.id.account_tv_nouse);
	}

	/**
	 * Positions are fixed: index 0 fills tvUse, 1 fills tvNoUse and 2 fills tvCollect; a list with
	 * fewer than three entries throws IndexOutOfBoundsException.
	 */
	private void setData() {
		tvUse.setText(valueList.get(0));
		tvNoUse.setText(valueList.get(1));
		tvCollect.setText(valueList.get(2));
	}

	public void setValueList(List<String> valueList) {
		this.valueList = valueList;
		setData();
	}

}
