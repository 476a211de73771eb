/*
 * Shows a configured web page full-screen: the URL stored under desktop_weburl is loaded into a
 * WebView with JavaScript and built-in zoom enabled, and navigation goes through
 * DesktopWebViewClient.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.config.menu.MenuItem;

public class DesktopWebPageActivity extends AbstractActivity {

	private WebView webView;

	@Override
	public CharSequence getCustomeTitle() {
		// The title follows the menu entry keyed "2-15" when that entry exists, and falls back to
		// a fixed label otherwise.
		MenuItem menuItem = WinnerApplication.getInstance()
				.getParamConfig().getMenuMap().get("2-15");
		if (menuItem != null) {
			return menuItem.getTitle();
		} else {
			return "URL跳转";
		}
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.desktop_webpage_activity);
		webView = (WebView) findViewById(R.id.desktop_webview);
		// The client is installed before loadUrl so the very first page load already goes through
		// it.
		webView.setWebViewClient(new DesktopWebViewClient(this));
		webView.getZoomControls();
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		webView.loadUrl(WinnerApplication.getInstance().getConfig().getString("desktop_weburl"));
	}

}
