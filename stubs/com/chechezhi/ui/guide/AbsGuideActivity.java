/* Stand-in for the guide library's AbsGuideActivity: pages through the guide pages in a ViewPager with a row of dots. */
package com.chechezhi.ui.guide;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsGuideActivity extends FragmentActivity {

	private List<SinglePage> mPages;
	private List<ImageView> mDots = new ArrayList<ImageView>();
	private Bitmap mDotDefault;
	private Bitmap mDotSelected;

	/** 引导页内容 */
	public abstract List<SinglePage> buildGuideContent();

	/** 未选中的指示点 */
	public abstract Bitmap dotDefault();

	/** 选中的指示点 */
	public abstract Bitmap dotSelected();

	/** ViewPager的id */
	public abstract int getPagerId();

	/** 是否绘制指示点 */
	public abstract boolean drawDot();

	/** 进入应用 */
	public abstract void entryApp();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPages = buildGuideContent();

		FrameLayout root = new FrameLayout(this);
		ViewPager pager = new ViewPager(this);
		pager.setId(getPagerId());
		root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		if (drawDot()) {
			mDotDefault = dotDefault();
			mDotSelected = dotSelected();
			float density = getResources().getDisplayMetrics().density;
			LinearLayout dots = new LinearLayout(this);
			dots.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < mPages.size(); i++) {
				ImageView dot = new ImageView(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.leftMargin = lp.rightMargin = (int) (5 * density);
				dots.addView(dot, lp);
				mDots.add(dot);
			}
			FrameLayout.LayoutParams dotsLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			dotsLp.bottomMargin = (int) (30 * density);
			root.addView(dots, dotsLp);
			selectDot(0);
		}
		setContentView(root);

		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				SinglePage page = mPages.get(position);
				if (page.mCustomFragment != null) {
					return page.mCustomFragment;
				}
				return PageFragment.newInstance(position);
			}

			@Override
			public int getCount() {
				return mPages.size();
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
	}

	private void selectDot(int position) {
		for (int i = 0; i < mDots.size(); i++) {
			mDots.get(i).setImageBitmap(i == position ? mDotSelected : mDotDefault);
		}
	}

	/**
	 * 整页显示一张图片的页面
	 */
	public static class PageFragment extends Fragment {

		private static final String POSITION = "position";

		static PageFragment newInstance(int position) {
			PageFragment fragment = new PageFragment();
			Bundle args = new Bundle();
			args.putInt(POSITION, position);
			fragment.setArguments(args);
			return fragment;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = new View(getActivity());
			AbsGuideActivity activity = (AbsGuideActivity) getActivity();
			int position = getArguments().getInt(POSITION);
			view.setBackgroundDrawable(activity.mPages.get(position).mBackground);
			return view;
		}
	}
}
