/*
 * Extends ListView with a LoadingFooter row and calls OnLoadNextListener once the last row comes
 * into view. The footer state acts as the guard: a load starts only from Idle and switches to
 * Loading before the callback, so the caller must later call setState with Idle after a page
 * arrives, or TheEnd when none remain, before another load can fire.
 */
package com.rd.app.customview.three.autoload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到底部时自动加载下一页的ListView
 */
public class AutoLoadListView extends ListView {

	/**
	 * 加载下一页
	 */
	public interface OnLoadNextListener {
		void onLoadNext();
	}

	private LoadingFooter loadingFooter;
	private OnLoadNextListener onLoadNextListener;

	public AutoLoadListView(Context context) {
		super(context);
		init(context);
	}

	public AutoLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		loadingFooter = new LoadingFooter(context);
		// The footer is added with no data and as not selectable, so tapping it does not act as a
		// list item click.
		addFooterView(loadingFooter.getView(), null, false);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Ignores scrolls while a load is running or after TheEnd, so one reach of the
				// bottom triggers one callback.
				if (loadingFooter.getState() != LoadingFooter.State.Idle)
					return;
				// 列表里只有头尾时不算
				if (totalItemCount <= getHeaderViewsCount() + getFooterViewsCount())
					return;
				// totalItemCount includes headers and footer; e.g. first 10, visible 5, total 15
				// means the footer row is on screen.
				if (firstVisibleItem + visibleItemCount >= totalItemCount && onLoadNextListener != null) {
					loadingFooter.setState(LoadingFooter.State.Loading);
					onLoadNextListener.onLoadNext();
				}
			}
		});
	}

	public void setOnLoadNextListener(OnLoadNextListener listener) {
		this.onLoadNextListener = listener;
	}

	public void setState(LoadingFooter.State state) {
		loadingFooter.setState(state);
	}
}
