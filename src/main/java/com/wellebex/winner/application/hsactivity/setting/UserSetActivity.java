/*
 * Settings screen whose whole content is one full-width button, built in code rather than from a
 * layout; tapping it opens the home index strip settings through IndexSettingClickListener.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 系统设置: its one row opens the settings of the home index strip (IndexWidgetSetting).
 */
public class UserSetActivity extends AbstractActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		Button indexButton = new Button(this);
		indexButton.setText("首页指数设置");
		indexButton.setOnClickListener(new IndexSettingClickListener(this));
		// These params make the button fill the width but only wrap its text in height, instead of
		// filling the window.
		setContentView(indexButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
