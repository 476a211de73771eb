package com.wellebex.winner.application.hsactivity.quote.kline;

/**
 * A selected bar (show) stops the head's real-time refresh; clearing it starts it again.
 */
class KlineToggleListener implements KlineListener {

	final KlineActivity activity;
	
	KlineToggleListener(KlineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuspendChanged(boolean show) {
		if (show) {
			activity.headView.setAutoRefresh(false);
		} else {
			activity.headView.setAutoRefresh(true);
		}
	}

}
