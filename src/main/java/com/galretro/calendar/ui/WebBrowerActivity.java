/*
 * Loads the URL extra into a WebView with JavaScript and DOM storage on; because a WebViewClient
 * is set, links open inside the view.
 */
package com.galretro.calendar.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView screen on the page named by the URL extra; Back goes back through the pages first.
 */
public class WebBrowerActivity extends JZBaseActivity {

	public static String URL = "Url";

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webbrowser);
		mWebView = findView(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(getIntent().getStringExtra(URL));
		addCloseListner();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the view's history while there is one, and closes the screen through
		// the default handling only when no page is left to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
