package com.wellebex.winner.application.hsactivity.home.components;

/**
 * What a tap on the page shown by a GestureViewFliper does.
 */
interface ItemClickAction {
	void openItem();
}
