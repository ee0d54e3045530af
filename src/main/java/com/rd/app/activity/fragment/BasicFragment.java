/*
 * Base fragment that adds Gson-backed arguments, a once-per-second update tick and reflective
 * header setup on top of AbstractFragment. onCreate starts a Handler loop that re-posts run every
 * second until onDestroy. run calls update only between onResume and onPause. addArguments stores
 * objects as JSON strings in the argument Bundle, and the getArguments overloads read them back
 * using the same key scheme. Every setHeader overload funnels into the six-argument version, which
 * finds the header views on the view holder by field name.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.fragment.AbstractFragment;
import com.rd.framework.reflection.RefException;
import com.rd.framework.reflection.RefObject;
import com.rd.framework.viewholder.IViewHolder;
import com.rd.hjs.R;

/**
 * 封装基础操作：参数传递、定时刷新、标题栏设置
 */
public class BasicFragment<T extends IViewHolder> extends AbstractFragment<T>
		implements Runnable {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A new dialog helper is made on each onCreate, but the null check starts the tick loop
		// only once per instance, with the first tick 1000 ms later.
		dia = new GetDialog();
		if (updateHandler == null) {
			updateHandler = new Handler();
			updateHandler.postDelayed(this, updateDelayMillis);
		}
	}

	/**
	 * 以class的Simple作为key，请勿用基本类型、String作为参数
	 */
	public void addArguments(Object obj) {
		String key = obj.getClass().getSimpleName();
		addArguments(key, obj);
	}

	public void addArguments(String key, Object obj) {
		try {
			// Reuses the existing argument Bundle so earlier keys survive, and makes a new one
			// only when none is set; any exception is printed and swallowed, so a failed store
			// goes unnoticed.
			Bundle b = getArguments();
			if (b == null) {
				b = new Bundle();
			}
			// Objects are kept as JSON text, so reading them back with Gson yields new instances
			// rather than the same reference.
			String value = new Gson().toJson(obj);
			b.putString(key, value);
			setArguments(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when there are no arguments, no entry under the key, or the JSON cannot be
	 * parsed into clazz.
	 */
	public <K> K getArguments(String clazzKey, Class<K> clazz) {
		try {
			Bundle bundle = getArguments();
			if (bundle != null) {
				String bStr = bundle.getString(clazzKey);
				if (bStr != null) {
					return new Gson().fromJson(bStr, clazz);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public <K> K getArguments(Class<K> clazz) {
		try {
			Bundle bundle = getArguments();
			if (bundle != null) {
				// Uses the same simple-name key as addArguments(Object): an object stored with
				// addArguments(new Foo()) is found by getArguments(Foo.class).
				String key = clazz.getSimpleName();
				String bStr = bundle.getString(key);
				if (bStr != null) {
					return new Gson().fromJson(bStr, clazz);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing only gates update; the handler keeps re-posting run while the fragment is
		// paused.
		updateStatus = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateStatus = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (updateHandler != null) {
			// Ends the loop; without this, run would keep re-posting itself after the fragment is
			// destroyed.
			updateHandler.removeCallbacks(this);
		}
	}

	public GetDialog dia;
	private final long updateDelayMillis = 1000;
	private Handler updateHandler;
	private boolean updateStatus = false;

	/**
	 * Reschedules itself after every tick whether or not update ran, so the loop lasts from
	 * onCreate until onDestroy.
	 */
	@Override
	public final void run() {
		if (updateStatus) {
			update();
		}

		if (updateHandler != null) {
			updateHandler.postDelayed(this, updateDelayMillis);
		}
	}

	/**
	 * Hook for subclasses, run on the handler about once a second while the fragment is resumed;
	 * it does nothing by default.
	 */
	public void update() {
	}
	public void setHeader(boolean isLeft, String title,final View.OnClickListener onClickListener,boolean isMain) {
		this.setHeader(isLeft, title, "", null, onClickListener, isMain);
	}
	public void setHeader(boolean isLeft, String title,final View.OnClickListener onClickListener) {
		this.setHeader(isLeft, title, "", null, onClickListener, false);
	}
	/**
	 * Passes null rather than an empty string for the right text, so the existing right text is
	 * left as it was, while the other short overloads clear it with an empty string.
	 */
	public void setHeader(boolean isLeft, String title, int iv,final View.OnClickListener onClickListener) {
		this.setHeader(isLeft, title, null, iv, onClickListener, false);
	}
	public void setHeader(boolean isLeft, String title, String toValue,final View.OnClickListener onClickListener) {
		this.setHeader(isLeft, title, toValue, null, onClickListener, false);
	}
	/**
	 * If any step throws, the exception is printed and the remaining header steps are skipped.
	 */
	public void setHeader(boolean isLeft, String title, String toValue, Integer iv,final View.OnClickListener onClickListener,boolean isMain) {
		T holder = getViewHolder();
		try {
			RefObject ref = RefObject.wrap(holder);
			
			RefObject ref_btn_push = ref.get("include_iv_left");
			RefObject ref_actionbar_title = ref.get("actionbar_tv_title");
			RefObject ref_actionbar_right = ref.get("actionbar_ll_right");
			RefObject ref_actionbar_right_value = ref.get("actionbar_tv_right");
			RefObject ref_actionbar_right_iv = ref.get("include_iv_right");
			RefObject ref_actionbar_include_rl_bar = ref.get("include_rl_bar");

			// The left button always pops the current activity, whatever isLeft is.
			ref_btn_push.call("setOnClickListener",
					new android.view.View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							ActivityUtils.pop(getActivity());
						}
					});
			
			// 返回按钮与其文字一起显示或隐藏
			RefObject ref_btn_push_area = RefObject.wrap(ref_btn_push.call("getParent"));
			if (isLeft) {
				ref_btn_push_area.call("setVisibility", View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the area's space in the layout.
				ref_btn_push_area.call("setVisibility", View.INVISIBLE);
			}
			
			ref_actionbar_title.call("setText", title);
			
			if (toValue != null) {
				ref_actionbar_right_value.call("setText", toValue);
			}
			// The right icon is only ever shown here, never hidden, so a null iv leaves its
			// current visibility unchanged.
			if (iv != null) {
				ref_actionbar_right_iv.call("setImageResource", iv);
				ref_actionbar_right_iv.call("setVisibility", View.VISIBLE);
			}
			
			// The right area is shown only when a click listener is given.
			if (onClickListener != null) {
				ref_actionbar_right.call("setOnClickListener", onClickListener);
				ref_actionbar_right.call("setVisibility", View.VISIBLE);
			} else {
				ref_actionbar_right.call("setVisibility", View.INVISIBLE);
			}
			// The bar is recoloured only when isMain is true; otherwise its existing background is
			// kept.
			if (isMain) {
				ref_actionbar_include_rl_bar.call("setBackgroundColor",this.getResources().getColor(R.color.app_btn_black));
			}
		} catch (RefException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
