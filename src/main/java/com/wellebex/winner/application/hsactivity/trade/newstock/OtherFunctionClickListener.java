package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.stockwinner.nxsh.R;

/**
 * A row of the other stock functions asks its question; OK clears the flag and opens the row's buy page.
 */
class OtherFunctionClickListener implements AdapterView.OnItemClickListener {

	final StockOtherFunctionActivity activity;

	OtherFunctionClickListener(StockOtherFunctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage(activity.getResources().getStringArray(R.array.stock_other_questions_newstock)[position]);
		builder.setPositiveButton("确定", position == 0 ? new CorpFlagClearListener(activity)
				: new CorpFlagSubscribeListener(activity));
		builder.setNegativeButton("取消", null);
		builder.show();
	}
}
