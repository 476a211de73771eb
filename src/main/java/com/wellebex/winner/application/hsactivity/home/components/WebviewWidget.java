/*
 * Embeds a local HTML page in a WebView of fixed height on the home screen and lets the page's
 * scripts move through the app. getView inflates the layout, applies the height passed to the
 * constructor and then calls initWebView. initWebView enables scripting and storage, registers
 * this object under the name ncp and loads the page from the app's assets. Scripts call callOnJs2
 * with a numeric tag that picks a screen or a tracking event.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.util.QuoteNavigator;

/***********************************************************************
 * @Description 展示web组件
 ***********************************************************************/
public class WebviewWidget extends HomeFunctionButtons  {

	/***主页面webview高度*/
	private int webViewHeight;
	private WebView webView;
	/**
	 * 构造函数
	 */
	public WebviewWidget(AbstractActivity activity, Handler handler,int webViewHeight) {
		super(activity, handler);
		this.webViewHeight=webViewHeight;
	}
	@Override
	public void getView(ViewGroup container) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup webLayout = (ViewGroup) inflater.inflate(R.layout.home_webview, container);
		webView=(WebView) webLayout.findViewById(R.id.home_web);
		// The height is written into the inflated layout params and takes effect at the view's
		// first layout.
		webView.getLayoutParams().height= webViewHeight;
		initWebView();
	}
	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView(){
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true); 
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Cached content is used whenever it is present, even if stale, and the network only when
		// nothing is cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK );  

		webView.setWebChromeClient(new WebChromeClient());  

		// 页面中的脚本通过 "ncp" 调用 callOnJs2
		webView.addJavascriptInterface(this, "ncp");
		webView.loadUrl("file:///android_asset/www/shjqwjs/index.html");
	}
	@JavascriptInterface
	public void callOnJs2(int xTag){
		System.out.println(xTag);
		switch (xTag) {
		case 1:
			Intent intent = new Intent(activity.getApplicationContext(), MyStockActivity.class);
			EventTracker.forward(activity, "1-7", intent);
			break;
		case 2:
			QuoteNavigator.openQuote(activity);
			break;
		case 5:
			Intent rankingIntent = new Intent(activity.getApplicationContext(), PaimingStockActivity.class);
			EventTracker.forward(activity, "1-21-31", rankingIntent);
			break;
		case 19:
			EventTracker.track(activity, "1-19");
			break;
		default:
			break;
		}
	}
}
