/*
 * Help screen with three tabbed sections: customer service, disclaimer and a shortcut-key page.
 * onWellebexCreate binds every view first, because each later step writes into those views. It
 * then builds the tabs and reads the service phone list and help text from app config. Each
 * comma-separated number becomes a button wired to the shared CallClickListener. Finally it fills
 * the disclaimer text from config and loads a bundled HTML page into the WebView.
 */
package com.wellebex.winner.application.hsactivity.help;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.components.SkinResourceFactory;
import com.wellebex.winner.application.hsactivity.home.components.HomeStyle;
import com.wellebex.winner.application.widget.HsTabView;

public class HelpActivity extends AbstractActivity{
	View shortcutView;
	View customerCenterView;
	View disclaimerView;
	
	SkinResourceFactory skinFactory;

	HomeStyle skin;
	
	//免责声明
	private TextView disclaimerText;
	private String disclaimer;
	
	//快捷键  
	private WebView helpWebView;
	private static String shortcutPageUrl = "file:///android_asset/shortcut_key.html";
	
	//客服中心
	private TextView customerCenterText;
	private String phoneNumbers;
	private String helpText;
	LinearLayout callButtonLayout;
	
	/**
	 * One listener serves all call buttons, since the number to dial is read from the clicked
	 * button's tag rather than stored per listener.
	 */
	private View.OnClickListener callListener = new CallClickListener(this);
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.helpnew);
		bindViews();
		
		setupTabs();
		// loadContactInfo must run before addCallButtons, which splits phoneNumbers and needs it
		// non-null.
		loadContactInfo();
		addCallButtons();
		
		loadDisclaimer();
		showDisclaimer();
		
		setupWebView();
	}

	private void bindViews() {
		shortcutView = findViewById(R.id.help_shortcut);
		customerCenterView = findViewById(R.id.help_customer_center);
		disclaimerView = findViewById(R.id.help_disclaimer);
		disclaimerText = (TextView) findViewById(R.id.disclaimer_content_tx);
		helpWebView = (WebView) findViewById(R.id.helpWebView);
		customerCenterText = (TextView) findViewById(R.id.help_customer_center_tx);
		callButtonLayout = (LinearLayout) findViewById(R.id.help_callbtn_LinearLayout);
	}
	
	private void setupTabs() {
		//加载tabview组件
		skinFactory = new SkinResourceFactory(this);
		skin = skinFactory.getSkin(2);
		HsTabView tabView = (HsTabView) findViewById(R.id.tabview);
		tabView.addTab("客服中心", R.id.help_customer_center);
		tabView.addTab("免责声明", R.id.help_disclaimer);
		tabView.addTab("快捷键", R.id.help_shortcut);
		// Index 0 is the first tab added above, so the screen opens on the customer service
		// section.
		tabView.setCurrentTab(0);
		tabView.setTabTextSize(32);
		if (WinnerApplication.getInstance().getParamConfig().isLiteMode()) {
			tabView.setStyle(2);
		}
	}

	private void loadDisclaimer() {
		disclaimer = getWinnerApplication().getConfig().getString("disclaimer");
	}
	
	private void showDisclaimer() {
		disclaimerText.setText(disclaimer);
	}
	
	private void setupWebView() {
		WebSettings webSettings = helpWebView.getSettings();
		webSettings.setSupportZoom(true);
		helpWebView.loadUrl(shortcutPageUrl);
	}
	
	private void loadContactInfo() {
		phoneNumbers = getWinnerApplication().getConfig().getString("sercices_telephone");
		helpText = getWinnerApplication().getConfig().getString("serveices_help");
	}
	
	private void addCallButtons() {
		// For "95500,4008" two buttons are created; an empty string splits to one empty entry,
		// giving a button whose click only shows the empty-number toast.
		String[] phones = phoneNumbers.split(",");
		Button callbutton;
		// One params object is reused for every button: full width, height fitted to the button's
		// text.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		for(String number: phones){
			callbutton = new Button(this);
			callbutton.setLayoutParams(params);
			callbutton.setText("客服热线：" + number);
			// The tag is the channel to CallClickListener, which reads it back as the number to
			// dial.
			callbutton.setTag(number);
			callbutton.setOnClickListener(callListener);
			callButtonLayout.addView(callbutton);
		}
		customerCenterText.setText(helpText);
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return "帮助";
	}
}
