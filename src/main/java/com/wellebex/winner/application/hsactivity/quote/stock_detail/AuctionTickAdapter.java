/*
 * Backs a list of auction ticks: the owner calls clear and setTicks to load rows, and getView
 * binds each tick, reusing recycled row views.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.armo.quote.tick.DynAuctionTick;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The auction ticks as rows of time (HH:mm:ss) and price, in the order given.
 */
class AuctionTickAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<DynAuctionTick> ticks = new ArrayList<DynAuctionTick>();

	AuctionTickAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	void clear() {
		ticks.clear();
	}

	/**
	 * Appends to the rows already held, so replacing them needs clear first; this method does not
	 * call notifyDataSetChanged.
	 */
	void setTicks(List<DynAuctionTick> list) {
		ticks.addAll(list);
	}

	@Override
	public int getCount() {
		return ticks.size();
	}

	@Override
	public Object getItem(int position) {
		return ticks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; both of its text views are set again below, so no
		// text from an earlier tick remains.
		View row = convertView != null ? convertView : inflater.inflate(R.layout.quote_auction_tick_item, parent, false);
		DynAuctionTick tick = ticks.get(position);
		((TextView) row.findViewById(R.id.auction_tick_time)).setText(AppUtil.formatTime("" + tick.getTime()));
		((TextView) row.findViewById(R.id.auction_tick_price)).setText(NumberUtils.formatNumber(Float.valueOf(tick.getPrice()), 2));
		return row;
	}
}
