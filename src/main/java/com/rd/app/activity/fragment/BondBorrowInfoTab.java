/*
 * Tab that shows the pictures uploaded for a borrow. newInstance stores borrow_id in the
 * arguments. onActivityCreated reads it and requests the upload list, then appends one ImageView
 * per pic_path and collects the paths in imgList. Tapping a picture opens ViewPagerAct with the
 * whole list and that picture's index.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.app.activity.ViewPagerAct;
import com.rd.app.bean.s.SBondBorrowInfo;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.viewholder.Borrow_info;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BondBorrowInfoTab extends BasicFragment<Borrow_info> {

	public static BondBorrowInfoTab newInstance(int borrow_id) {

		BondBorrowInfoTab f = new BondBorrowInfoTab();

		Bundle bundle = new Bundle();
		// Stored as a plain Bundle int rather than through BasicFragment's JSON arguments, so it
		// is read back with getInt.
		bundle.putInt("borrow_id", borrow_id);

		f.setArguments(bundle);

		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The fragment must be created through newInstance; otherwise getArguments returns null
		// and this call throws.
		borrow_id = getArguments().getInt("borrow_id");
		callHttp();
	}

	private void callHttp() {

		SBondBorrowInfo sBean = new SBondBorrowInfo();
		sBean.setBorrow_id(borrow_id);
		NetUtils.send("bond/borrowUploadList.html", sBean,
				new EasyRequset(getActivity()) {

					@Override
					protected void onData(JSONObject obj) throws JSONException {

						JSONArray array = obj.getJSONArray("borrow_upload_list");
						for(int i = 0;i< array.length();i ++){
							
							// Paths are added in response order, so index i in imgList matches the
							// view created in the same pass.
							String img = array.getJSONObject(i).getString("pic_path");
							imgList.add(img);


							ImageView iv = new ImageView(getActivity());
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							// A LayoutParams margin is in pixels, not dp.
							params.topMargin =20;
							iv.setLayoutParams(params);
							ImageLoader.getInstance().displayImage(img, iv);

							viewHolder.image_container.addView(iv);
							
							// Passing i fixes the index for each view: the third picture opens the
							// pager at position 2.
							iv.setOnClickListener(new click(img, i));
						}
						
					}
				});
	}

	private int borrow_id;
	private ArrayList<String> imgList = new ArrayList<String>() ;
	private int position = 0 ;
	class click implements android.view.View.OnClickListener {
		String url;
		int position ;
		click(String url ,int position) {
			this.url = url;
			this.position = position ;
		}
		@Override
		public void onClick(View arg0) {			
			Intent intent = new Intent(); 
			intent.putStringArrayListExtra("images", imgList);
			intent.putExtra("position", position);
			ActivityUtils.push(getActivity(), ViewPagerAct.class, intent);
		}
	}
}
