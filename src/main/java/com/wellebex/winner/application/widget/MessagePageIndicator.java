/*
 * Builds its three children once in the constructor and keeps the shown index and the total in
 * fields. setTotalCount and setCurrent each rewrite the same position text from both fields, so
 * either may be called first; before any total is set, index 0 reads "1/0", and index 4 with a
 * total of 20 reads "5/20".
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.message.PageTurnListener;

/**
 * Previous and next buttons around "n/total" under the shown message. A button tells the
 * PageTurnListener -1 or 1.
 */
class MessagePageIndicator extends LinearLayout implements View.OnClickListener {
	private Button previousButton;
	private Button nextButton;
	private TextView positionText;
	private PageTurnListener listener;
	private int totalCount;
	private int index;

	MessagePageIndicator(Context context, PageTurnListener listener) {
		super(context);
		this.listener = listener;
		setGravity(Gravity.CENTER);
		previousButton = new Button(context);
		previousButton.setText("上一条");
		previousButton.setOnClickListener(this);
		addView(previousButton);
		positionText = new TextView(context);
		positionText.setPadding(20, 0, 20, 0);
		addView(positionText);
		nextButton = new Button(context);
		nextButton.setText("下一条");
		nextButton.setOnClickListener(this);
		addView(nextButton);
	}

	/**
	 * The number of messages on all pages.
	 */
	void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
		positionText.setText((index + 1) + "/" + totalCount);
	}

	/**
	 * @param index row of the shown message
	 */
	void setCurrent(int index, boolean hasPrevious, boolean hasNext) {
		this.index = index;
		positionText.setText((index + 1) + "/" + totalCount);
		// Enabling follows the caller's flags and is not worked out from index and totalCount;
		// HomeMessageListView passes the bounds of the rows it has loaded.
		previousButton.setEnabled(hasPrevious);
		nextButton.setEnabled(hasNext);
	}

	@Override
	public void onClick(View v) {
		// Any view other than nextButton turns back, since only the two buttons have this
		// indicator as their click listener.
		listener.onPageTurn(v == nextButton ? 1 : -1);
	}
}
