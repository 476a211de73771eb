/*
 * The right-hand panel of an index detail screen, with rise, flat and fall counts, deal, total
 * amount, amplitude, order rate and order difference. Only onRealTimeData acts: it queues an
 * IndexDetailRightUpdater carrying the packet and stock on the handler. setStockInfo and
 * onFieldsData are empty. The class is not a QuoteDataListener and does not register itself, so
 * data reaches it only through calls made by other code.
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
 * 指数详情右边布局 包括：涨家数等可以由实时行情解析出来的数据
 */
public class ColligateIndexDetailRightView extends LinearLayout implements
		ColligateDataListener {
	TextView riseCountView;// 上涨数
	TextView flatCountView;// 平盘数
	TextView fallCountView;// 下跌家数
	TextView dealView;// 成交
	TextView totalAmountView;// 成交总额
	TextView amplitudeView;// 振幅
	TextView orderRateView;// 委比
	TextView entrustDiffView;// 委差

	/**
	 * Created with the view, so it posts to the looper of the constructing thread.
	 */
	Handler handler = new Handler();

	public ColligateIndexDetailRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initViews() {
		riseCountView = (TextView) findViewById(R.id.TV_shangzhangjiashu_value);
		flatCountView = (TextView) findViewById(R.id.TV_pingpanjiashu_value);
		fallCountView = (TextView) findViewById(R.id.TV_xiadiejiashu_value);
		dealView = (TextView) findViewById(R.id.TV_chengjiao_value);
		totalAmountView = (TextView) findViewById(R.id.TV_total_amount_value);
		amplitudeView = (TextView) findViewById(R.id.TV_zhenfu_value);
		orderRateView = (TextView) findViewById(R.id.TV_order_rate_value);
		entrustDiffView = (TextView) findViewById(R.id.TV_weicha_value);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	/**
	 * Resets all eight value views bound in initViews to the no_data string.
	 */
	@Override
	public void showNoData() {
		String nodataString = getResources().getString(R.string.no_data);
		riseCountView.setText(nodataString);
		flatCountView.setText(nodataString);
		fallCountView.setText(nodataString);
		dealView.setText(nodataString);
		totalAmountView.setText(nodataString);
		amplitudeView.setText(nodataString);
		orderRateView.setText(nodataString);
		entrustDiffView.setText(nodataString);

	}

	@Override
	public void setStockInfo(StockInfo2 stock) {

	}

	@Override
	public void onFieldsData(StockInfo2 stockInfo2, QuoteFieldsPacket packet) {

	}

	@Override
	public void onRealTimeData(StockInfo2 stock, QuoteRealTimePacket packet) {
		// The packet and stock go to the updater as they are; nothing is cached here.
		handler.post(new IndexDetailRightUpdater(this, packet, stock));
	}

}
