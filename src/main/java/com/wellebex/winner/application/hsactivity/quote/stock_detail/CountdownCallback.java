package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.wellebex.winner.util.AppUtil;

/**
 * Takes one second off the countdown of the message's type (hangOutType or the filling one) and
 * shows what remains; a countdown that has run out shows the placeholder.
 */
class CountdownCallback implements Handler.Callback {

	final QuotationDetailActivity activity;

	CountdownCallback(QuotationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == activity.hangOutType) {
			activity.hangOutRemainMillis -= 1000;
			show(activity.hangOutRemainView, activity.hangOutRemainMillis);
		} else {
			activity.fillingRemainMillis -= 1000;
			show(activity.fillingRemainView, activity.fillingRemainMillis);
		}
		return true;
	}

	private void show(TextView view, long remainMillis) {
		view.setText(remainMillis > 0 ? AppUtil.formatRemainTime(remainMillis) : activity.placeholderText);
	}
}
