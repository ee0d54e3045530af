/*
 * Fills a banner page with an image view stretched to fit, loading the bean's pic_path through
 * Universal Image Loader. createView stores the view that UpdateUI then fills, so each holder
 * serves one page.
 */
package com.rd.app.customview.three.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.app.bean.r.RBanerBean;
import com.rd.hjs.R;

/**
 * 网络图片轮播页
 */
public class NetworkImageHolderView implements CBPageAdapter.Holder<RBanerBean> {
	private ImageView imageView;

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, RBanerBean data) {
		// The default banner drawable is shown until the loader delivers the image.
		imageView.setImageResource(R.drawable.banner_default);
		ImageLoader.getInstance().displayImage(data.getPic_path(), imageView);
	}
}
