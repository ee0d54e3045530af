/*
 * Fills a list row from a VItemBean. setData reads the bean and hands each value to one setter.
 * Together the setters set the title text and an optional left icon, toggle top spacing and line,
 * switch between two bottom arrangements, and fill the right-hand hint with or without an arrow.
 * Each setter writes straight to the injected views, so those fields must be set before any call.
 * Unlike most holders here, getRId is not final.
 */
package com.rd.hjs.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.rd.app.bean.VItemBean;
import com.rd.app.custom.MyApplication;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 更多的CellView
 */
public class Item_more extends AbstractViewHolder {

	/** 标题 */
	@ViewInject(rid = R.id.moreitem_tv_title)
	public TextView moreitem_tv_title;

	@ViewInject(rid = R.id.moreitem_tv_hint)
	public TextView moreitem_tv_hint;

	@ViewInject(rid = R.id.moreitem_bomline)
	public View moreitem_bomline;// 底部线

	@ViewInject(rid = R.id.moreitem_bompad)
	public View moreitem_bompad;// 底部缝隙

	@ViewInject(rid = R.id.moreitem_topad)
	public View moreitem_topad;// 顶部高度

	@ViewInject(rid = R.id.moreitem_topline)
	public View moreitem_topline;// 顶部线

	@ViewInject(rid = R.id.moreitem_bompadline)
	public View moreitem_bompadline;// 底线

	@Override
	public int getRId() {
		return R.layout.item_more;
	}

	/**
	 * vitembean must not be null. The setters touch separate views or properties, so their order
	 * does not change the result.
	 */
	public void setData(VItemBean vitembean) {
		setTextDraw(vitembean.getDrawImageId());
		this.setTitle(vitembean.getTitle());
		setBottom(vitembean.isBottom());
		setTop(vitembean.isTop());
		setRightText(vitembean.getRightText(), vitembean.isArrow());
	}

	/**
	 * 设置往左边的drawabless图
	 * 
	 * @param resid
	 */
	public void setTextDraw(int resid) {
		// -1 means no left icon; the call then does nothing, so the title keeps whatever compound
		// drawables it already had. Any other id is placed on the left at its intrinsic size.
		if (resid != -1) { // 过滤往左边的图标
			Drawable drawable=MyApplication.getInstance().getResources().getDrawable(resid);
			moreitem_tv_title.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null, null);
		}
	}

	/**
	 * 设置文字
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		moreitem_tv_title.setText(title);
	}

	/**
	 * 设置顶部高度
	 * 
	 * @param top
	 */
	public void setTop(boolean top) {
		// Top pad and top line always change together.
		if (top) {
			moreitem_topad.setVisibility(View.VISIBLE);
			moreitem_topline.setVisibility(View.VISIBLE);
		} else {
			moreitem_topad.setVisibility(View.GONE);
			moreitem_topline.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置bottom
	 * 
	 * @param bottom
	 */
	public void setBottom(boolean bottom) {
		// The two bottom styles are exclusive: true shows line and gap and hides bompadline, false
		// hides both and shows bompadline instead.
		if (bottom) {
			moreitem_bomline.setVisibility(View.VISIBLE);
			moreitem_bompad.setVisibility(View.VISIBLE);
			moreitem_bompadline.setVisibility(View.GONE);
		} else {
			moreitem_bomline.setVisibility(View.GONE);
			moreitem_bompad.setVisibility(View.GONE);
			moreitem_bompadline.setVisibility(View.VISIBLE);
		}
	}

	public void setRightText(String hint, boolean arrow) {
		// A null hint skips the whole block, leaving the hint text and its drawable as they were;
		// otherwise arrow chooses between arrow_right on the right and no drawables.
		if (hint != null) {
			moreitem_tv_hint.setText(hint);
			if (arrow) {
				Drawable drawable=MyApplication.getInstance().getResources().getDrawable(R.drawable.arrow_right);
				moreitem_tv_hint.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable, null);
			}else {
				moreitem_tv_hint.setCompoundDrawablesWithIntrinsicBounds(null,null,null, null);
				
			}
		}
	}

}
