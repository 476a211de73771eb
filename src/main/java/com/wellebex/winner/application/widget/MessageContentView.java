package com.wellebex.winner.application.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * The text of the message shown in HomeMessageListView's dialog.
 */
class MessageContentView extends TextView {

	MessageContentView(Context context) {
		super(context);
		setPadding(20, 20, 20, 20);
	}

	void showContent(String content) {
		setText(content);
	}
}
