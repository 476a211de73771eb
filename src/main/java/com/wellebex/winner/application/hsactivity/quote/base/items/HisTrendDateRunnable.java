package com.wellebex.winner.application.hsactivity.quote.base.items;

/**
 * Shows the day of the history intraday dialog (yyyyMMdd) as yyyy-MM-dd; a day of 0 or less
 * leaves the text as it is.
 */
class HisTrendDateRunnable implements Runnable {

	final HisTrendDialog dialog;
	final long date;

	HisTrendDateRunnable(HisTrendDialog dialog, long date) {
		this.dialog = dialog;
		this.date = date;
	}

	@Override
	public void run() {
		if (date > 0) {
			dialog.dateText.setText(String.format("%d-%02d-%02d", date / 10000, date / 100 % 100, date % 100));
		}
	}
}
