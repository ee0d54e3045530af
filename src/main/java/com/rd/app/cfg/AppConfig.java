package com.rd.app.cfg;

import com.rd.app.utils.BaseParam;

/**
 * 应用配置
 */
public class AppConfig {
	/** 服务器地址，与BaseParam.URL_HOST为同一设置 */
	public static final String URL_HOST = BaseParam.URL_HOST;
}
