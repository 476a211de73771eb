package com.wellebex.winner.application.hsactivity.home;

import android.os.Bundle;
import android.webkit.WebView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * A web page ("1-90", opened by a home advert): the address in the extra "key_url", under the
 * title in "activity_title_key".
 */
public class UrlPageActivity extends AbstractActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.desktop_webpage_activity);
		WebView webView = (WebView) findViewById(R.id.desktop_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(getIntent().getStringExtra("key_url"));
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getIntent().getStringExtra("activity_title_key");
	}
}
