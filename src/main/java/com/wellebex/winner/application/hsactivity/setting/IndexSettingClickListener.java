/*
 * Click handler for the button that UserSetActivity builds: each click starts IndexWidgetSetting
 * from the settings screen it was given.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;

/**
 * Opens the settings of the home index strip.
 */
class IndexSettingClickListener implements View.OnClickListener {

	/**
	 * The screen used as the Context for the Intent and to start the activity; set once in the
	 * constructor.
	 */
	final UserSetActivity activity;

	IndexSettingClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, IndexWidgetSetting.class));
	}
}
