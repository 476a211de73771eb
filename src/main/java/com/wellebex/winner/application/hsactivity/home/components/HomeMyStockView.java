/*
 * Builds one horizontal stock row in code: a name column with the name above the code, then the
 * last price, then the change percent. setStockInfo keeps the stock and fills the texts. The price
 * and percent share one colour from ColorUtil.getPriceColor, which is given the last price and the
 * previous close.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;

/**
 * One row of a home stock list: name and code, last price, and change in percent coloured by
 * direction.
 */
public class HomeMyStockView extends LinearLayout {

	/** Whether the rows are shown for editing; the home lists set it to false. */
	public static boolean editable = false;

	private StockInfo2 stockInfo;
	private final TextView nameView;
	private final TextView codeView;
	private final TextView priceView;
	private final TextView percentView;

	public HomeMyStockView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// The 8 goes through AppUtil.dip2px before it is used as the pixel padding on all four
		// sides.
		int padding = AppUtil.dip2px(8);
		setPadding(padding, padding, padding, padding);

		LinearLayout nameColumn = new LinearLayout(context);
		nameColumn.setOrientation(VERTICAL);
		nameView = new TextView(context);
		nameView.setTextSize(16);
		nameView.setTextColor(Color.BLACK);
		codeView = new TextView(context);
		codeView.setTextSize(12);
		codeView.setTextColor(Color.GRAY);
		nameColumn.addView(nameView);
		nameColumn.addView(codeView);
		// Width 0 with weight 1 on each of the three columns splits the row's width evenly among
		// them, whatever the length of their texts.
		addView(nameColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		priceView = new TextView(context);
		priceView.setTextSize(16);
		priceView.setGravity(Gravity.RIGHT);
		addView(priceView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		percentView = new TextView(context);
		percentView.setTextSize(16);
		percentView.setGravity(Gravity.RIGHT);
		addView(percentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public StockInfo2 getStockInfo() {
		return stockInfo;
	}

	/** Shows the stock; before its quote arrives (no price) the values are "--". */
	public void setStockInfo(StockInfo2 stockInfo) {
		this.stockInfo = stockInfo;
		String name = stockInfo.getStockName();
		nameView.setText(name == null ? "--" : name);
		codeView.setText(stockInfo.getCode());
		float newPrice = stockInfo.getNewPrice();
		float preClose = stockInfo.getPreClosePrice();
		// Both prices must be above zero to show a value. For example, newPrice 10.5 with preClose
		// 0 takes the else branch, and both fields read "--".
		if (newPrice > 0 && preClose > 0) {
			int color = ColorUtil.getPriceColor(newPrice, preClose);
			// The price is formatted with the decimal format that QuoteSimpleInitPacket returns
			// for this stock's CodeInfo.
			priceView.setText(QuoteSimpleInitPacket.getDecimalFormat(stockInfo.getCodeInfo()).format(newPrice));
			percentView.setText(AppUtil.formatUpDownPercent(newPrice, preClose));
			priceView.setTextColor(color);
			percentView.setTextColor(color);
		} else {
			// setStockInfo can be called again on the same row, so the colours left by an earlier
			// quote are reset to black here.
			priceView.setText("--");
			percentView.setText("--");
			priceView.setTextColor(Color.BLACK);
			percentView.setTextColor(Color.BLACK);
		}
	}
}
