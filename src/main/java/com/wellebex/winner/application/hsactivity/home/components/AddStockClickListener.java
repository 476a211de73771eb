/*
 * Responds to a row's search button by recording that row as the one being edited on the shared
 * setting screen, then showing that screen's soft keyboard in type 1, which is built on first use.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

class AddStockClickListener implements android.view.View.OnClickListener {

	final SettingAdapter adapter;

	AddStockClickListener(SettingAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.stock_search) {
			// SettingAdapter.getView tags each button with its row position under R.id.stock_name.
			adapter.setting.editingPosition = ((Integer) view.getTag(R.id.stock_name)).intValue();
			if (adapter.setting.mSoftKeyBoard == null) {
				adapter.setting.mSoftKeyBoard = new MySoftKeyBoard(adapter.setting, 1);
				adapter.setting.mSoftKeyBoard.show();
			} else if (!adapter.setting.mSoftKeyBoard.isShowing()) {
				adapter.setting.mSoftKeyBoard.setKeyboardType(1);
				adapter.setting.mSoftKeyBoard.show();
			}
		}
	}
}
