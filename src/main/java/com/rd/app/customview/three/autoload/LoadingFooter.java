/*
 * Wraps the inflated footer layout and its text view, tracking a State whose setter also sets the
 * matching text. AutoLoadListView reads getState to decide whether a load may start. The
 * constructor calls setState(Idle) so the text is correct from the first draw.
 */
package com.rd.app.customview.three.autoload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rd.hjs.R;

/**
 * 列表底部的加载状态
 */
public class LoadingFooter {

	/**
	 * Idle 可以加载下一页，Loading 正在加载，TheEnd 没有更多了
	 */
	public enum State {
		Idle, TheEnd, Loading
	}

	private final View loadingFooter;
	private final TextView loadingText;
	private State state = State.Idle;

	public LoadingFooter(Context context) {
		// Inflated with no parent, so the list supplies the layout params when it adds the view as
		// a footer.
		loadingFooter = LayoutInflater.from(context).inflate(R.layout.loading_footer, null);
		loadingText = (TextView) loadingFooter.findViewById(R.id.textView);
		setState(State.Idle);
	}

	public View getView() {
		return loadingFooter;
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
		switch (state) {
		case Loading:
			loadingText.setText(R.string.app_list_footer_loading);
			break;
		case TheEnd:
			loadingText.setText(R.string.app_tv_no_more_data);
			break;
		// The default branch covers Idle, showing the text that more items can be loaded.
		default:
			loadingText.setText(R.string.app_list_footer_more);
			break;
		}
	}
}
