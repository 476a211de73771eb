/*
 * Adapts the setting screen's stockItems list into rows, each with a name, a code and a search
 * button. The list itself lives on IndexWidgetSetting, and removeItem and insertItem change it and
 * then redraw. One row can be drawn invisible through hiddenPosition, which the drag and move
 * listeners set.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.model.StockInfo2;

class SettingAdapter extends BaseAdapter {

	/** 不显示的行 */
	private int hiddenPosition = -1;

	final IndexWidgetSetting setting;

	SettingAdapter(IndexWidgetSetting widgetsetting) {
		super();
		setting = widgetsetting;
	}

	public void setSelectedPosition(int position) {
		hiddenPosition = position;
	}

	public void removeItem(StockInfo2 stockInfo) {
		setting.stockItems.remove(stockInfo);
		notifyDataSetChanged();
	}

	public void insertItem(StockInfo2 stockInfo, int position) {
		setting.stockItems.add(position, stockInfo);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return setting.stockItems.size();

	}

	@Override
	public Object getItem(int position) {
		return setting.stockItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = setting.getLayoutInflater();
		// A fresh row is inflated on every call and convertView is not used, so the tag, listener
		// and visibility of a row never carry over from another row.
		View view = inflater.inflate(R.layout.index_widget_setting_element, parent, false);
		Button stockSearch = (Button) view.findViewById(R.id.stock_search);
		stockSearch.setTag(R.id.stock_name, Integer.valueOf(position));
		TextView stockName = (TextView) view.findViewById(R.id.stock_name);
		TextView stockCode = (TextView) view.findViewById(R.id.stock_code);
		view.setMinimumHeight(60);
		stockSearch.setOnClickListener(new AddStockClickListener(this));
		StockInfo2 stockInfo2 = setting.stockItems.get(position);
		// A null entry leaves the layout's default texts in place.
		if (stockInfo2 != null) {
			stockName.setText(stockInfo2.getStockName());
			stockCode.setText(stockInfo2.getCode());
		}

		if (position == hiddenPosition) {
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
