/* Stand-in for the guide library's SinglePage: one guide page, either a full-screen picture or a fragment of its own. */
package com.chechezhi.ui.guide;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

public class SinglePage {

	/** 整页显示的图片 */
	public Drawable mBackground;
	/** 自定义内容 */
	public Fragment mCustomFragment;
}
