package com.wellebex.winner.application.widget;

/**
 * One row of ImageTitleAdapter: an image, a title and a detail line. The tag is set on the row
 * view.
 */
class ImageTitleItem {
	int imageResId;
	CharSequence title;
	CharSequence detail;
	Object tag;
}
