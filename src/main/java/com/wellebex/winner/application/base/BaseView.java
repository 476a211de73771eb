package com.wellebex.winner.application.base;

import android.view.View;

/**
 * A view that a screen builds for a function id and places in its content area. Implementations
 * have a public constructor (Context, String functionId, Bundle extras), which screens call by
 * reflection.
 */
public abstract class BaseView {

	/** The view to place in the screen. */
	public abstract View getView();
}
