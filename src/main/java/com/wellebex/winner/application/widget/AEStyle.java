package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Home news tab of type "10": a list of image-and-title rows.
 */
public class AEStyle extends ListView {
	/**
	 * The rows; nothing in the app fills it yet, so the tab shows an empty list.
	 */
	ArrayList<ImageTitleItem> items = new ArrayList<ImageTitleItem>();
	ImageTitleAdapter adapter;

	public AEStyle(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new ImageTitleAdapter(this, items);
		setAdapter(adapter);
	}
}
