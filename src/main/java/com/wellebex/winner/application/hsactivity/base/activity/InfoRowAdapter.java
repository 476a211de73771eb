package com.wellebex.winner.application.hsactivity.base.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockInfoItemView;

/**
 * The rows of the news page: one info item of a table answer a row, shown by MyStockInfoItemView.
 */
class InfoRowAdapter extends BaseAdapter {

	private final Context context;
	private TablePacket table;

	InfoRowAdapter(Context context) {
		this.context = context;
	}

	/** The answer whose rows to show; null shows none. */
	void setTable(TablePacket table) {
		this.table = table;
		notifyDataSetChanged();
	}

	/** The table with its cursor on the row, for reading the row's fields. */
	TablePacket getRow(int position) {
		table.setIndex(position);
		return table;
	}

	@Override
	public int getCount() {
		return table == null ? 0 : table.getRowCount();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyStockInfoItemView item = (MyStockInfoItemView) convertView;
		if (item == null) {
			item = new MyStockInfoItemView(context);
		}
		item.bindData(table, position);
		return item;
	}
}
