/*
 * Static helpers for toasts, regex checks of user input, number and date formatting,
 * expected-return calculation, request signing, network checks and paging mode.
 */
package com.rd.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.rd.app.custom.MyApplication;
import com.rd.hjs.R;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import library.PullToRefreshBase;

/**
 * 常用工具
 */
public class AppTools {

	public static void toast(String msg) {
		Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	public static boolean checkStringNoNull(String str) {
		return str != null && str.trim().length() > 0;
	}

	/** 11位手机号 */
	public static boolean checkMobile(String str) {
		// Eleven digits in total: a 1, then a digit from 3 to 9, then nine more digits.
		return str != null && str.matches("1[3-9]\\d{9}");
	}

	/** 登录密码：6-16位字母和数字 */
	public static boolean checkPwd(String str) {
		return str != null && str.matches("[A-Za-z0-9]{6,16}");
	}

	public static boolean checkEmail(String str) {
		return str != null && str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** 金额：最多两位小数 */
	public static boolean checkMoney(String str) {
		return str != null && str.matches("\\d+(\\.\\d{1,2})?");
	}

	/** 中文姓名 */
	public static boolean checkNameChese(String str) {
		// Two to fifteen characters, each a CJK ideograph in U+4E00..U+9FA5 or the middle dot.
		return str != null && str.matches("[\\u4e00-\\u9fa5·]{2,15}");
	}

	/** 金额、利率显示：保留两位小数 */
	public static String scienceTurnNum(double d) {
		// Always two decimals, e.g. 3.5 gives "3.50"; DecimalFormat rounds half-even by default.
		return new DecimalFormat("0.00").format(d);
	}

	/** 身份证号：15位数字，或18位（末位可为X） */
	public static boolean isCard(String str) {
		return str != null && str.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	/** 金额显示：去掉多余的0 */
	public static String scienceTurnNum1(double d) {
		// Up to two decimals with trailing zeros dropped, e.g. 3.5 gives "3.5" and 3.0 gives "3".
		return new DecimalFormat("0.##").format(d);
	}

	public static String saveTwoPoint(double d) {
		return new DecimalFormat("0.00").format(d);
	}

	public static String timestampTotime(long millis, String format) {
		// Builds a new formatter on each call, using the default locale and time zone.
		return new SimpleDateFormat(format).format(new Date(millis));
	}

	/**
	 * 预期收益
	 * @param apr 年利率（%）
	 * @param time 期限（月或天）
	 * @param money 投资金额
	 * @param repaymentType 还款方式：1 等额本息，其它按期付息到期还本
	 * @param isDay 期限是否按天
	 */
	public static double calculate(String apr, String time, String money, int repaymentType, boolean isDay) {
		// Inputs are parsed from strings, so text that is not a number throws
		// NumberFormatException. Day terms use amount × rate × days / 365; e.g. 10000 at 7.3% for
		// 30 days gives 60.
		double rate = Double.valueOf(apr) / 100;
		double amount = Double.valueOf(money);
		int period = Integer.valueOf(time);
		if (isDay) {
			return amount * rate * period / 365;
		}
		double monthRate = rate / 12;
		if (repaymentType == 1 && monthRate > 0) {
			double pow = Math.pow(1 + monthRate, period);
			// For equal instalments this is the monthly payment amount·r·(1+r)^n/((1+r)^n−1),
			// times n months, minus the principal, which gives total interest. A zero rate skips
			// this branch, because pow − 1 would be 0.
			return amount * monthRate * pow / (pow - 1) * period - amount;
		}
		// Otherwise simple monthly interest, e.g. 10000 at 12% for 12 months gives 10000 × 0.01 ×
		// 12 = 1200.
		return amount * monthRate * period;
	}

	/** 接口签名：md5(appkey + ts) */
	public static String httpPermission(long time) {
		try {
			// MD5 of the appkey followed by the decimal seconds, written as 32 lowercase hex
			// digits, two per byte.
			byte[] md5 = MessageDigest.getInstance("MD5").digest((BaseParam.AILC_APPKEY + time).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : md5) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			// Checked digest or encoding failures are rethrown unchecked, so callers need no try
			// block.
			throw new RuntimeException(e);
		}
	}

	/** 是否有网络，没有时提示 */
	public static boolean isConnect(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		// The toast appears only when no network is connected, and the method then returns false.
		toast(context.getString(R.string.network_err));
		return false;
	}

	/** 分页：已是最后一页时关闭上拉加载 */
	public static void closePullBottomRefresh(PullToRefreshBase<?> view, int pageSize, int page, int pageTotal) {
		// Pull-up loading stays on only while pages remain; e.g. page 3 of 3 leaves just
		// pull-down.
		view.setMode(page >= pageTotal ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
	}
}
