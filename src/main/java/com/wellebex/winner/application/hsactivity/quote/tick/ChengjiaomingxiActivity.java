package com.wellebex.winner.application.hsactivity.quote.tick;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.quote.QuoteCurrDayTickQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.QuotationDetailActivity;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.model.StockQuoteInfo;
import com.wellebex.winner.quote.QuoteRegistry;
import com.wellebex.winner.util.AppUtil;

/**
 * The tick list (成交明细) of the stock in the Intent extra "stock_key" (a StockInfo2; "per_hand"
 * may give the lot size). It asks for the count of ticks in the count field, the newest first;
 * the +/- buttons step that many ticks back or forth, a vertical drag pages through the rows and
 * pushes of the stock add rows. The auction button opens the call auction detail of the stock.
 */
public class ChengjiaomingxiActivity extends AbstractActivity implements View.OnClickListener {

	GestureDetector gestureDetector;
	StockInfo2 stockInfo;
	int hand;
	ChengjiaomingxiView tickView;
	/** The tick answer asked for: 1554 the current day's ticks, 1539 the ticks with seconds. */
	int queryType = QuoteCurrDayTickQueryPacket.FUNCTION_ID;
	int pageIndex;
	/** Ticks skipped back from the newest. */
	short requestOffset;
	Handler handler = new TickMessageHandler(this);
	EditText countEdit;
	private TickRequestStepper stepper;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.quote_tick_activity);
		stockInfo = (StockInfo2) getIntent().getSerializableExtra("stock_key");
		hand = getIntent().getIntExtra("per_hand", 0);
		tickView = (ChengjiaomingxiView) findViewById(R.id.tick_list_view);
		tickView.setStockInfo(stockInfo);
		tickView.setHand(hand);
		countEdit = (EditText) findViewById(R.id.tick_count_edit);
		gestureDetector = new GestureDetector(this, new TickScrollListener(tickView));
		tickView.setOnTouchListener(new ActivityTouchListener(this));
		stepper = new TickRequestStepper(this);
		findViewById(R.id.tick_minus_button).setOnClickListener(this);
		findViewById(R.id.tick_plus_button).setOnClickListener(this);
		findViewById(R.id.tick_auction_button).setOnClickListener(this);
		updateStockInfo();
		// a step of 0 asks for the ticks at the current offset
		stepper.onIncrease((short) 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		QuoteRegistry.register(tickView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		QuoteRegistry.unregister(tickView);
	}

	@Override
	public void onClick(View v) {
		short num = (short) getRequestNum(countEdit.getText().toString());
		if (v.getId() == R.id.tick_plus_button) {
			stepper.onIncrease(num);
		} else if (v.getId() == R.id.tick_minus_button) {
			stepper.onDecrease(num);
		} else {
			StockQuoteInfo quoteInfo = new StockQuoteInfo(stockInfo.getCodeInfo());
			quoteInfo.setStockName(stockInfo.getStockName());
			Intent intent = new Intent(this, QuotationDetailActivity.class);
			intent.putExtra("stock_key", quoteInfo);
			startActivity(intent);
		}
	}

	/** The count field's number of ticks; 50 when it holds none. */
	int getRequestNum(String text) {
		int num = AppUtil.parseInt(text, 0);
		return num > 0 ? num : 50;
	}

	void parseCurrDayTickPacket(QuoteCurrDayTickQueryPacket packet) {
		tickView.setTickData(packet, stockInfo.getCodeInfo(), true);
	}

	void parseLimitTickPacket(QuoteLimitTickPacket packet) {
		tickView.setTickData(packet, stockInfo.getCodeInfo(), true);
	}

	/** Titles the screen with the stock's name and code, and hands the stock to the list. */
	void updateStockInfo() {
		setCustomeTitle(stockInfo.getStockName() + " " + stockInfo.getCode());
		tickView.setStockInfo(stockInfo);
	}
}
