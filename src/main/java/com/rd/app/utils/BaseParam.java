package com.rd.app.utils;

/**
 * 全局参数
 */
public class BaseParam {
	/** 平台服务器地址 */
	public static final String URL_HOST = "http://127.0.0.1:18086/";
	/** 接口访问的appkey */
	public static final String AILC_APPKEY = "hjs_android";
	/** SharedPreferences文件名 */
	public static final String APP = "hjs";
	/** 首页Fragment的tag */
	public static final String FRAGMENT_NAME = "home";
}
