/*
 * Tells the two buttons apart by view id: the settings button is forwarded through EventTracker
 * with its code, and any other clicked view starts the home class.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.navigation.EventTracker;

/**
 * The title's home button goes back to the home screen; its settings button opens 系统设置 ("1-20").
 */
class TitleButtonClickListener implements View.OnClickListener {

	final AbstractActivity activity;

	TitleButtonClickListener(AbstractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.title_set_button) {
			EventTracker.forward(activity, "1-20");
			return;
		}
		Intent intent = new Intent(activity, SplashActivity.getHomeClass());
		// CLEAR_TOP with SINGLE_TOP brings an existing home instance forward and finishes the
		// activities above it, rather than stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}
}
