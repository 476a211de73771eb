package com.wellebex.winner.model;

import android.graphics.Bitmap;

/**
 * One advert of the home carousel: its picture, and what a tap opens (type 1 an info service,
 * value = the service number; type 2 a web page, value = the address).
 */
public class ServiceItemInfo {

	private final int type;
	private final String title;
	private final String value;
	private final Bitmap bitmap;

	public ServiceItemInfo(int type, String title, String value, Bitmap bitmap) {
		this.type = type;
		this.title = title;
		this.value = value;
		this.bitmap = bitmap;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
