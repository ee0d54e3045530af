/*
 * Configures the first-run guide for AbsGuideActivity with three pages: two full-page images, then
 * an EntryFragment. It uses two circle bitmaps as the normal and selected position dots and always
 * draws them. Its exit handler opens MainTabAct and closes the guide.
 */
package com.rd.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.chechezhi.ui.guide.AbsGuideActivity;
import com.chechezhi.ui.guide.SinglePage;
import com.rd.app.activity.fragment.EntryFragment;
import com.rd.hjs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideAct extends AbsGuideActivity {
	public List<SinglePage> buildGuideContent() {
		// 配置显示内容
		List<SinglePage> mGuideContent = new ArrayList<SinglePage>();
		// A new SinglePage is built for each slot, so every list entry is its own object with only
		// the field set for that page.
		SinglePage page = new SinglePage();
		// 第一页 显示图片
		page.mBackground = getResources().getDrawable(R.drawable.bg_page1);
		mGuideContent.add(page);
		// 第二页 显示图片
		page = new SinglePage();
		page.mBackground = getResources().getDrawable(R.drawable.bg_page2);
		mGuideContent.add(page);
		// 第三页 自定义内容
		page = new SinglePage();
		page.mCustomFragment = new EntryFragment();
		mGuideContent.add(page);
		return mGuideContent;
	}

	public Bitmap dotDefault() {
		return BitmapFactory.decodeResource(getResources(), R.drawable.circle);
	}

	public Bitmap dotSelected() {
		return BitmapFactory.decodeResource(getResources(), R.drawable.circle_sel);
	}

	/**
	 * Id of the layout view that holds the guide pager.
	 */
	public int getPagerId() {
		return R.id.guide_container;
	}

	/**
	 * 是否绘制指示点
	 */

	public boolean drawDot() {
		return true;
	}

	/**
	 * finish removes the guide from the back stack, so Back on the main screen does not return to
	 * it.
	 */
	public void entryApp() {
		// 跳转到主页面

		Intent mIntenet = new Intent(GuideAct.this, MainTabAct.class);
		startActivity(mIntenet);
		finish();
	}

}
