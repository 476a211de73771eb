/*
 * Shows an option's limit prices, settlement price, turnover, volume, average price and previous
 * settlement price. Each answer is wrapped in its own Runnable and posted through the view's
 * Handler. A fields answer goes to an OptionDetailRightUpdater and a real-time answer to an
 * OptionDetailTurnoverUpdater. setStockInfo keeps nothing, since each updater is handed the stock
 * together with its packet.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.model.StockInfo2;

/**
 * 期权详情右边布局: the limits and settlement price from the fields answer; turnover, volume,
 * average and previous settlement price from the real-time answer.
 */
public class ColligateOptionDetailRightView extends LinearLayout implements ColligateDataListener {
	/** Divides the limit prices; shared by every instance. */
	static float priceUnit = 1000f;
	TextView upLimitView;// 涨停
	TextView downLimitView;// 跌停
	TextView settlementPriceView;// 结算价
	TextView turnoverView;// 成交额
	TextView volumeView;// 成交量
	TextView avgPriceView;// 均价
	TextView preSettlementPriceView;// 昨结算

	/**
	 * Bound to the Looper of the thread that constructed the view; the updaters run there, one
	 * after another in the order they were posted.
	 */
	Handler handler = new Handler();

	public ColligateOptionDetailRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		upLimitView = (TextView) findViewById(R.id.TV_up_limit_value);
		downLimitView = (TextView) findViewById(R.id.TV_down_limit_value);
		settlementPriceView = (TextView) findViewById(R.id.TV_settlement_price_value);
		turnoverView = (TextView) findViewById(R.id.TV_option_turnover_value);
		volumeView = (TextView) findViewById(R.id.TV_option_volume_value);
		avgPriceView = (TextView) findViewById(R.id.TV_avg_price_value);
		preSettlementPriceView = (TextView) findViewById(R.id.TV_pre_settlement_price_value);
	}

	@Override
	public void setStockInfo(StockInfo2 stock) {
	}

	@Override
	public void onFieldsData(StockInfo2 stock, QuoteFieldsPacket packet) {
		handler.post(new OptionDetailRightUpdater(this, packet, stock));
	}

	@Override
	public void onRealTimeData(StockInfo2 stock, QuoteRealTimePacket packet) {
		handler.post(new OptionDetailTurnoverUpdater(this, packet, stock));
	}

	/**
	 * Fills all seven texts, the real-time ones included, so a push that comes after this refills
	 * only its own figures.
	 */
	@Override
	public void showNoData() {
		String noDataString = getResources().getString(R.string.no_data);
		upLimitView.setText(noDataString);
		downLimitView.setText(noDataString);
		settlementPriceView.setText(noDataString);
		turnoverView.setText(noDataString);
		volumeView.setText(noDataString);
		avgPriceView.setText(noDataString);
		preSettlementPriceView.setText(noDataString);
	}
}
