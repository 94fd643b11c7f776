/*
 * Shows a WebView screen whose title and page come from the launching Intent's "title", "content"
 * and "url" extras. initWidget must run before initContent because initContent loads into the
 * WebView it finds. A supplied url is loaded after any content and replaces it, and a default
 * address is loaded only when neither is given.
 */
package com.syderix.sportunion.ui.webview;

import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;

import m.framework.utils.Utils;

public class CommonWebViewActivity extends BaseFragmentActivity{

	protected WebView webView;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.common_webview_activity));
		
		initWidget();
		initContent();
	}

	protected void initWidget() {
		webView = (WebView) findViewById(R.id.webview);
		// Links clicked inside the page open in this same WebView instead of being passed to
		// another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	protected void initContent() {
		String title = getIntent().getStringExtra("title");
		// With no "title" extra, a fixed Chinese caption is shown.
		if (Utils.isNullOrEmpty(title)) {
			title = "浏览器内容";
		}
		setTitle(title);
		
		String content = getIntent().getStringExtra("content");
		if (!Utils.isNullOrEmpty(content)) {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("<!DOCTYPE HTML PUBLIC \"");
			stringBuilder.append("-//W3C//DTD XHTML 4.01 Transitional//EN"); 
			stringBuilder.append("\">");
			stringBuilder.append("<html><body><div>");
			stringBuilder.append(Html.fromHtml(content));
			stringBuilder.append("</div></body></html>");
			// A null base URL means relative links inside the content have nothing to resolve
			// against.
			webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
		}
		
		String url = getIntent().getStringExtra("url");
		if (!Utils.isNullOrEmpty(url)) {
			webView.loadUrl(url);
		}else if (Utils.isNullOrEmpty(content)) {
			url = "http://www.baidu.com";
			webView.loadUrl(url);
		}
	}
}
