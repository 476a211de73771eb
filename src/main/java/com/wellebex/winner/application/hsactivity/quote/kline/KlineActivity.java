package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.EventSender;
import com.wellebex.winner.util.AppUtil;

/**
 * The stand-alone K-line screen of the stock in the Intent extra "stock_key": the head, the period
 * buttons and the K-line chart. One combo request asks for the stock's fields, its real-time
 * quote, the bars of the chosen period and its ex-rights; KlineMessageHandler takes the answers.
 */
public class KlineActivity extends AbstractActivity {

	/** The period buttons and the period code each asks for. */
	private static final int[] PERIOD_BUTTONS = { R.id.kline_day, R.id.kline_week, R.id.kline_month, R.id.minute1,
			R.id.minute5, R.id.minute15, R.id.minute30, R.id.minute60 };
	private static final short[] PERIODS = { 16, 128, 144, 192, 48, 64, 80, 96 };

	KlineView klineView;
	ColligateHeadView headView;
	View contentView;
	View loadingView;
	LinearLayout chartPanel;
	StockInfo2 stockInfo;
	float preClosePrice;
	/** The event id of the last request; answers to older ones are dropped. */
	int requestEventId;
	boolean showHead = true;
	boolean suspended;
	boolean suspendOnLoad;
	boolean autoRefresh = true;
	ToggleButton checkedPeriodButton;
	short period = 16;
	private boolean loadingOlder;

	private Handler handler = new KlineMessageHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.quote_kline_activity);
		stockInfo = (StockInfo2) getIntent().getSerializableExtra("stock_key");
		headView = (ColligateHeadView) findViewById(R.id.kline_head_view);
		headView.setStockInfo(stockInfo);
		headView.setListener(new KlineActivityAdapter(this));
		contentView = findViewById(R.id.kline_content);
		loadingView = findViewById(R.id.kline_loading);
		chartPanel = (LinearLayout) findViewById(R.id.kline_period_buttons);
		klineView = (KlineView) findViewById(R.id.kline_view);
		klineView.setPanel(chartPanel);
		klineView.setLoadMoreListener(new KlinePositionListener(this));
		klineView.setListener(new KlineToggleListener(this));
		findViewById(R.id.histroy_fenshi).setOnClickListener(new KlineDateClickListener(this));
		View.OnClickListener periodListener = new KlinePeriodClickListener(this);
		for (int id : PERIOD_BUTTONS) {
			findViewById(id).setOnClickListener(periodListener);
		}
		checkedPeriodButton = (ToggleButton) findViewById(R.id.kline_day);
		checkedPeriodButton.setChecked(true);
		updateTitle();
		requestKlineData(0, true);
	}

	/** The title: the stock's name and code. */
	void updateTitle() {
		setCustomeTitle(stockInfo.getStockName() + " " + stockInfo.getCode());
	}

	/** Shows the figures of the selected bar (message 9999) in the head. */
	void handleHeadMessage(Message msg) {
		if (msg.getData() != null && showHead) {
			headView.updateFromBundle(stockInfo, msg.getData());
		}
	}

	/** Asks for the period of the button again from the newest bar. */
	void setPeriod(int viewId) {
		for (int i = 0; i < PERIOD_BUTTONS.length; i++) {
			if (PERIOD_BUTTONS[i] == viewId) {
				period = PERIODS[i];
			}
		}
		klineView.cursorIndex = 0;
		klineView.setMarketType(period);
		requestKlineData(0, true);
	}

	/**
	 * Asks for 90 bars before the begin bars held (0: the newest), with the fields, the real-time
	 * quote and, until they came, the ex-rights.
	 */
	void requestKlineData(int begin, boolean showProgress) {
		QuoteComboPacket combo = new QuoteComboPacket();
		QuoteFieldsPacket fields = new QuoteFieldsPacket();
		fields.setReqCodeInfo(stockInfo.getCodeInfo());
		for (byte id : new byte[] { 1, 2, 41, 14, 117 }) {
			fields.addField(id);
		}
		combo.addReqPacket(fields);
		QuoteRealTimePacket realTime = new QuoteRealTimePacket();
		realTime.setReqCodeInfo(stockInfo.getCodeInfo());
		combo.addReqPacket(realTime);
		QuoteKlinePacket kline = new QuoteKlinePacket();
		kline.setReqBeginPosition(begin);
		kline.setReqCodeInfo(stockInfo.getCodeInfo());
		kline.setReqDay((short) 90);
		kline.setReqPeriod(period);
		combo.addReqPacket(kline);
		if (AppUtil.isHKStock(stockInfo.getCodeInfo())) {
			if (!klineView.hasXRHK()) {
				QuoteSimpleXRHK xr = new QuoteSimpleXRHK();
				xr.setReqCodeInfo(stockInfo.getCodeInfo());
				combo.addReqPacket(xr);
			}
		} else if (!klineView.hasXR()) {
			QuoteSimpleXR xr = new QuoteSimpleXR();
			xr.setReqCodeInfo(stockInfo.getCodeInfo());
			combo.addReqPacket(xr);
		}
		loadingOlder = begin > 0;
		if (showProgress) {
			showProgressDialog();
		}
		requestEventId = EventSender.send(combo, handler);
	}

	/** Puts the bars into the chart, in front of the ones held when they are older ones. */
	void updateKline(QuoteKlinePacket packet) {
		if (packet != null && packet.getAnsDataObj() != null) {
			klineView.setData(packet, handler, loadingOlder);
			klineView.setStockInfo(stockInfo);
		}
	}

	/** The history intraday of the picked day. */
	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new HistoryDateSetListener(klineView);
	}
}
