/*
 * Loads a borrow's uploaded pictures and shows them stacked in a container; tapping one opens a
 * full-screen pager at that picture's index. newInstance keeps the uuid string in the arguments,
 * and onActivityCreated reads it and calls callHttp. callHttp posts it to
 * invest/borrowUploadList.html and, for each pic_path, appends the URL to imgList and adds a
 * matching ImageView.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.app.activity.ViewPagerAct;
import com.rd.app.bean.s.SFlowDetailBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.viewholder.Borrow_info;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BorrowInfoTab extends BasicFragment<Borrow_info> {
	private String uuid;
	private ArrayList<String> imgList = new ArrayList<String>(); 
	private int position = 0;

	public static BorrowInfoTab newInstance(String uuid) {
		BorrowInfoTab fragment = new BorrowInfoTab();
		Bundle bundle = new Bundle();
		bundle.putString("uuid", uuid);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		uuid = getArguments().getString("uuid");
		callHttp();
	}

	private void callHttp() {
		SFlowDetailBean sBean = new SFlowDetailBean();
		// Long.parseLong throws NumberFormatException if the uuid argument is null or not a
		// decimal number.
		sBean.setUuid(Long.parseLong(uuid));
		NetUtils.send("invest/borrowUploadList.html", sBean, new EasyRequset(
				getActivity()) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array = data.getJSONArray("borrow_upload_list");
				for (int i = 0; i < array.length(); i++) {
					String imageUrl = array.getJSONObject(i).getString("pic_path");
					imgList.add(imageUrl);
					ImageView iv = new ImageView(getActivity());
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// Each image fills the width at its natural height and sits 20 pixels below
					// the previous one.
					params.topMargin = 20;
					iv.setLayoutParams(params);
					ImageLoader.getInstance().displayImage(imageUrl, iv);
					viewHolder.image_container.addView(iv);
					iv.setOnClickListener(new click(imageUrl,i));
				}
			}
		});
	}
	
	/**
	 * Remembers the index an image was added at. On click it sends the whole imgList plus that
	 * index, so tapping the third picture opens the pager at position 2.
	 */
	class click implements OnClickListener{
		String url;
		int position;
		
		click(String url,  int position){
			this.url=url;
			this.position=position;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("images", imgList);
			intent.putExtra("position", position);
			ActivityUtils.push(getActivity(),ViewPagerAct.class, intent);
		}
		
	}
}
