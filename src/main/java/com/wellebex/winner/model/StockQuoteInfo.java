/*
 * Holds one product's display figures under a CodeInfo fixed at construction; every other field is
 * a string that its setter stores and its getter returns as is, with no parsing or checks.
 */
package com.wellebex.winner.model;

import java.io.Serializable;

import com.wellebex.armo.quote.CodeInfo;

/**
 * The listing figures of one product on the quotation detail screen (Intent extra "stock_key"),
 * each already formatted for display.
 */
public class StockQuoteInfo implements Serializable {

	/**
	 * Kept at 1 so a serialized copy reads back while the class's fields stay as they are.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Final with no setter, so the product an instance describes never changes.
	 */
	private final CodeInfo codeInfo;
	private String stockName;
	private String newPrice;
	private String marginRatio;
	private String listDate;
	private String listPrice;
	private String validListingTime;
	private String completeEndTime;

	/**
	 * The only constructor; every figure stays null until its setter runs, so a getter may return
	 * null.
	 */
	public StockQuoteInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(String newPrice) {
		this.newPrice = newPrice;
	}

	public String getMarginRatio() {
		return marginRatio;
	}

	public void setMarginRatio(String marginRatio) {
		this.marginRatio = marginRatio;
	}

	/** yyyyMMdd. */
	public String getListDate() {
		return listDate;
	}

	public void setListDate(String listDate) {
		this.listDate = listDate;
	}

	public String getListPrice() {
		return listPrice;
	}

	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}

	/** yyyyMMddHHmmss. */
	public String getValidListingTime() {
		return validListingTime;
	}

	public void setValidListingTime(String validListingTime) {
		this.validListingTime = validListingTime;
	}

	/** yyyyMMddHHmmss. */
	public String getCompleteEndTime() {
		return completeEndTime;
	}

	public void setCompleteEndTime(String completeEndTime) {
		this.completeEndTime = completeEndTime;
	}
}
