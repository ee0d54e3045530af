/*
 * Base activity that, in onCreate, opens the BaseParam.APP shared preferences with an editor,
 * takes the application instance and creates a GetDialog. It also keeps a static list of live
 * instances: onCreate adds to it and onDestroy removes from it. Two helpers prepare the signed
 * request parameters appkey, signa and ts: initxUtilsWeb appends them to the Uri builder after
 * setting its path, and initArray rebuilds the parallel name and value lists with the same three
 * entries.
 */
package com.rd.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lidroid.xutils.http.RequestParams;
import com.rd.app.custom.MyApplication;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.BaseParam;
import com.rd.core.view.self.popup.GetDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseAct extends FragmentActivity {
	public static MyApplication myApp;
	private static final String TAG = "BaseAct";
	/**
	 * Shared by every BaseAct instance; an activity is in it only between its onCreate and its
	 * onDestroy.
	 */
	private static List<Activity> activityList = new ArrayList<Activity>();
	public GetDialog dia = null;
	public Dialog progressDialog = null;
	public String URL = null;
	public RequestParams params = new RequestParams();
	public Uri.Builder builder = new Uri.Builder();
	/**
	 * param and value are parallel lists: the entry at index i of value belongs to the name at
	 * index i of param.
	 */
	public ArrayList<String> param=new ArrayList<String>();
	public ArrayList<String> value=new ArrayList<String>();
	public Dialog overdueDialog;
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;
	

	public void initxUtilsWeb(String URL_PATH){
		System.gc();
		// Seconds since the epoch; the same value feeds both the signature and the ts parameter,
		// so the two always agree within one call.
		long time = System.currentTimeMillis() / 1000;
		URL = BaseParam.URL_HOST + URL_PATH;
		builder.path(URL);
	    builder.appendQueryParameter("appkey", BaseParam.AILC_APPKEY);
	    builder.appendQueryParameter("signa", AppTools.httpPermission(time));
	    builder.appendQueryParameter("ts",String.valueOf(time));
	}
	
	public void initArray(){
		param=null;
		value=null;
		param=new ArrayList<String>();
		value=new ArrayList<String>();
		System.gc();
		// Same timestamp rule as initxUtilsWeb: one value is used for both signa and ts.
		long time = System.currentTimeMillis() / 1000;
		param.add("appkey");
		value.add(BaseParam.AILC_APPKEY);
		
		param.add("signa");
		value.add(AppTools.httpPermission(time));
		param.add("ts");
		value.add(String.valueOf(time));
	}

	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences(BaseParam.APP, MODE_PRIVATE);
		editor = preferences.edit();
	
		activityList.add(this);
		myApp = MyApplication.getInstance();
		dia = new GetDialog();
		
	}

	@Override
	protected void onDestroy() {
		activityList.remove(this);
		super.onDestroy();
	}

}
