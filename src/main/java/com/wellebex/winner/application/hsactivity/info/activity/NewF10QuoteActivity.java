package com.wellebex.winner.application.hsactivity.info.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * F10 (个股资料). Shows its title only. The stock detail also shows it as its last page, a child
 * window that may have no title bar of its own (so not an AbstractActivity).
 */
public class NewF10QuoteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("F10");
		TextView titleView = new TextView(this);
		titleView.setText(getTitle());
		setContentView(titleView);
	}
}
