/*
 * Shows an option's underlying name and code, option unit, exercise price, exercise date and
 * expiry date. A fields answer records the stock and posts an OptionDetailDownUpdater through the
 * view's Handler, so the texts are set on the thread that built the view. Real-time answers change
 * nothing here, and showNoData puts the no-data string into all six texts.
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
 * 期权详情底部布局: the underlying, the option unit, the exercise price and dates, from the
 * option's fields answer.
 */
public class ColligateOptionDetailDownView extends LinearLayout implements ColligateDataListener {
	/** Divides the exercise price; shared by every instance. */
	static float priceUnit = 1000f;
	StockInfo2 stockInfo;
	TextView underlyingNameView;// 标的名称
	TextView underlyingCodeView;// 标的代码
	TextView optionUnitView;// 合约单位
	TextView exercisePriceView;// 行权价
	TextView exerciseDateView;// 行权日
	TextView expireDateView;// 到期日

	/**
	 * Created with the view, so it posts to the Looper of the thread that constructed it, normally
	 * the one inflating the layout.
	 */
	Handler handler = new Handler();

	public ColligateOptionDetailDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		underlyingNameView = (TextView) findViewById(R.id.TV_underlying_name_value);
		underlyingCodeView = (TextView) findViewById(R.id.TV_underlying_code_value);
		optionUnitView = (TextView) findViewById(R.id.TV_option_unit_value);
		exercisePriceView = (TextView) findViewById(R.id.TV_exercise_price_value);
		exerciseDateView = (TextView) findViewById(R.id.TV_exercise_date_value);
		expireDateView = (TextView) findViewById(R.id.TV_expire_date_value);
	}

	@Override
	public void setStockInfo(StockInfo2 stock) {
		this.stockInfo = stock;
	}

	@Override
	public void onFieldsData(StockInfo2 stock, QuoteFieldsPacket packet) {
		this.stockInfo = stock;
		handler.post(new OptionDetailDownUpdater(this, packet, stock));
	}

	/**
	 * The option figures of this panel come from the fields answer alone, so real-time answers and
	 * pushes are ignored.
	 */
	@Override
	public void onRealTimeData(StockInfo2 stock, QuoteRealTimePacket packet) {
	}

	@Override
	public void showNoData() {
		String noDataString = getResources().getString(R.string.no_data);
		underlyingNameView.setText(noDataString);
		underlyingCodeView.setText(noDataString);
		optionUnitView.setText(noDataString);
		exercisePriceView.setText(noDataString);
		exerciseDateView.setText(noDataString);
		expireDateView.setText(noDataString);
	}
}
