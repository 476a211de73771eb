package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;

/**
 * Makes the home styles. Skin 1 is SkinOneHomeStyle; any other number gives skin two.
 */
public class SkinResourceFactory {

	/** Resolves the colours and drawables of the styles made here. */
	final Context context;

	public SkinResourceFactory(Context context) {
		this.context = context;
	}

	public HomeStyle getSkin(int skinNo) {
		if (skinNo == 1) {
			return new SkinOneHomeStyle(this);
		}
		return new SkinTwoHomeStyle(this);
	}
}
