/*
 * Opens the forum page in a WebView as the current App user. The user's token goes into two extra
 * request headers and into the query string of the first load. JavaScript, DOM storage, database
 * and file access are enabled, and the cache is bypassed on every load. Sharing captures the
 * WebView through Snapshot, then starts ShareActivity.
 */
package com.galretro.calendar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galretro.calendar.helper.App;
import com.galretro.calendar.util.Snapshot;

import java.util.HashMap;
import java.util.Map;

public class ForumBrowerActivity extends JZBaseActivity
{
	private WebView mWebView;
	public static String URL = "Url";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forumbrowser);
		init();
	}
	
	private void init()
	{
		mWebView = (WebView)findView(R.id.webview);
		// Despite its name, this map is passed to loadUrl as additional HTTP request headers, not
		// as cookies.
		Map<String, String> cookies = new HashMap<String, String>();
		cookies.put("Authorization", App.self().getUser().getToken());
		cookies.put("token", App.self().getUser().getToken());
		WebSettings setttings = mWebView.getSettings();
		setttings.setJavaScriptEnabled(true);
		setttings.setAllowContentAccess(true);
		setttings.setDatabaseEnabled(true);
		setttings.setAllowFileAccessFromFileURLs(true);
		setttings.setDomStorageEnabled(true);
		setttings.setAllowFileAccess(true);
		setttings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.setWebChromeClient(new WebChromeClient());
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl("https://www.forum-site.example:8081?token="+App.self().getUser().getToken(),cookies);
		addCloseListner();
	}
	
	@Override
	protected void onShare()
	{
		Snapshot.SnapshotView(mWebView);
		startActivity(new Intent(this, ShareActivity.class));
	}

}
