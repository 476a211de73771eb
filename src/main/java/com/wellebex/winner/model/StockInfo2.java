package com.wellebex.winner.model;

import java.io.Serializable;
import java.text.DecimalFormat;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;

/**
 * One security as the screens pass it around (Intent extra "stock_key"): its code, name, latest
 * and previous close prices. The price texts are derived data, kept until setExtraInfo(null)
 * drops them after a price change.
 */
public class StockInfo2 implements Serializable {

	private static final long serialVersionUID = 1L;

	private CodeInfo codeInfo;
	private String code;
	private String stockName;
	private float newPrice;
	private float preClosePrice;
	/** The derived price texts {new price, previous close}, or null until next asked for. */
	private String[] extraInfo;

	public StockInfo2() {
	}

	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	/** Also sets the code to the CodeInfo's. */
	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
		if (codeInfo != null) {
			this.code = codeInfo.getCode();
		}
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/** The CodeInfo's type, 0 while there is no CodeInfo. */
	public int getCodeType() {
		return codeInfo == null ? 0 : codeInfo.getCodeType();
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public float getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(float newPrice) {
		this.newPrice = newPrice;
	}

	public float getPreClosePrice() {
		return preClosePrice;
	}

	public void setPreClosePrice(float preClosePrice) {
		this.preClosePrice = preClosePrice;
	}

	/** The latest price in the code's decimal format. */
	public String getNewPriceText() {
		return getExtraInfo()[0];
	}

	/** The previous close in the code's decimal format. */
	public String getPrevClosePriceText() {
		return getExtraInfo()[1];
	}

	/** The change against the previous close. */
	public float getUpDownValue() {
		return newPrice - preClosePrice;
	}

	/** The change in percent of the previous close; 0 while there is no previous close. */
	public float getUpDownPercent() {
		if (preClosePrice == 0) {
			return 0;
		}
		return (newPrice - preClosePrice) * 100 / preClosePrice;
	}

	/** Sets the derived price texts; null drops them, so they are made again from the prices. */
	public void setExtraInfo(String[] extraInfo) {
		this.extraInfo = extraInfo;
	}

	private String[] getExtraInfo() {
		if (extraInfo == null) {
			DecimalFormat format = codeInfo == null ? QuoteSimpleInitPacket.DECIMALFORMAT_2
					: QuoteSimpleInitPacket.getDecimalFormat(codeInfo);
			extraInfo = new String[] { format.format(newPrice), format.format(preClosePrice) };
		}
		return extraInfo;
	}
}
