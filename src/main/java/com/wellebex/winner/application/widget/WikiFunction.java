package com.wellebex.winner.application.widget;

/**
 * One function of a screen's function bar: its function id and title. The bar hands the chosen
 * one to the screen's onFunctionChanged.
 */
public class WikiFunction {

	public final String functionId;

	public final String title;

	public WikiFunction(String functionId, String title) {
		this.functionId = functionId;
		this.title = title;
	}
}
