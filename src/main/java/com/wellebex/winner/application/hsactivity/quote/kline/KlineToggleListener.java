package com.wellebex.winner.application.hsactivity.quote.kline;

/**
 * Showing unlocks the activity's head view and hiding locks it.
 */
class KlineToggleListener implements KlineListener {

	final KlineActivity activity;
	
	KlineToggleListener(KlineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onToggle(boolean show) {
		if (show) {
			activity.headView.setLocked(false);
		} else {
			activity.headView.setLocked(true);
		}
	}

}
