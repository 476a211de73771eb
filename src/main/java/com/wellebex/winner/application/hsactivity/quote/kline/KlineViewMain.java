package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteBigKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.listener.IndexChangeListener;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;

/**
 * Hosts the period buttons, the minute popup and a KlineView, and requests K-line data for
 * stockInfo through its own handler.
 */
public class KlineViewMain extends LinearLayout {

	QuoteRealTimePacket realTimePacket;
	StockInfo2 stockInfo;

	float preClosePrice;

	/**
	 * Number of bars asked for on every request sent from this class.
	 */
	private final short defaultDays = 90;

	/**
	 * k线类型
	 */
	short period = 16;

	/**
	 * 起始数据位置
	 */
	private int beginPosition = 0;

	/**
	 * 是否自动刷新
	 */
	boolean autoRefresh = true;

	/**
	 * 请求更多的数据
	 */
	private boolean loadingOlder = false;

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * K线view
	 */
	KlineView klineView;

	/**
	 * 日K周K月K按钮
	 */
	Button dayButton;

	/**
	 * 分钟按钮
	 */
	Button minuteButton;

	/**
	 * 历史分时按钮
	 */
	Button historyButton;

	/**
	 * 设置按钮
	 */

	Button settingsButton;
	/**
	 * 当前选中按钮
	 */
	Button selectedButton;
	/**
	 * 分钟菜单view
	 */
	PopupWindow minutePopup;

	private TextView minute1Text;
	private TextView minute5Text;
	private TextView minute15Text;
	private TextView minute30Text;
	private TextView minute60Text;

	private LinearLayout buttonContainer;
	ColligateHeadView headView;

