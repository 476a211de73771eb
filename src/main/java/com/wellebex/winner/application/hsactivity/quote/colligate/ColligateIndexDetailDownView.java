/*
 * A table at the bottom of an index detail screen that shows buy and sell counts and four volume
 * figures. onFieldsData stores the stock, asks QuoteRegistry to resubscribe so the extra codes
 * from getCodeInfos are requested, and queues a volume updater on the handler. Auto pushes queue
 * an amount updater on the view's own queue. The view is registered with QuoteRegistry only while
 * its window is visible. setStockInfo and onRealTimeData do nothing, so onFieldsData is the only
 * place that sets stockInfo.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.quote.QuoteDataListener;
import com.wellebex.winner.quote.QuoteRegistry;
import com.wellebex.winner.model.StockInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * 指数详情底部布局：买卖手数及各类成交额
 */
public class ColligateIndexDetailDownView extends TableLayout implements
		QuoteDataListener, ColligateDataListener {
	StockInfo2 stockInfo;
	TextView firstVolumeView;// A股成交额
	TextView secondVolumeView;// B股成交额
	TextView fourthVolumeView;// 基金成交额
	TextView thirdVolumeView;// 政府债成交额
	TextView buyCountView;// 买手数
	TextView sellCountView;// 卖手数
	TextView fourthLabelView;
	TextView thirdLabelView;

	
	/**
	 * Eight fixed codes, four per market type value, that getCodeInfos appends after the shown
	 * stock so their data arrives with it.
	 */
	final CodeInfo shFirstCode = new CodeInfo("1A0002",
			4352);
	final CodeInfo shSecondCode = new CodeInfo("1A0003",
			4352);
	final CodeInfo szFirstCode = new CodeInfo("2C02",
			4608);
	final CodeInfo szSecondCode = new CodeInfo("2C03",
			4608);
	
	final CodeInfo shBondCode = new CodeInfo("1B0012",
			4352);
	final CodeInfo shFundCode = new CodeInfo("1B0011",
			4352);
	final CodeInfo szSmeCode = new CodeInfo("399005",
			4608);
	final CodeInfo szGemCode = new CodeInfo("399006",
			4608);
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the view.
	 */
	Handler handler = new Handler();

	public ColligateIndexDetailDownView(Context context) {
		super(context);
	}

	public ColligateIndexDetailDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initViews() {
		buyCountView = (TextView) findViewById(R.id.TV_buyshoushu_value);
		sellCountView = (TextView) findViewById(R.id.TV_sellshoushu_value);
		firstVolumeView = (TextView) findViewById(R.id.TV_stock_a_deal_value);
		secondVolumeView = (TextView) findViewById(R.id.TV_stock_b_deal_value);
		thirdVolumeView = (TextView) findViewById(R.id.TV_goverment_loan_deal_value);
		fourthVolumeView = (TextView) findViewById(R.id.TV_fund_deal_value);
		thirdLabelView = (TextView) findViewById(R.id.goverment_loan_small);
		fourthLabelView = (TextView) findViewById(R.id.fund_deal_gem);
	}

	@Override
	public void showNoData() {
		String nodataString = getResources().getString(R.string.no_data);
		buyCountView.setText(nodataString);
		sellCountView.setText(nodataString);
		firstVolumeView.setText(nodataString);
		secondVolumeView.setText(nodataString);
		thirdVolumeView.setText(nodataString);
		fourthVolumeView.setText(nodataString);
	}

	@Override
	public void setStockInfo(StockInfo2 stock) {

	}

	@Override
	public void onRealTimeData(StockInfo2 stock, QuoteRealTimePacket packet) {

	}

	/**
	 * stockInfo must be set before resubscribe, because getCodeInfos reads it to build the code
	 * list, and postFieldsUpdate skips the update while it is null.
	 */
	@Override
	public void onFieldsData(StockInfo2 stock, QuoteFieldsPacket packet) {
		this.stockInfo = stock;
		QuoteRegistry.resubscribe(this);
		postFieldsUpdate(packet);
	}

	@Override
	public void onAutoPush(QuoteRtdAutoPacket packet) {
		// Unlike the fields path, this queues the updater whether or not a stock has been set.
		post(new IndexDetailDownAmountUpdater(this, packet));
	}

	public void postFieldsUpdate(QuoteFieldsPacket packet) {
		if (stockInfo != null) {
			handler.post(new IndexDetailDownVolumeUpdater(this, packet));
		}
	}

	/**
	 * The 0xff00 mask keeps the high byte of the code type. 0x1200 (4608) adds the four sz codes, and
	 * 0x1100 (4352) the four sh codes. Any other type returns only the stock. With no stock, the
	 * result is an empty list, never null.
	 */
	@Override
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> stocks = new ArrayList<CodeInfo>();
		if (stockInfo != null) {
			stocks.add(stockInfo.getCodeInfo());
			if ((stockInfo.getCodeInfo().getCodeType() & 0xff00) == 4608) {
				stocks.add(szFirstCode);
				stocks.add(szSecondCode);
				stocks.add(szSmeCode);
				stocks.add(szGemCode);
			} else if ((stockInfo.getCodeInfo().getCodeType() & 0xff00) == 4352) {
				stocks.add(shFirstCode);
				stocks.add(shSecondCode);
				stocks.add(shBondCode);
				stocks.add(shFundCode);

			}
		}
		return stocks;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// The view is registered only while its window is visible and unregistered otherwise.
		if (visibility == View.VISIBLE) {
			QuoteRegistry.register(this);
		} else {
			QuoteRegistry.unregister(this);
		}
	}

}
