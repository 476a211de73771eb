package com.wellebex.winner.application.hsactivity.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.home.HybridHomeActivity;

/**
 * The launcher: notes the screen size and opens the home screen.
 */
public class SplashActivity extends Activity {

	public static int screenWidth;
	public static int screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		startActivity(new Intent(this, getHomeClass()));
		finish();
	}

	/** The home screen the settings ask for: "show_type_home" 1 is the hybrid home. */
	public static Class<? extends Activity> getHomeClass() {
		if ("1".equals(WinnerApplication.getInstance().getConfig().getString("show_type_home"))) {
			return HybridHomeActivity.class;
		}
		return HomeConfigActivity.class;
	}
}
