/*
 * Holds the given list itself and serves it to the list view: position doubles as item id, and
 * each row comes from the platform's two-line item layout.
 */
package com.wellebex.winner.application.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of an info list: the title over its detail line.
 */
class InfoItemAdapter extends BaseAdapter {
	private ArrayList<InfoItem> items;

	InfoItemAdapter(ArrayList<InfoItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView inflates a new row, with attachToRoot false so that the list
		// view attaches it; a recycled row is reused as it is.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		// Both texts are set on every call, so a reused row never keeps an earlier item's title or
		// detail.
		InfoItem item = items.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.title);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.detail);
		return convertView;
	}
}
