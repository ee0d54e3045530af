package com.rd.app.utils;

import java.text.DecimalFormat;

public final class MathUtils {

	public static String getNumberString(double num, String format) {
		DecimalFormat decimalFormat = new DecimalFormat(format);
		return decimalFormat.format(num);
	}
	public static String getNumberString(double num) {
		return getNumberString(num,"0.00");
	}
}
