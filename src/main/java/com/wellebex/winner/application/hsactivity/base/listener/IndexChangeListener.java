package com.wellebex.winner.application.hsactivity.base.listener;

/**
 * Asked for the bars before the ones a K-line view holds, when it is moved past its first bar.
 */
public interface IndexChangeListener {

	/**
	 * @param size the number of bars held, the start position of the older ones
	 */
	public void onLoadMore(int size);
}
