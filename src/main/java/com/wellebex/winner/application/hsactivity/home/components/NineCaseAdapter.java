/*
 * Serves the buttons list as grid cells. Position, item and view all map to the same button.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;

/**
 * Shows the ready-made function buttons of a HomeNineCaseComponent as grid cells, in list order.
 * Each button keeps its own click listener.
 */
class NineCaseAdapter extends BaseAdapter {

	final HomeNineCaseComponent component;
	final AbstractActivity activity;
	final ArrayList<Button> buttons;

	NineCaseAdapter(HomeNineCaseComponent component, AbstractActivity activity, ArrayList<Button> buttons) {
		this.component = component;
		this.activity = activity;
		this.buttons = buttons;
	}

	@Override
	public int getCount() {
		return buttons.size();
	}

	@Override
	public Object getItem(int position) {
		return buttons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the button's view id. A button without one yields View.NO_ID (-1).
		return buttons.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and the stored button is returned, so a position always gets the
		// same view instance.
		return buttons.get(position);
	}
}
