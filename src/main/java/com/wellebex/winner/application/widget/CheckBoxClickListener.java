package com.wellebex.winner.application.widget;

import android.view.View;

/**
 * Makes the clicked row the adapter's selection and writes its text into the input field.
 */
class CheckBoxClickListener implements View.OnClickListener {
	final CheckBoxAdapter adapter;
	final int position;

	CheckBoxClickListener(CheckBoxAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedIndex = position;
		CheckBoxAdapter.selectedText = adapter.getItemText(position);
		adapter.editText.setText(CheckBoxAdapter.selectedText);
		// Redraws the rows so only the clicked one stays checked.
		adapter.notifyDataSetChanged();
	}
}
