package com.wellebex.winner;

import java.io.File;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app from the manifest's launcher until a screen
 * stays, prints that Activity and its visible texts, and saves a picture of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity shown = AppRunner.start();
		AppRunner.idleFor(1000);
		System.out.println("Showing: " + shown.getClass().getName() + " \"" + shown.getTitle() + "\"");
		for (String text : AppRunner.visibleTexts(shown.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
		File png = AppRunner.screenshot(shown, "start");
		System.out.println("Screen: " + png.getAbsolutePath());
	}
}
