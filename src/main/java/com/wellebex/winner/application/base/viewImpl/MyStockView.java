package com.wellebex.winner.application.base.viewImpl;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.BaseView;

/**
 * The watchlist's views.
 */
public final class MyStockView {

	private MyStockView() {
	}

	/**
	 * The watchlist table (function "1-7"): a title row (R.id.hlist_header) over the list
	 * (android.R.id.list), scrolled sideways together, and the empty view (android.R.id.empty).
	 * The screen that places it fills both.
	 */
	public static class MyStockListView extends BaseView {

		private final View view;

		public MyStockListView(Context context, String functionId, Bundle extras) {
			view = LayoutInflater.from(context).inflate(R.layout.mystock_list_view, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}

		@Override
		public View getView() {
			return view;
		}

		/** Redraws the rows with the figures they hold. */
		public void refresh() {
			((ListView) view.findViewById(android.R.id.list)).invalidateViews();
		}
	}
}
