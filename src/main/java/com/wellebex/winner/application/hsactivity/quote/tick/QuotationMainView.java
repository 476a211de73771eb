package com.wellebex.winner.application.hsactivity.quote.tick;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.model.StockQuoteInfo;

/**
 * The price line page of the quotation detail: the price and time of the tick under the cursor
 * (the last tick without one) over the price line (QuotationView).
 */
public class QuotationMainView extends LinearLayout {

	private StockQuoteInfo stockInfo;
	private TextView priceView;
	private TextView timeView;
	private QuotationView tickView;

	public QuotationMainView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** Inflates the page once and hands it to its price line. */
	public void inflateLayout(Context context) {
		if (tickView == null) {
			LayoutInflater.from(context).inflate(R.layout.quote_quotation_main_view, this, true);
			priceView = (TextView) findViewById(R.id.quotation_tick_price);
			timeView = (TextView) findViewById(R.id.quotation_tick_time);
			tickView = (QuotationView) findViewById(R.id.view_tick_quotation);
		}
		tickView.setMainView(this);
	}

	public void setStockInfo(StockQuoteInfo stockInfo) {
		this.stockInfo = stockInfo;
	}

	public StockQuoteInfo getStockInfo() {
		return stockInfo;
	}

	/** Shows the price and time (yyyy-MM-dd, a newline, HH:mm:ss) of one tick. */
	public void updateQuote(String price, String time) {
		priceView.setText(price);
		timeView.setText(time);
	}
}
