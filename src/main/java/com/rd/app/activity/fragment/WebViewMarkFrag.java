/*
 * Opens a JavaScript-enabled WebView on the activity's intent, titled from its "title" extra. When
 * the page calls webReturn, the status and message are stored on that same intent before the
 * shared WebReturn handling runs. A WebViewClient decides per link whether it stays in the view.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rd.app.utils.BaseParam;
import com.rd.app.utils.WebReturn;
import com.rd.hjs.viewholder.Frag_webview;

/**
 * 网页承载页：打开extra的url，网页通过 android.webReturn(status, remsg) 返回
 */
@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class WebViewMarkFrag extends BasicFragment<Frag_webview> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The intent is final so the script callback below can write the result into it.
		final Intent intent = getActivity().getIntent();
		setHeader(true, intent.getStringExtra("title"), null);
		WebView web = viewHolder.web_view;
		web.getSettings().setJavaScriptEnabled(true);
		web.addJavascriptInterface(new WebReturn(getActivity(), "") {
			@Override
			@JavascriptInterface
			public void webReturn(String status, String remsg) {
				// 结果随本页的intent带回给打开者
				intent.putExtra("status", status);
				intent.putExtra("remsg", remsg);
				super.webReturn(status, remsg);
			}
		}, "android");
		// 本站页面内跳转仍在本页打开，其他网站交给系统浏览器
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith(BaseParam.URL_HOST)) {
					view.loadUrl(url);
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				// Returning true after either branch means the WebView never loads the URL on its
				// own.
				return true;
			}
		});
		web.loadUrl(intent.getStringExtra("url"));
	}
}
