package com.wellebex.winner.application.hsactivity.home.components;

/**
 * Told the position of the page a GestureViewFliper now shows.
 */
interface PageChangeListener {
	void onPageSelected(int position);
}
