/*
 * Holds values only, with no logic: each field is written and read through its own accessor. Until
 * the first answer writes them, fields keep their Java defaults of null, 0 and 0f, so a redraw
 * before then reads those defaults.
 */
package com.wellebex.winner.model;

import java.text.DecimalFormat;

/**
 * The stock detail head's last figures (ColligateHeadView.detailDataCache): written by each
 * real-time answer and read again when the head is redrawn without one.
 */
public class DetailDataCache {

	private StockInfo2 stockInfo;
	private DecimalFormat format;
	/**
	 * Prices are kept as raw floats, while the volume and the turnover rate are stored as finished
	 * text.
	 */
	private float openPrice;
	private int openPriceColor;
	private float highPrice;
	private int highColor;
	private float lowPrice;
	private int lowColor;
	/** The volume, formatted, without its unit. */
	private String amountText;
	private String turnoverRateText;
	private float circulationCapital;

	public StockInfo2 getStockInfo() {
		return stockInfo;
	}

	/**
	 * Setting another stock does not clear the other figures; they stay those of the earlier stock
	 * until each one is written again.
	 */
	public void setStockInfo(StockInfo2 stockInfo) {
		this.stockInfo = stockInfo;
	}

	public DecimalFormat getFormat() {
		return format;
	}

	public void setFormat(DecimalFormat format) {
		this.format = format;
	}

	public float getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(float openPrice) {
		this.openPrice = openPrice;
	}

	public void setOpenPriceColor(int openPriceColor) {
		this.openPriceColor = openPriceColor;
	}

	public float getHighPrice() {
		return highPrice;
	}

	public void setHighPrice(float highPrice) {
		this.highPrice = highPrice;
	}

	public int getHighColor() {
		return highColor;
	}

	public void setHighColor(int highColor) {
		this.highColor = highColor;
	}

	public float getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(float lowPrice) {
		this.lowPrice = lowPrice;
	}

	public int getLowColor() {
		return lowColor;
	}

	public void setLowColor(int lowColor) {
		this.lowColor = lowColor;
	}

	public String getAmountText() {
		return amountText;
	}

	public void setAmountText(String amountText) {
		this.amountText = amountText;
	}

	public String getTurnoverRateText() {
		return turnoverRateText;
	}

	public void setTurnoverRateText(String turnoverRateText) {
		this.turnoverRateText = turnoverRateText;
	}

	public float getCirculationCapital() {
		return circulationCapital;
	}

	public void setCirculationCapital(float circulationCapital) {
		this.circulationCapital = circulationCapital;
	}
}
