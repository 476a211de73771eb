/*
 * Shows a stock's limit prices, share capital, per-share figures and PE ratio. A fields answer for
 * the stock's own code is copied into this view's fields, together with the price unit of the
 * stock's security type. A StockInfoFullUpdater is then posted to redraw from those fields. Every
 * real-time answer posts a StockInfoPriceUpdater carrying only the stock, and the stored figures
 * are left as they are.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.model.StockInfo2;

/**
 * 个股资料: limit prices, total and tradable shares, earnings and net assets per share and the
 * dynamic PE ratio of a stock, from its fields answer.
 */
public class ColligateStockInfoView extends LinearLayout implements ColligateDataListener {
	TextView limitUpView;// 涨停
	TextView limitDownView;// 跌停
	TextView totalSharesView;// 总股本
	TextView earningsPerShareView;// 每股收益
	TextView circulatingSharesView;// 流通股本
	TextView netAssetPerShareView;// 每股净资产
	TextView peRatioView;// 动态市盈率

	/** Limit prices as the answer scales them; priceUnit divides them. */
	float limitUpPrice;
	float limitDownPrice;
	/**
	 * Starts at 1000 and keeps its last value whenever a stock's security type is not found, so it
	 * can still hold the unit of a previous stock.
	 */
	float priceUnit = 1000f;
	float totalShares;
	float earningsPerShare;
	float circulatingShares;
	float netAssetPerShare;
	float reportQuarter;

	Handler handler = new Handler();

	public ColligateStockInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		limitUpView = (TextView) findViewById(R.id.TV_limit_up_value);
		limitDownView = (TextView) findViewById(R.id.TV_limit_down_value);
		totalSharesView = (TextView) findViewById(R.id.TV_total_shares_value);
		earningsPerShareView = (TextView) findViewById(R.id.TV_eps_value);
		circulatingSharesView = (TextView) findViewById(R.id.TV_circulating_shares_value);
		netAssetPerShareView = (TextView) findViewById(R.id.TV_nav_value);
		peRatioView = (TextView) findViewById(R.id.TV_pe_value);
	}

	@Override
	public void setStockInfo(StockInfo2 stock) {
	}

	/** Share counts come in 10000 shares. */
	@Override
	public void onFieldsData(StockInfo2 stock, QuoteFieldsPacket packet) {
		// An answer for another code is dropped whole: nothing is stored and nothing is posted.
		if (packet.setAnsCodeInfo(stock.getCodeInfo())) {
			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(stock.getCodeType());
			if (secuType != null) {
				priceUnit = secuType.priceUnit;
			}
			limitUpPrice = packet.getUpLimit();
			limitDownPrice = packet.getDownLimit();
			// Capital comes in units of 10000 shares, so an answer of 12.5 is stored as 125000.
			totalShares = packet.getCapitalizationTotal() * 10000;
			circulatingShares = packet.getCapitalizationPassA() * 10000;
			netAssetPerShare = packet.getFinancePerAssets();
			earningsPerShare = packet.getFinancePerIncome();
			reportQuarter = packet.getCurrentQuarter();
			// Posted only after every field has been written, so the updater reads the figures of
			// this answer.
			handler.post(new StockInfoFullUpdater(this, stock));
		}
	}

	@Override
	public void onRealTimeData(StockInfo2 stock, QuoteRealTimePacket packet) {
		// The packet itself is not passed on; the updater gets only the stock, along with whatever
		// the last fields answer stored.
		handler.post(new StockInfoPriceUpdater(this, stock));
	}

	@Override
	public void showNoData() {
		// Puts the no-data string into all seven texts; the stored figures stay as they are for
		// the next update.
		String noDataString = getResources().getString(R.string.no_data);
		limitUpView.setText(noDataString);
		limitDownView.setText(noDataString);
		totalSharesView.setText(noDataString);
		earningsPerShareView.setText(noDataString);
		circulatingSharesView.setText(noDataString);
		netAssetPerShareView.setText(noDataString);
		peRatioView.setText(noDataString);
	}
}
