package com.wellebex.winner.application.hsactivity.message;

/**
 * Told when the user turns to the previous or next message.
 */
public interface PageTurnListener {
	/**
	 * @param flag 1 for the next page, -1 for the previous one
	 */
	public void onPageTurn(int flag);
}
