package com.wellebex.winner.application.widget;

/**
 * Told while an item is dragged from one list position to another.
 */
public interface OnItemDragListener {
	public void onItemDragged(int fromPosition, int toPosition);
}
