/*
 * Replaces the text of one header cell of an HListView and removes its underline. Position 0 is
 * the cell in fixedHeader; any higher position p is child p minus 1 of scrollHeader, so position 3
 * updates the third scrolling header cell. A negative position or null text changes nothing.
 */
package com.wellebex.winner.application.widget;

import android.graphics.Paint;
import android.widget.TextView;

class TextUpdateRunnable implements Runnable {
	final HListView list;
	final int position;
	final String text;
	
	TextUpdateRunnable(HListView list, int position, String text){
		this.list = list;
		this.position = position;
		this.text = text;
	}
	
	@Override
	public void run() {
		if (position >= 0 && text != null) {
			if (position == 0) {
				int flags = ((TextView) list.fixedHeader.getChildAt(position))
						.getPaintFlags();
				// Only the underline bit is cleared, so the cell's other paint flags stay as they
				// were.
				flags = flags & (~Paint.UNDERLINE_TEXT_FLAG);
				((TextView) list.fixedHeader.getChildAt(position)).setText(text);
				((TextView) list.fixedHeader.getChildAt(position)).setPaintFlags(flags);
			} else {
				int flags = ((TextView) list.scrollHeader.getChildAt(position - 1))
						.getPaintFlags();
				flags = flags & (~Paint.UNDERLINE_TEXT_FLAG);
				((TextView) list.scrollHeader.getChildAt(position - 1)).setText(text);
				((TextView) list.scrollHeader.getChildAt(position - 1)).setPaintFlags(flags);
			}
		}
	}
}
