package com.wellebex.winner.application.hsactivity.trade;

import android.view.View;

/**
 * The login button signs in with the account and password typed.
 */
class SignInClickListener implements View.OnClickListener {

	final TradeLoginActivity activity;

	SignInClickListener(TradeLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.signIn();
	}
}
