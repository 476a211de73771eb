package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Bundle;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the home index strip: one row per index of the config "home_indexs". A row's search
 * button opens the stock keyboard for that row.
 */
public class IndexWidgetSetting extends AbstractActivity {

	/** The rows, in strip order. */
	List<StockInfo2> stockItems = new ArrayList<StockInfo2>();
	SettingAdapter adapter;
	/** The row whose search button was tapped last. */
	int editingPosition = -1;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		String codes = getWinnerApplication().getConfig().getString("home_indexs");
		if (codes != null) {
			for (String code : codes.split(",")) {
				CodeInfo codeInfo = AppUtil.parseCodeInfo(code);
				if (codeInfo != null) {
					StockInfo2 stockInfo = new StockInfo2();
					stockInfo.setCodeInfo(codeInfo);
					stockItems.add(stockInfo);
				}
			}
		}
		ListView listView = new ListView(this);
		adapter = new SettingAdapter(this);
		listView.setAdapter(adapter);
		setContentView(listView);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "指数设置";
	}
}
