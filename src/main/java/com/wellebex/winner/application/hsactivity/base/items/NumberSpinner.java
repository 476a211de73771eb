/*
 * Builds its row in code: a label, a minus button, a centred value text and a plus button. The
 * spinner is the click listener for both buttons. onClick steps the stored value, redisplays it
 * through setValue and then notifies the listener.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.callback.OnSpinnerValueChangedListener;

/**
 * A whole number with a label and - / + buttons that change it by one (not below 1). A change
 * by the buttons is told to the listener; setValue is not.
 */
public class NumberSpinner extends LinearLayout implements View.OnClickListener {

	private final TextView labelView;
	private final TextView valueView;
	private final Button minusButton;
	private final Button plusButton;
	/**
	 * Held as a float but shown cast to int, so 2.7 displays as "2".
	 */
	private float value;
	private OnSpinnerValueChangedListener listener;

	public NumberSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		labelView = new TextView(context);
		labelView.setTextColor(Color.BLACK);
		// Width 0 with weight 1 makes the label and the value split the space left after the
		// buttons equally.
		addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		minusButton = new Button(context);
		minusButton.setText("-");
		minusButton.setOnClickListener(this);
		addView(minusButton);
		valueView = new TextView(context);
		valueView.setTextColor(Color.BLACK);
		valueView.setGravity(Gravity.CENTER);
		addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		plusButton = new Button(context);
		plusButton.setText("+");
		plusButton.setOnClickListener(this);
		addView(plusButton);
	}

	public void setValue(float value) {
		this.value = value;
		valueView.setText(String.valueOf((int) value));
	}

	public float getValue() {
		return value;
	}

	public void setLabel(String label) {
		labelView.setText(label);
	}

	public void setLabelResource(int resId) {
		labelView.setText(resId);
	}

	public void setOnValueChangedListener(OnSpinnerValueChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Plus has no upper bound. Minus stops at 1: from 1 it stays 1, and from 0.5 it gives
		// max(1, -0.5) = 1. The listener is called even when the value is unchanged.
		setValue(v == plusButton ? value + 1 : Math.max(1, value - 1));
		if (listener != null) {
			listener.onValueChanged(this);
		}
	}
}
