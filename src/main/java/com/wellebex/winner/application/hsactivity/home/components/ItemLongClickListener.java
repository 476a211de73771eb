package com.wellebex.winner.application.hsactivity.home.components;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;

/**
 * A long press on a row asks to delete it (ItemDeleteListener); the last row stays.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final IndexWidgetSetting setting;

	ItemLongClickListener(IndexWidgetSetting setting) {
		this.setting = setting;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// the home strip needs one index at least
		if (setting.stockItems.size() == 1) {
			AppUtil.showToast("至少保留一个指数");
			return true;
		}
		StockInfo2 stockInfo = setting.stockItems.get(position);
		new AlertDialog.Builder(setting).setMessage("删除 " + stockInfo.getCode() + "?")
				.setPositiveButton("删除", new ItemDeleteListener(setting, stockInfo)).setNegativeButton("取消", null).show();
		return true;
	}
}
