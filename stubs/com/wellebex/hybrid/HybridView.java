// Stands in for the maker's hybrid SDK view (com.wellebex.hybrid.HybridView): a plain WebView.
package com.wellebex.hybrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page of the hybrid home. It loads its page in the view itself, with JavaScript on.
 */
public class HybridView extends WebView {

	public HybridView(Context context) {
		super(context);
		init();
	}

	public HybridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient());
	}
}
