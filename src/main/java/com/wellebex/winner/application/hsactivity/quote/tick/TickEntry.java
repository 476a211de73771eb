/*
 * Holds one display row of the tick list: time text, price and volume strings, a price color, a
 * trend value, and highlight and visibility flags. The five-argument constructor takes its first
 * value as minutes of the day and shows HH:mm, while the six-argument one takes it as seconds of
 * the day and shows HH:mm:ss.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import java.text.DecimalFormat;

public class TickEntry {

	private String timeText;
	private String price;
	private String volume;
	private boolean highlighted;
	private	int  minutes =0;
	/**
	 * priceColor and trend stay at -1 until they are set.
	 */
	private int priceColor = -1;
	private int trend = -1;
	/**
	 * Only the six-argument constructor changes visible from true.
	 */
	private boolean visible = true;
	public TickEntry(int minutes, String price, String volume, int trend,
			int priceColor) {
		super();
		setTimeText(minutes);
		setPrice(price);
		setVolume(volume);
		setPriceColor(priceColor);
		setTrend(trend);
	}

	public TickEntry(int minutes, String price, String volume, int trend,
			int priceColor, boolean visible) {
		super();
		setTimeTextWithSeconds(minutes);
		setPrice(price);
		setVolume(volume);
		setPriceColor(priceColor);
		setTrend(trend);
		this.visible = visible;
	}

	/**
	 * Copies only the time, price and volume; the copy keeps the default colors, trend and flags.
	 */
	public TickEntry(TickEntry entry) {
		this.timeText = entry.timeText;
		this.price = entry.price;
		this.volume = entry.volume;
	}

	public String getTimeText() {
		return timeText;
	}

	/**
	 * Splits minutes of the day into two-digit hours and minutes, so 570 becomes 09:30.
	 */
	public void setTimeText(int moment) {
		DecimalFormat format = new DecimalFormat("00");
		format.setMaximumIntegerDigits(2);
		String hour = format.format((short) (moment / 60));
		String minute = format.format((short) (moment % 60));
		this.timeText = hour+":"+minute;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public String getPrice() {
		return price;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getVolume() {
		return volume;
	}

	public void setPriceColor(int priceColor) {
		this.priceColor = priceColor;
	}

	public int getPriceColor() {
		return priceColor;
	}

	public void setTrend(int trend) {
		this.trend = trend;
	}

	public int getTrend() {
		return trend;
	}

	/**
	 * Splits seconds of the day into hours, minutes and seconds, so 34230 becomes 09:30:30.
	 */
	public void setTimeTextWithSeconds(int moment) {
		int mins = moment / 60;
		int second = moment % 60;
		String secondText = String.valueOf(second);
		if (second < 10) {
			secondText = "0" + second;
		}
		DecimalFormat format = new DecimalFormat("00");
		format.setMaximumIntegerDigits(2);
		String hour = format.format((short) mins / 60);
		String minute = format.format((short) mins % 60);
		this.timeText = hour + ":" + minute + ":" + secondText;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

}
