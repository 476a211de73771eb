package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.ColorUtil;

import java.text.DecimalFormat;

/**
 * 五档行情: the five sell levels (卖5 at the top down to 卖1) over the five buy levels (买1 to 买5),
 * each with its price, coloured against the previous close, and its volume in lots.
 */
public class FivePriceInfoView extends LinearLayout {

	/** The ten rows from 卖5 to 买5: {label, price, volume}. */
	private final TextView[][] rows = new TextView[10][3];

	public FivePriceInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		for (int i = 0; i < rows.length; i++) {
			LinearLayout row = new LinearLayout(context);
			for (int j = 0; j < 3; j++) {
				rows[i][j] = new TextView(context);
				rows[i][j].setTextSize(12);
				rows[i][j].setTextColor(ColorUtil.textColor);
				row.addView(rows[i][j], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			rows[i][0].setText(i < 5 ? "卖" + (5 - i) : "买" + (i - 4));
			addView(row);
		}
	}

	/** Shows the book of the stock's real-time answer or push. */
	public void updateRealTime(StockInfo2 stock, QuoteRealTimePacket packet) {
		if (!packet.setAnsCodeInfo(stock.getCodeInfo())) {
			return;
		}
		DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo());
		int hand = QuoteTool.getDefaultHand(stock.getCodeInfo());
		for (int level = 1; level <= 5; level++) {
			showLevel(rows[5 - level], packet.getSellPrice(level), packet.getSellCount(level), hand, format, stock);
			showLevel(rows[4 + level], packet.getBuyPrice(level), packet.getBuyCount(level), hand, format, stock);
		}
	}

	/** The trend answer carries no book; the panel keeps what the real-time answer showed. */
	public void updateTrend(StockInfo2 stock, QuoteTrendAbstractPacket packet) {
	}

	private void showLevel(TextView[] row, float price, long count, int hand, DecimalFormat format,
			StockInfo2 stock) {
		row[1].setText(format.format(price));
		row[1].setTextColor(ColorUtil.getPriceColor(price, stock.getPreClosePrice()));
		row[2].setText(String.valueOf(count / hand));
	}
}