	public KlineViewMain(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public KlineViewMain(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * 创建周期按钮
	 * 
	 * @param strId
	 * @param listener
	 * @param checked
	 * @return
	 */
	private Button createPeriodButton(int strId, View.OnClickListener listener,
			boolean checked) {
		Button button = new Button(getContext());
		button.setText(strId);
		// The string resource id doubles as the view id, so selectPeriod can switch on R.string
		// ids for the day, week and month buttons.
		button.setId(strId);
		button.setTextColor(Color.parseColor("#454545"));
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		button.setBackgroundDrawable(null);
		// Only a button created checked becomes selectedButton; since period starts at 16, the day
		// button is selected from construction.
		button.setSelected(checked);
		if (checked) {
			selectedButton = button;
			button.setTextColor(Color.RED);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Each button takes a fifth of the screen width.
		params.width = SplashActivity.screenWidth / 5;
		params.gravity = Gravity.CENTER;
		button.setLayoutParams(params);
		button.setOnClickListener(listener);
		return button;
	}

	/**
	 * 选择
	 * 
	 * @param id
	 */
	void selectPeriod(int id) {
		// Minute ids come from the popup items, string ids from the period buttons; any other id
		// falls back to 64, the same value as the 15-minute item.
		switch (id) {
		case R.id.minute1:
			period = 192;
			break;
		case R.id.minute5:
			period = 48;
			break;
		case R.id.minute15:
			period = 64;
			break;
		case R.id.minute30:
			period = 80;
			break;
		case R.id.minute60:
			period = 96;
			break;
		case R.string.PeriodDay:
			period = 16;
			break;
		case R.string.PeriodWeek:
			period = 128;
			break;
		case R.string.PeriodMonth:
			period = 144;
			break;
		default:
			period = 64;
			break;
		}
		// Reset the cursor and start position so the new period loads from the first position
		// rather than an offset from the old period.
		klineView.cursorIndex = 0;
		beginPosition = 0;
		klineView.setMarketType(period);
		requestKlineData(beginPosition, defaultDays);

		settingsButton.setVisibility(View.VISIBLE);
		historyButton.setVisibility(View.GONE);
	}

	/**
	 * K线请求
	 * 
	 * @param beginPos
	 * @param reqDay
	 */
	final void requestKlineData(int beginPos, short reqDay) {
		// Sends nothing until both stockInfo and klineView are set, so a request from
		// onAttachedToWindow before setStockInfo is dropped.
		if (stockInfo != null && klineView != null) {
			QuoteComboPacket klineComboPacket = new QuoteComboPacket();
			// Code types flagged by AppUtil.isBigKlineType use the big K-line packet; all others
			// use the plain one.
			QuoteKlinePacket kPacket = AppUtil.isBigKlineType(stockInfo
					.getCodeInfo().getCodeType()) ? new QuoteBigKlinePacket()
					: new QuoteKlinePacket();
			kPacket.setReqBeginPosition(beginPos);
			kPacket.setReqCodeInfo(stockInfo.getCodeInfo());
			kPacket.setReqDay(reqDay);
			kPacket.setReqPeriod(period);
			klineComboPacket.addReqPacket(kPacket);
			// 拆分/除权数据获取
			if (!klineView.hasXR()) {
				if (AppUtil.isHKStock(stockInfo.getCodeInfo())) {// 港股
					if (!klineView.hasXRHK()) {

						QuoteSimpleXRHK reqPkg = new QuoteSimpleXRHK();
						reqPkg.setReqCodeInfo(stockInfo.getCodeInfo());
						klineComboPacket.addReqPacket(reqPkg);
					}
				} else {// 中国股市
					QuoteSimpleXR reqPkg = new QuoteSimpleXR();
					reqPkg.setReqCodeInfo(stockInfo.getCodeInfo());
					klineComboPacket.addReqPacket(reqPkg);
				}
			}
			// Any start position above 0 marks the response as older data, which updateKline
			// passes on to setData.
			loadingOlder = beginPos > 0;
			com.wellebex.winner.network.EventSender.send(klineComboPacket, handler);
		}

	}

	/**
	 * 处理头部
	 * 
	 * @param msg
	 */
	void handleHeadMessage(Message msg) {
		if (msg.what == 9999) {
			Bundle bundle = msg.getData();
			if (bundle != null) {
				if (stockInfo != null && headView != null) {
					headView.updateFromBundle(stockInfo, bundle);
				}

			}
		}
	}

	/**
	 * 设置控件宽度高度
	 * 
	 * @param view
	 * @param width
	 * @param height
	 */
	private void setViewSize(View view, int width, int height) {
		if (view != null) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			// A width or height of 0 or less leaves that dimension as it is.
			if (width > 0)
				layoutParams.width = width;
			if (height > 0)
				layoutParams.height = height;
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 创建view
	 */
	private void initView() {

		// The layout must be inflated before any findViewById below.
		inflate(context, R.layout.quote_kline_main_view, this);

		// Must run before setPanel, which receives the container this assigns.
		initFunctionButtons();

		initMinutePopup();

		klineView = (KlineView) findViewById(R.id.kline_view);

		historyButton = (Button) findViewById(R.id.histroy_fenshi);
		// Field initializers run before the constructor body, so this and the other listener
		// fields already exist here.
		historyButton.setOnClickListener(settingsListener);
		historyButton.setWidth(SplashActivity.screenWidth / 5);

		klineView.setPanel(buttonContainer);
		klineView.setLoadMoreListener(klineListener);

		klineView.setListener(switchListener);
	}

	/**
	 * 功能按钮
	 */
	private void initFunctionButtons() {
		buttonContainer = (LinearLayout) findViewById(R.id.function_buttons);
		// Clearing first keeps the buttons from being added twice if this runs again.
		buttonContainer.removeAllViews();

		dayButton = createPeriodButton(R.string.PeriodDay, periodListener,
				16 == period);
		buttonContainer.addView(dayButton);

		Button weekButton = createPeriodButton(R.string.PeriodWeek,
				periodListener, 128 == period);
		buttonContainer.addView(weekButton);

		// The month button is left out when the stock's market is 16384; from the constructors
		// stockInfo is still null, so it is added then.
		if (stockInfo == null || 16384 != stockInfo.getCodeInfo().getMarket()) {
			Button monthButton = createPeriodButton(R.string.PeriodMonth,
					periodListener, 144 == period);
			buttonContainer.addView(monthButton);
		}

		minuteButton = new Button(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.width = SplashActivity.screenWidth / 5;
		params.gravity = Gravity.CENTER;
		minuteButton.setLayoutParams(params);
		minuteButton.setText("分钟");
		minuteButton.setTextColor(Color.parseColor("#454545"));
		minuteButton.setBackgroundDrawable(null);
		minuteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		minuteButton.setOnClickListener(new PeriodMenuOpener(this));
		buttonContainer.addView(minuteButton);

		// 设置按钮
		settingsButton = new Button(getContext());
		// This shares the LayoutParams object created for minuteButton.
		settingsButton.setLayoutParams(params);
		settingsButton.setText(R.string.kline_set);
		settingsButton.setTextColor(Color.parseColor("#454545"));
		settingsButton.setBackgroundDrawable(null);
		settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		settingsButton.setTag(R.string.kline_set);
		settingsButton.setOnClickListener(settingsListener);
		buttonContainer.addView(settingsButton);
	}

	/**
	 * 历史分时日期框监听
	 * 
	 */
	final DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new HistoryDateSetListener(klineView);
	}

	/**
	 * 初始化分钟菜单
	 */
	protected void initMinutePopup() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.kline_minute, null);
		minutePopup = new PopupWindow(view, AppUtil.dip2px(64),
				AppUtil.dip2px(142));
		// A background is set so that touches outside the popup can dismiss it.
		minutePopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.shape_black));
		minutePopup.setFocusable(true);
		minutePopup.setOutsideTouchable(true);

		View.OnClickListener periodClickListener = new PeriodMenuItemListener(this);

		int width = 0;
		// Item width is a fifth of the screen when "1-23-1" is enabled, otherwise a quarter.
		if (WinnerApplication.getInstance().getConfig().isFunctionEnabled("1-23-1")) {
			width = getResources().getDisplayMetrics().widthPixels / 5;
		} else {
			width = getResources().getDisplayMetrics().widthPixels / 4;
		}

		minute1Text = (TextView) view.findViewById(R.id.minute1);
		minute1Text.setOnClickListener(periodClickListener);
		setViewSize(minute1Text, width, 0);

		minute5Text = (TextView) view.findViewById(R.id.minute5);
		minute5Text.setOnClickListener(periodClickListener);
		setViewSize(minute5Text, width, 0);

		minute15Text = (TextView) view.findViewById(R.id.minute15);
		minute15Text.setOnClickListener(periodClickListener);
		setViewSize(minute15Text, width, 0);

		minute30Text = (TextView) view.findViewById(R.id.minute30);
		minute30Text.setOnClickListener(periodClickListener);
		setViewSize(minute30Text, width, 0);

		minute60Text = (TextView) view.findViewById(R.id.minute60);
		minute60Text.setOnClickListener(periodClickListener);
		setViewSize(minute60Text, width, 0);
	}

