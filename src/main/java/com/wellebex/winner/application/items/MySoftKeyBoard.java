package com.wellebex.winner.application.items;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * The app's number keyboard: a popup at the bottom of the screen whose keys type into the
 * focused EditText. Type 0 enters amounts and prices (with a "." key), type 1 stock codes (with
 * a "00" key).
 */
public class MySoftKeyBoard implements View.OnClickListener, View.OnFocusChangeListener {

	private static final String DELETE = "删除";
	private static final String CLEAR = "清空";
	private static final String HIDE = "隐藏";

	private final AbstractActivity activity;
	private int keyboardType;
	private PopupWindow popupWindow;
	private ScrollView scrollView;

	public MySoftKeyBoard(AbstractActivity activity, int keyboardType) {
		this.activity = activity;
		this.keyboardType = keyboardType;
	}

	/** Takes effect the next time the keyboard is shown. */
	public void setKeyboardType(int keyboardType) {
		this.keyboardType = keyboardType;
	}

	public void show() {
		String[][] rows = {
				{ "1", "2", "3" },
				{ "4", "5", "6" },
				{ "7", "8", "9" },
				{ keyboardType == 0 ? "." : "00", "0", DELETE },
				{ CLEAR, HIDE } };
		LinearLayout keys = new LinearLayout(activity);
		keys.setOrientation(LinearLayout.VERTICAL);
		for (String[] row : rows) {
			LinearLayout line = new LinearLayout(activity);
			for (String key : row) {
				Button button = new Button(activity);
				button.setText(key);
				button.setOnClickListener(this);
				line.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			keys.addView(line);
		}
		popupWindow = new PopupWindow(keys, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.winner_keyboard_bg)));
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		activity.onShowSoftKeyboard();
	}

	/** The scroll view of the fields; it scrolls a field that gets the focus to the top. */
	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	/** Types into the field: its focus opens this keyboard instead of the system's. */
	public void addEditText(EditText editText) {
		editText.setShowSoftInputOnFocus(false);
		editText.setOnFocusChangeListener(this);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			if (scrollView != null) {
				scrollView.smoothScrollTo(0, view.getTop());
			}
			if (!isShowing()) {
				show();
			}
		}
	}

	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	public void dismiss() {
		if (isShowing()) {
			popupWindow.dismiss();
			activity.onExitSoftBoard();
		}
	}

	@Override
	public void onClick(View view) {
		String key = ((Button) view).getText().toString();
		if (HIDE.equals(key)) {
			dismiss();
			return;
		}
		View focus = activity.getCurrentFocus();
		if (!(focus instanceof EditText)) {
			return;
		}
		Editable text = ((EditText) focus).getText();
		if (CLEAR.equals(key)) {
			text.clear();
		} else if (DELETE.equals(key)) {
			if (text.length() > 0) {
				text.delete(text.length() - 1, text.length());
			}
		} else {
			text.append(key);
		}
	}
}
