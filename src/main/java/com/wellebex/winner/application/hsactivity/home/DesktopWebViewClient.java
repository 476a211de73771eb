package com.wellebex.winner.application.hsactivity.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the desktop page's web and file links in its own WebView. Other links (tel:, mailto:)
 * go to the app that handles them.
 */
class DesktopWebViewClient extends WebViewClient {

	final DesktopWebPageActivity activity;

	DesktopWebViewClient(DesktopWebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		Uri uri = request.getUrl();
		String scheme = uri.getScheme();
		if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
			return false;
		}
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
		}
		return true;
	}
}