	/**
	 * 周期按钮监听
	 */
	private View.OnClickListener periodListener = new PeriodButtonListener(this);

	/**
	 * 历史分时日期框监听
	 */
	private View.OnClickListener settingsListener = new HistoryDateClickListener(this);

	private IndexChangeListener klineListener = new KlineSelectionListener(this);

	private KlineListener switchListener = new KlineToggleHandler(this);

	/**
	 * 刷新k线图
	 * 
	 * @param packet
	 */
	public void updateKline(QuoteKlinePacket packet) {
		if (stockInfo != null && klineView != null && packet != null
				&& packet.getAnsDataObj() != null) {
			// Drawing is suspended while data and stock info are swapped, then resumed and
			// redrawn.
			klineView.setSuspended(true);
			klineView.setData(packet,handler, loadingOlder);
			klineView.setStockInfo(stockInfo);
			klineView.setSuspended(false);
			klineView.postInvalidate();
		}
	}

	public Handler handler = new KlineMessageHandler2(this);

	/**
	 * 设置报价
	 * 
	 * @param rp
	 */
	public void setRealTimePacket(QuoteRealTimePacket rp) {
		this.realTimePacket = rp;
	}

	/**
	 * 刷新股票字段
	 * 
	 * @param packet
	 */
	public void updateStockFields(QuoteFieldsPacket packet) {
		if (stockInfo != null && klineView != null) {
			packet.setAnsCodeInfo(stockInfo.getCodeInfo());
			klineView.onFieldsData(stockInfo, packet);
			stockInfo.setStockName(packet.getStockName());
			stockInfo.setPreClosePrice(packet.getPreClosePrice());
			// Only fills preClosePrice while it is still zero.
			if (AppUtil.isZero(preClosePrice)) {
				this.preClosePrice = packet.getPreClosePrice();
			}

		}
	}

	public void setHeadView(ColligateHeadView view) {
		headView = view;
	}

	public void setStockInfo(StockInfo2 info) {
		this.stockInfo = info;
	}

	@Override
	protected void onAttachedToWindow() {

		super.onAttachedToWindow();
		// Loads the first page once the view is attached.
		requestKlineData(beginPosition, defaultDays);
		
	}

	/**
	 * 刷新当前选中的周期
	 */
	public void refreshSelectedPeriod() {
		selectedButton.setTextColor(Color.parseColor("#454545"));
		 // Reloads the period of the last period button, not of a popup minute item.
		 selectPeriod(selectedButton.getId());
	}

}
