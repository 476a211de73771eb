package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list under a header row. Column 0 of the header stays fixed in fixedHeader; the other
 * columns are in scrollHeader, which scrolls sideways.
 */
public class HListView extends LinearLayout {
	ListView listView;
	LinearLayout fixedHeader;
	LinearLayout scrollHeader;

	public HListView(Context context) {
		this(context, null);
	}

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout header = new LinearLayout(context);
		fixedHeader = new LinearLayout(context);
		header.addView(fixedHeader);
		HorizontalScrollView scroll = new HorizontalScrollView(context);
		scrollHeader = new LinearLayout(context);
		scroll.addView(scrollHeader);
		header.addView(scroll);
		addView(header);
		listView = new ListView(context);
		addView(listView);
	}
}
