/*
 * Splash screen that shows its layout, then on a background thread waits three seconds. On the
 * first completed launch it opens the guide, and on later launches it opens MainTabAct.
 */
package com.rd.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.rd.hjs.R;

@SuppressLint("CommitPrefEdits")
public class LoginingAct extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logining);
		
		new Thread(new MyThread()).start();
	}
	public class MyThread implements Runnable{
		@Override
		public void run() {
			try {
				Thread.sleep(3000);
				// If the splash was closed during the wait, no screen is opened and the flag stays
				// unchanged.
				if(isFinishing())
					return;
				// getPreferences reads this activity's own preferences file, separate from the
				// BaseParam.APP file used by BaseAct.
				SharedPreferences sp=getPreferences(Context.MODE_PRIVATE);
				boolean isFirst=sp.getBoolean("FirstOpenApp", true);
				if(isFirst){
					Intent intent=new Intent(LoginingAct.this,GuideAct.class);
					startActivity(intent);
				}else{
					Intent intent=new Intent(LoginingAct.this,MainTabAct.class);
					startActivity(intent);
				}
			   // The flag is cleared after either branch, so the guide appears only until one
			   // splash run completes.
			   SharedPreferences.Editor editor=sp.edit();
			   editor.putBoolean("FirstOpenApp",false);
			   editor.commit();
			   LoginingAct.this.finish();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
