/*
 * Displays an account header (avatar, name, message icon, total and earnings) and animates the
 * total counting up to its final amount. setValueList stores the host's string list and runs
 * setData, which picks a starting earnMoney from the total's size, restarts the single animator
 * built in init and fills the other fields. On each frame the update listener reads the same list
 * and earnMoney and adds a step sized by the total. Once the sum passes the total, it clamps to
 * the total and clears canAnimator, so later frames leave the text alone.
 */
package com.rd.app.customview;

import android.animation.ValueAnimator;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("NewApi")
public class AccountTopTwoView extends LinearLayout {
	private RoundImageView rivHead;
	private ImageView ivSwitch;
	private ImageView ivMsg;
	private TextView tvTotal;
	private TextView tvEarningTotal;
	private TextView tvEarningToday;
	private TextView tvName;
	
	private boolean isAnimator = true;
	private boolean canAnimator = true;
	private List<String> valueList;
	private ValueAnimator animator;
	private BigDecimal earnMoney = new BigDecimal(0);
	private Context context;

	public AccountTopTwoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context, this);
	}
	public AccountTopTwoView(Context context) {
		super(context);
		this.context = context;
		init(context, this);
	}
	public AccountTopTwoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context, this);
	}
	private void init(Context context, View v) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		inflater.inflate(R.layout.view_account_top_two, this);
		rivHead = (RoundImageView) findViewById(R.id.account_riv_head);
		ivSwitch = (ImageView) findViewById(R.id.account_iv_switch);
		ivMsg = (ImageView) findViewById(R.id.account_iv_msg);
		tvTotal = (TextView) findViewById(R.id.account_tv_total);
		tvEarningTotal = (TextView) findViewById(R.id.account_tv_earnings_total);
		tvEarningToday = (TextView) findViewById(R.id.account_tv_earnings_today);
		tvName = (TextView) findViewById(R.id.account_tv_name);


		isAnimator = false;
		earnMoney = new BigDecimal(0);
		// The 0 to 100 float animation over 3000 ms serves only as a frame clock; the listener
		// never reads the animated value and adds a fixed step per frame instead.
		animator = ValueAnimator.ofFloat(0, 100);
		animator.setDuration(3000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if(canAnimator) {
					BigDecimal total = new BigDecimal(valueList.get(0));
					System.out.println("total.doubleValue()---------->"+total.doubleValue());;
					System.out.println("earnmoney----->" + String.valueOf(earnMoney));
					// The step grows with the total: for a total of 250, setData starts at 100 and
					// each frame adds 8, so the text reads 108.00, 116.00 and so on.
					if(total.doubleValue()<100){
						earnMoney = earnMoney.add(new BigDecimal(2));
					}else if(total.doubleValue()<500){
						earnMoney = earnMoney.add(new BigDecimal(8));
					}else if(total.doubleValue()<1000){
						earnMoney = earnMoney.add(new BigDecimal(18));
					}else if(total.doubleValue()<10000){
						earnMoney = earnMoney.add(new BigDecimal(180));
					}else if(total.doubleValue()<100000){
						earnMoney = earnMoney.add(new BigDecimal(1881));
					}else if(total.doubleValue()<1000000){
						earnMoney = earnMoney.add(new BigDecimal(18345));
					}else if(total.doubleValue()<10000000){
						earnMoney = earnMoney.add(new BigDecimal(183456));
					}else if(total.doubleValue()<100000000){
						earnMoney = earnMoney.add(new BigDecimal(1834567));
					}else{
						earnMoney = earnMoney.add(new BigDecimal(18345678));
					}
				System.out.println("earnMoney======>"+String.valueOf(earnMoney));
				// compareTo returns 1 only when earnMoney is strictly greater, so for a total of
				// 250 the sum 252 is replaced by 250 and shown as 250.00; the rest of the 3000 ms
				// run then changes nothing.
				if(earnMoney.compareTo(total)==1){
					canAnimator = false;
					earnMoney = total;
				}
				tvTotal.setText("" + scienceTurnNum(earnMoney.doubleValue()));
				}
				

			}
		});
	}

	private void setData() {
		// The count-up starts only when the first entry is neither null nor empty, and that entry
		// must parse as a BigDecimal or its constructor throws NumberFormatException; otherwise
		// earnMoney stays 0 and tvTotal keeps its earlier text.
		earnMoney = new BigDecimal(0);
		if(valueList.get(0)!=null&&!"".equals(valueList.get(0))){
			BigDecimal total = new BigDecimal(valueList.get(0));
			if(total.doubleValue()<10){
				earnMoney = new BigDecimal(1);
			}else if(total.doubleValue()<100){
				earnMoney = new BigDecimal(10);
			}else if(total.doubleValue()<500){
				earnMoney = new BigDecimal(100);
			}else if(total.doubleValue()<1000){
				earnMoney = new BigDecimal(500);
			}else if(total.doubleValue()<10000){
				earnMoney = new BigDecimal(1000);
			}else if(total.doubleValue()<100000){
				earnMoney = new BigDecimal(5000);
			}else if(total.doubleValue()<1000000){
				earnMoney = new BigDecimal(50000);
			}else if(total.doubleValue()<10000000){
				earnMoney = new BigDecimal(1000000);
			}else if(total.doubleValue()<100000000){
				earnMoney = new BigDecimal(10000000);
			}else{
				earnMoney = new BigDecimal(1000000);
			}
			
			System.out.println("setData earnMoney----->"+earnMoney);
			// This is set back to true because an earlier run may have cleared it after reaching
			// its total.
			canAnimator = true;
			 
			 animator.start();
		}
		ImageLoader.getInstances(context).stub_id=R.drawable.default_tx;	
		ImageLoader.getInstances(context).DisplayImage(valueList.get(1), rivHead, true);
		tvName.setText(valueList.get(2));
		// Index 3 is a flag string: exactly "0" selects the plain message icon, and any other
		// value, null included, selects account_xxzxts.
		if("0".equals(valueList.get(3))){
			ivMsg.setImageResource(R.drawable.account_xxzx);
		}else{
			ivMsg.setImageResource(R.drawable.account_xxzxts);
		}
		tvEarningTotal.setText(valueList.get(4));
		tvEarningToday.setText(valueList.get(5));
	}

	public void setValueList(List<String> valueList) {
		this.valueList = valueList;
		setData();
	}

	public void setRivHeadClick(OnClickListener onClickListener) {
		rivHead.setOnClickListener(onClickListener);
	}

	public void setIvMsgClick(OnClickListener onClickListener) {
		ivMsg.setOnClickListener(onClickListener);
	}

	public ImageView getIvSwitch() {
		return ivSwitch;
	}
	/**
	 * Formats with exactly two decimals, so 1881.0 becomes 1881.00; the decimal separator follows
	 * the default locale.
	 */
	public String scienceTurnNum(Double d) {
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(d);
	}

}
