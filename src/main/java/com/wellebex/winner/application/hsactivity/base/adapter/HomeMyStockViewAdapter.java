/*
 * Reuses a recycled row only when it is an instance of the given view class, otherwise builds one
 * by reflection, then hands it the stock at that position.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.winner.application.hsactivity.home.components.HomeMyStockView;
import com.wellebex.winner.model.StockInfo2;

import java.util.List;

/**
 * Lists stocks as rows of the given HomeMyStockView class, made through its (Context)
 * constructor.
 */
public class HomeMyStockViewAdapter<T extends HomeMyStockView> extends BaseAdapter {

	private final Context context;
	private final Class<T> viewClass;
	private List<StockInfo2> items;

	public HomeMyStockViewAdapter(Context context, Class<T> viewClass) {
		this.context = context;
		this.viewClass = viewClass;
	}

	/** The stocks shown; null shows none. */
	public void setItems(List<StockInfo2> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not treat a null list as empty, so it throws when items is
		// null.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeMyStockView view;
		// isInstance is false for a null convertView, so the first rows shown are always newly
		// constructed.
		if (viewClass.isInstance(convertView)) {
			view = (HomeMyStockView) convertView;
		} else {
			try {
				// The view class needs a public constructor taking only a Context; any reflection
				// failure is rethrown as IllegalStateException wrapping the cause.
				view = viewClass.getConstructor(Context.class).newInstance(context);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		view.setStockInfo(items.get(position));
		return view;
	}
}
