package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;

/**
 * Home news tab of type "10": a list of image-and-title rows.
 */
public class AEStyle extends ListView {
	/**
	 * The rows, from the settings key "image_title_items": entries separated by ",", each
	 * "title|detail|tag"; every row shows the placeholder image.
	 */
	ArrayList<ImageTitleItem> items = new ArrayList<ImageTitleItem>();
	ImageTitleAdapter adapter;

	public AEStyle(Context context, AttributeSet attrs) {
		super(context, attrs);
		String rows = WinnerApplication.getInstance().getConfig().getString("image_title_items");
		if (rows != null) {
			for (String row : rows.split(",")) {
				String[] fields = row.trim().split("\\|");
				if (fields.length < 3) {
					continue;
				}
				ImageTitleItem item = new ImageTitleItem();
				item.imageResId = R.drawable.image_title_placeholder;
				item.title = fields[0];
				item.detail = fields[1];
				item.tag = fields[2];
				items.add(item);
			}
		}
		adapter = new ImageTitleAdapter(this, items);
		setAdapter(adapter);
	}
}
