/*
 * Reads the column index tagged on the clicked title cell and asks the host screen's adapter to
 * sort again by that column.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

/**
 * A click on a column title sorts by it, descending first.
 */
class ColumnTitleClickListener implements View.OnClickListener {

	final AbstractSinglePageHListActivity activity;

	ColumnTitleClickListener(AbstractSinglePageHListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int column = (Integer) v.getTag();
		if (column < activity.columnParams.length && activity.columnParams[column] != -1) {
			// For example, column 2 with sortType -3 becomes 3 (ascending), and any other sortType
			// becomes -3 (descending), so repeated clicks alternate.
			activity.listAdapter.setSortPacket(null,
					activity.listAdapter.getSortType() == -(column + 1) ? column + 1 : -(column + 1));
		}
	}
}
