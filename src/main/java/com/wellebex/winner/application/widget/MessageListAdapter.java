package com.wellebex.winner.application.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockInfoItemView;

/**
 * 消息列表适配器: one MyStockInfoItemView row (title, send time) per row of the owner's
 * msgListQuery.
 */
class MessageListAdapter extends BaseAdapter {
	final HomeMessageListView owner;

	MessageListAdapter(HomeMessageListView owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.msgListQuery.getRowCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyStockInfoItemView row = convertView instanceof MyStockInfoItemView ? (MyStockInfoItemView) convertView
				: new MyStockInfoItemView(parent.getContext());
		// The row's own title colour is white, for a dark list.
		row.setTextColor(parent.getResources().getColor(R.color.product_store_text_black));
		// Binding moves the cursor; the row of a shown message is set again before it is read.
		owner.msgListQuery.setIndex(position);
		row.bindData(owner.msgListQuery, position);
		return row;
	}
}
