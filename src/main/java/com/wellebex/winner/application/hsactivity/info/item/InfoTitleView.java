package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.widget.TextView;

/**
 * 资讯标题行: shows the title and keeps the date and serial number of the info item.
 */
public class InfoTitleView extends TextView {
	private String title;
	private String date;
	private String serial;

	public InfoTitleView(Context context) {
		super(context);
	}

	public void setInfo(String title, String date, String serial) {
		this.title = title;
		this.date = date;
		this.serial = serial;
		setText(title);
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getSerial() {
		return serial;
	}
}
