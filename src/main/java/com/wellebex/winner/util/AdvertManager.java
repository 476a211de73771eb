package com.wellebex.winner.util;

import java.util.ArrayList;
import java.util.List;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.ServiceItemInfo;

/**
 * The adverts of the home carousel, from the settings key "home_adverts": entries separated by
 * ",", each "type|title|value|picture" (type 1 an info service number, type 2 a web address; the
 * picture is a drawable's name).
 */
public class AdvertManager {

	/** The pictures' size where the drawable has none of its own (a shape). */
	private static final int WIDTH = 480;
	private static final int HEIGHT = 160;

	private AdvertManager() {
	}

	/** The adverts in the order listed; null when the settings list none. */
	public static List<ServiceItemInfo> getAdvList() {
		WinnerApplication app = WinnerApplication.getInstance();
		String adverts = app.getConfig().getString("home_adverts");
		if (AppUtil.isBlank(adverts)) {
			return null;
		}
		Resources res = app.getResources();
		List<ServiceItemInfo> list = new ArrayList<ServiceItemInfo>();
		for (String entry : adverts.split(",")) {
			String[] fields = entry.trim().split("\\|");
			if (fields.length < 4) {
				continue;
			}
			Drawable picture = res.getDrawable(res.getIdentifier(fields[3], "drawable", app.getPackageName()));
			int width = picture.getIntrinsicWidth() > 0 ? picture.getIntrinsicWidth() : WIDTH;
			int height = picture.getIntrinsicHeight() > 0 ? picture.getIntrinsicHeight() : HEIGHT;
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			picture.setBounds(0, 0, width, height);
			picture.draw(new Canvas(bitmap));
			list.add(new ServiceItemInfo(AppUtil.parseInt(fields[0], 0), fields[1], fields[2], bitmap));
		}
		return list;
	}
}
