package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellebex.winner.application.widget.CheckBoxAdapter;

import java.util.ArrayList;

/**
 * 交割申请页面
 */
public class JiaoGeApplicationView {
	/**
	 * The input field that CheckBoxAdapter fills with the chosen item; set by setChoices.
	 */
	public static EditText inputEdit;

	/**
	 * Makes input a drop-down of the items: it shows the first at once, and a tap opens the check
	 * list (CheckBoxAdapter) under it, whose checked item it then shows.
	 */
	public static void setChoices(EditText input, ArrayList<String> items) {
		inputEdit = input;
		ListView listView = new ListView(input.getContext());
		listView.setAdapter(new CheckBoxAdapter(input.getContext(), items));
		final PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		input.setFocusable(false);
		input.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.showAsDropDown(v);
			}
		});
	}
}
