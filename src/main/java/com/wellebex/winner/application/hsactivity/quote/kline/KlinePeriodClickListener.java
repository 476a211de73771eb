/*
 * Keeps one period toggle button checked and drawn in black, turns the previous one white, and
 * then asks the activity to switch to the clicked button's period.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.graphics.Color;
import android.view.View;
import android.widget.ToggleButton;

/**
 * K线周期点击监听器
 */
class KlinePeriodClickListener implements View.OnClickListener {

	final KlineActivity activity;
	
	KlinePeriodClickListener(KlineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        ToggleButton btn = (ToggleButton) v;
        // 同时只能有一个被选择，这边屏蔽状态的切换的功能
        if (activity.checkedPeriodButton != null) {
            if (activity.checkedPeriodButton.getId() != v.getId()) {
                activity.checkedPeriodButton.setChecked(false);
                activity.checkedPeriodButton.setTextColor(Color.WHITE);
            } else {
                // A ToggleButton has already flipped itself off when onClick runs, so a repeat
                // click on the current button is checked again here.
                btn.setChecked(true);
            }
        }
        activity.checkedPeriodButton = btn;

        activity.checkedPeriodButton.setTextColor(Color.BLACK);
        activity.setPeriod(v.getId());
	}

}
