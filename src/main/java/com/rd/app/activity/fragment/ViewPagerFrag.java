/*
 * Full-screen image viewer. It reads a list of image URLs and a start position from the host
 * activity's intent and builds one zoomable PhotoView per URL. A ViewPager pages through them
 * under an "n of total" caption. A progress dialog shown at start is dismissed when an image load
 * finishes or when building a view throws. Images load through the app's own ImageLoader
 * singleton; a Volley request queue is created in init and stopped in onDestroy.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.rd.act.adapter.MyPagerAdapter;
import com.rd.app.customview.zoomin.PhotoView;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_viewpager;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFrag extends BasicFragment<Frag_viewpager> {

	private List<View> views = new ArrayList<View>();
	/**
	 * LruCache's default sizing counts entries, so this holds up to 20 bitmaps keyed by URL.
	 */
	final LruCache<String,Bitmap> mImageCache = new LruCache<String,Bitmap>(20);
	ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {
		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			mImageCache.put(url, bitmap);
		}
		@Override
		public Bitmap getBitmap(String url) {
			return mImageCache.get(url);
		}
	};
	private List<String> images;
	private int position;
	
	RequestQueue mRequestQueue;

    private Dialog progressDialog;


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	protected void init() {
        // The dialog must exist before initView runs, because getImageView's callbacks and catch
        // block dismiss it.
        progressDialog =  dia.getProgressDialog(getActivity(),getString(R.string.dialog_msg));
        progressDialog.show();

		initBarView();

		mRequestQueue = Volley.newRequestQueue(getActivity());

		// Must be non-null, since initView calls images.size() immediately.
		images = getActivity().getIntent().getStringArrayListExtra("images");

		
		position = getActivity().getIntent().getIntExtra("position", 0);
		
		initView();
	}

	private void initBarView() {
		 setHeader(true, "查看图片", null);
	}

	private void initView() {
		viewHolder.view_tabPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The caption is 1-based: page index 0 of 5 images reads as image 1 of 5.
				viewHolder.viewpager_tv.setText("第" + (position + 1) + "张，共"+images.size()+"张");
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		viewHolder.viewpager_tv.setText("第" + 1 + "张，共"+images.size()+"张");
		
		// One view per URL, in list order, so each pager index equals its URL's list index.
		for (int index = 0; index < images.size(); index++) {
			PhotoView view = getImageView(images.get(index));
			views.add(view);
		}
		
		MyPagerAdapter adapter = new MyPagerAdapter(views);
		viewHolder.view_tabPager.setAdapter(adapter);
		viewHolder.view_tabPager.setCurrentItem(position);
		
	}
	
	private PhotoView getImageView(String url) {

		PhotoView imageView = new PhotoView(getActivity());
		// A minimum scale of 1.0 stops the user zooming out below the initial size.
		imageView.setMinimumScale(1.0f);
		try {

				com.rd.app.utils.ImageLoader loader = com.rd.app.utils.ImageLoader.getInstances(getActivity());

				if(url.contains("http")){
				}
				// Whichever image finishes first dismisses the dialog; the isShowing check makes
				// later callbacks no-ops.
				loader.DisplayImage(url, imageView, new com.rd.app.utils.ImageLoader.OnImageLoaderListener() {
					@Override
					public void onFinishedImageLoader(ImageView imageView, Bitmap bitmap)
					{
                        if(progressDialog.isShowing()){progressDialog.dismiss();}
					}
				});

		} catch (Exception e) {
			// Any exception while setting up the load shows the default drawable. A null url, for
			// example, makes url.contains throw.
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.banner_default));
			if(progressDialog.isShowing()){progressDialog.dismiss();}
		}
		return imageView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The queue is created in init, so onDestroy assumes init ran.
		mRequestQueue.stop();
	}


}
