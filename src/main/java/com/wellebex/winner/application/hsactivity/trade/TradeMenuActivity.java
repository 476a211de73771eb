package com.wellebex.winner.application.hsactivity.trade;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * The trade menus whose screen the maker's code does not hold ("1-21-4" stock trade, "1-21-9" and
 * "5-1" margin, "1-21-11", "1-21-24", "1-21-32" more): a plain list of the trade screens, each
 * row opening one by its function id (EventTracker's table names the screen of each id).
 */
public class TradeMenuActivity extends AbstractActivity {

	/**
	 * The rows: title and function id. The ids come from the code where it names them (buy
	 * "1-21-4-1" and sell "1-21-4-2" of QuoteNavigator, cancel "1-21-4-5" and lottery wins
	 * "1-21-4-14" of those screens' functionCode, "1-21-4-3" that CorpFlagClearListener opens as a
	 * buy); the others follow on.
	 */
	static final String[][] ROWS = {
			{ "委托买入", "1-21-4-1" },
			{ "委托卖出", "1-21-4-2" },
			{ "市价买入", "1-21-4-3" },
			{ "市价卖出", "1-21-4-4" },
			{ "撤单", "1-21-4-5" },
			{ "新股配售", "1-21-4-6" },
			{ "新股当日委托", "1-21-4-7" },
			{ "中签查询", "1-21-4-14" },
			{ "基金分拆", "1-21-4-8" },
			{ "基金合并", "1-21-4-9" },
			{ "银证转账", "1-21-4-11" },
			{ "交割申请", "1-21-32-1" },
			{ "交割申请查询", "1-21-32-2" },
			{ "托管申请", "1-21-32-3" },
			{ "申购查询", "1-21-32-4" },
			{ "申购撤销", "1-21-32-5" },
			{ "其他业务", "1-21-32-6" },
	};

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_menu_activity);
		String[] titles = new String[ROWS.length];
		for (int i = 0; i < ROWS.length; i++) {
			titles[i] = ROWS[i][0];
		}
		ListView list = (ListView) findViewById(R.id.trade_menu_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new TradeMenuItemClickListener(this));
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "交易";
	}
}
