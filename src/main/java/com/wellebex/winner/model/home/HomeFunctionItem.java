package com.wellebex.winner.model.home;

/**
 * One function button of the home screen (settings key "home_functions").
 */
public class HomeFunctionItem {

	private final String title;

	public HomeFunctionItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
