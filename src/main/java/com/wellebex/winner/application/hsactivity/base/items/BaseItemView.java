package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * A list row that shows one row of a table answer. Subclasses inflate their layout into it and
 * read the row's fields in bindData.
 */
public class BaseItemView extends LinearLayout {

	public BaseItemView(Context context) {
		super(context);
	}

	/** Moves the table's cursor to the row, so that getInfoByParam reads it. */
	public void bindData(TablePacket table, int pos) {
		table.setIndex(pos);
	}
}
