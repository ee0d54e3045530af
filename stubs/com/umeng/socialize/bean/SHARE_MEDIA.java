/* Stand-in for umeng social's SHARE_MEDIA: the platforms ShareDialog shares to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, SINA, WEIXIN, WEIXIN_CIRCLE, QZONE
}
