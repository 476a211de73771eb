package com.wellebex.winner.application.widget;

/**
 * Told when a dragged item is dropped at its new list position.
 */
public interface OnItemMoveListener {
	public void onItemMove(int fromPosition, int toPosition);
}
