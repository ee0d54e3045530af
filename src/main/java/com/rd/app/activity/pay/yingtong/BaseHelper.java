/*
 * Parses a payment result string into a JSONObject, returning an empty object when parsing fails.
 */
package com.rd.app.activity.pay.yingtong;

import org.json.JSONObject;

/**
 * 支付结果的解析
 */
public class BaseHelper {

	/**
	 * 支付结果（JSON字符串）转为JSONObject，格式不对时返回空对象
	 */
	public static JSONObject string2JSON(String str) {
		try {
			return new JSONObject(str);
		} catch (Exception e) {
			// A malformed string and any other exception both yield an empty object, so callers
			// cannot tell a failure from an empty result.
			return new JSONObject();
		}
	}
}
