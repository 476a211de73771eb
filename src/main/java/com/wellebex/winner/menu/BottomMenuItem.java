package com.wellebex.winner.menu;

/**
 * One item of a screen's bottom menu, known by the string resource of its label.
 */
public class BottomMenuItem {

	private final int textResId;

	public BottomMenuItem(int textResId) {
		this.textResId = textResId;
	}

	public int getTextResId() {
		return textResId;
	}
}
