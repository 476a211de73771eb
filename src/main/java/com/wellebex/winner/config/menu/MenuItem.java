package com.wellebex.winner.config.menu;

/**
 * One function of the app's menu (settings key "menu").
 */
public class MenuItem {

	private final String title;

	public MenuItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
