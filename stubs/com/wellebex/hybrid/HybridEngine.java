// Stands in for the maker's hybrid SDK engine (com.wellebex.hybrid.HybridEngine).
package com.wellebex.hybrid;

import android.app.Activity;

/**
 * Keeps the activity that hybrid pages currently belong to.
 */
public class HybridEngine {

	private Activity activity;

	/** Binds the engine to the activity now on screen. */
	public void attach(Activity activity) {
		this.activity = activity;
	}
}
