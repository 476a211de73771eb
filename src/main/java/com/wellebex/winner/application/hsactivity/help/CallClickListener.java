/*
 * Dials a help-screen phone number on click. Each call button carries its number as its view tag,
 * so one listener instance can serve every button.
 */
package com.wellebex.winner.application.hsactivity.help;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.util.AppUtil;

class CallClickListener implements View.OnClickListener {

	final HelpActivity activity;
	
	CallClickListener(HelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String number = (String) v.getTag();
		// A null or empty tag shows a toast and starts nothing, so a blank entry in the configured
		// number list does no harm.
		if (TextUtils.isEmpty(number)) {
			AppUtil.showToast("号码为空");
			return ;
		}
		
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + number));
		// Any exception while starting the call intent becomes a toast instead of reaching the
		// caller.
		try {
			EventTracker.startIntent(activity, intent);
		} catch (Exception e) {
			AppUtil.showToast("无法拨打电话");
		}
	}

}
