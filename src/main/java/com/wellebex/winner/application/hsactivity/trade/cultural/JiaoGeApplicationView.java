package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.widget.EditText;

/**
 * 交割申请页面
 */
public class JiaoGeApplicationView {
	/**
	 * The input field that CheckBoxAdapter fills with the chosen item.
	 */
	public static EditText inputEdit;
}
