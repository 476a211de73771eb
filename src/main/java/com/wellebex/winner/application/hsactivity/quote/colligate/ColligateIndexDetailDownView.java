package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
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
	StockInfo2 stock;
	TextView stockADealView;// A股成交额
	TextView stockBDealView;// B股成交额
	TextView fundDealView;// 基金成交额
	TextView govLoanDealView;// 政府债成交额
	TextView buyVolumeView;// 买手数
	TextView sellVolumeView;// 卖手数
	TextView fundDealGemView;
	TextView govLoanSmallView;

	
	/**
	 * Companion index codes requested with the shown stock. getCodeInfos picks which four to
	 * request from the market bits of the stock's code type.
	 */
	final CodeInfo indexCodeA = new CodeInfo("1A0002",
			4352);
	final CodeInfo indexCodeB = new CodeInfo("1A0003",
			4352);
	final CodeInfo indexCodeC = new CodeInfo("2C02",
			4608);
	final CodeInfo indexCodeD = new CodeInfo("2C03",
			4608);
	
	final CodeInfo indexCodeE = new CodeInfo("1B0012",
			4352);
	final CodeInfo indexCodeF = new CodeInfo("1B0011",
			4352);
	final CodeInfo indexCodeG = new CodeInfo("399005",
			4608);
	final CodeInfo indexCodeH = new CodeInfo("399006",
			4608);
	
	Handler handler = new Handler();

	public ColligateIndexDetailDownView(Context context) {
		super(context);
	}

	public ColligateIndexDetailDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initViews() {
		buyVolumeView = (TextView) findViewById(R.id.TV_buyshoushu_value);
		sellVolumeView = (TextView) findViewById(R.id.TV_sellshoushu_value);
		stockADealView = (TextView) findViewById(R.id.TV_stock_a_deal_value);
		stockBDealView = (TextView) findViewById(R.id.TV_stock_b_deal_value);
		govLoanDealView = (TextView) findViewById(R.id.TV_goverment_loan_deal_value);
		fundDealView = (TextView) findViewById(R.id.TV_fund_deal_value);
		govLoanSmallView = (TextView) findViewById(R.id.goverment_loan_small);
		fundDealGemView = (TextView) findViewById(R.id.fund_deal_gem);
	}

	@Override
	public void showNoData() {
		String nodataString = getResources().getString(R.string.no_data);
		buyVolumeView.setText(nodataString);
		sellVolumeView.setText(nodataString);
		stockADealView.setText(nodataString);
		stockBDealView.setText(nodataString);
		govLoanDealView.setText(nodataString);
		fundDealView.setText(nodataString);
	}

	@Override
	public void setStockInfo(StockInfo2 stock) {

	}

	@Override
	public void onRealTimeData(StockInfo2 stock, QuoteRealTimePacket packet) {

	}

	/**
	 * The stock is stored first so that the refresh and getCodeInfos include it and its companion
	 * codes. The update is posted only when a stock is set.
	 */
	@Override
	public void onFieldsData(StockInfo2 stock, QuoteFieldsPacket packet) {
		this.stock = stock;
		QuoteRegistry.resubscribe(this);
		postFieldsUpdate(packet);
	}

	/**
	 * Every push is posted without filtering by code.
	 */
	@Override
	public void onAutoPush(QuoteRtdAutoPacket packet) {
		post(new IndexDetailDownAutoUpdater(this, packet));
	}

	public void postFieldsUpdate(QuoteFieldsPacket packet) {
		if (stock != null) {
			handler.post(new IndexDetailDownVolumeUpdater(this, packet));
		}
	}

	/**
	 * The 0xff00 mask keeps the high byte of the code type. 0x1200 (4608) adds C, D, G and H, and
	 * 0x1100 (4352) adds A, B, E and F. Any other type returns only the stock. With no stock, the
	 * result is an empty list, never null.
	 */
	@Override
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> stocks = new ArrayList<CodeInfo>();
		if (stock != null) {
			stocks.add(stock.getCodeInfo());
			if ((stock.getCodeInfo().getCodeType() & 0xff00) == 4608) {
				stocks.add(indexCodeC);
				stocks.add(indexCodeD);
				stocks.add(indexCodeG);
				stocks.add(indexCodeH);
			} else if ((stock.getCodeInfo().getCodeType() & 0xff00) == 4352) {
				stocks.add(indexCodeA);
				stocks.add(indexCodeB);
				stocks.add(indexCodeE);
				stocks.add(indexCodeF);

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
		// 0 is View.VISIBLE. The view is registered only while its window is visible and
		// unregistered otherwise.
		if (visibility == 0) {
			QuoteRegistry.register(this);
		} else {
			QuoteRegistry.unregister(this);
		}
	}

}
