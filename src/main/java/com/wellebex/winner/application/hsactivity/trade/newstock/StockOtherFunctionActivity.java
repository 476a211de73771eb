package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * Other stock functions: two rows, each asking in a dialog before it clears the corporate-action
 * flag (corp_valid_flag) and opens its buy page (CorpFlagClearListener: "1-21-4-3",
 * CorpFlagSubscribeListener: "1-21-4-1").
 */
public class StockOtherFunctionActivity extends AbstractActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		final String[] rows = getResources().getStringArray(R.array.stock_other_functions_newstock);
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		listView.setOnItemClickListener(new OtherFunctionClickListener(this));
		setContentView(listView);
	}
}
