/*
 * Builds a kline panel out of a row of period buttons, a minute popup, a history button and a
 * KlineView, and fetches kline data for the current stockInfo and period. Choosing a period resets
 * the chart position and sends one combo request that holds a kline packet plus ex-rights data
 * when the view has none; the answer comes back on handler, and updateKline feeds it to the
 * KlineView together with the loadingOlder flag. requestKlineData sends nothing while stockInfo is
 * null, so the request made on attach only goes out if setStockInfo came first.
 */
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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteBigKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.listener.IndexChangeListener;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;

public class KlineViewMain extends LinearLayout {

	/**
	 * Latest real-time quote given through setRealTimePacket.
	 */
	QuoteRealTimePacket realTimePacket;
	StockInfo2 stockInfo;

	/**
	 * Previous close, kept apart from stockInfo's copy, which updateStockFields overwrites with
	 * every fields packet.
	 */
	float preClosePrice;

	/**
	 * Bar count sent as reqDay with every kline request built here.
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

	/**
	 * Minute menu entries; their view ids are the keys that selectPeriod switches on.
	 */
	private TextView minute1Text;
	private TextView minute5Text;
	private TextView minute15Text;
	private TextView minute30Text;
	private TextView minute60Text;

	/**
	 * Row that holds the period, minute and settings buttons; it is also handed to the kline view
	 * as its panel.
	 */
	private LinearLayout buttonContainer;
	ColligateHeadView headView;

	/**
	 * The field initializers for the listeners and the handler run before initView, which needs
	 * them.
	 */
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
		// The button's view id is its own string resource id, which is how selectPeriod can switch
		// on R.string.PeriodDay and the other period strings.
		Button button = new Button(getContext());
		button.setText(strId);
		button.setId(strId);
		button.setTextColor(Color.parseColor("#454545"));
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		button.setBackgroundDrawable(null);
		// A checked button becomes selectedButton and is drawn red, the same marking
		// PeriodButtonListener applies on a click.
		button.setSelected(checked);
		if (checked) {
			selectedButton = button;
			button.setTextColor(Color.RED);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Width is one fifth of SplashActivity.screenWidth, centred in the row.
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
		// Ids not listed fall to the default, period 64, the same value that minute15 maps to.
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
		// Cursor and start position go back to zero so the new period starts from its first page,
		// and a fresh request for defaultDays bars goes out.
		klineView.cursorIndex = 0;
		beginPosition = 0;
		klineView.setMarketType(period);
		requestKlineData(beginPosition, defaultDays);

		// After any period change the settings button is shown and the history button hidden.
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
		if (stockInfo != null && klineView != null) {
			// One combo carries the kline packet and, when needed, an ex-rights packet, so both
			// answers come back in a single response.
			QuoteComboPacket klineComboPacket = new QuoteComboPacket();
			// Code types for which AppUtil.isBigKlineType is true get a QuoteBigKlinePacket; the
			// others get a plain QuoteKlinePacket with the same request fields.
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
				// Reached only while the kline view has no ex-rights data; an HK stock then asks
				// for the HK variant, and only if that is missing too, while other stocks ask for
				// QuoteSimpleXR.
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
			// A start position above zero sets loadingOlder, which updateKline later passes to
			// klineView.setData.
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
		// Only code 9999 with a data bundle updates the head, and only once both stockInfo and
		// headView are set.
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
		// A width or height that is not positive leaves that dimension as it is; a null view is
		// ignored.
		if (view != null) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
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

		inflate(context, R.layout.quote_kline_main_view, this);

		initFunctionButtons();

		initMinutePopup();

		klineView = (KlineView) findViewById(R.id.kline_view);

		historyButton = (Button) findViewById(R.id.histroy_fenshi);
		// The history button shares settingsListener with the settings button.
		historyButton.setOnClickListener(settingsListener);
		historyButton.setWidth(SplashActivity.screenWidth / 5);

		// buttonContainer was filled by initFunctionButtons above, so that call must come first.
		klineView.setPanel(buttonContainer);
		klineView.setLoadMoreListener(klineListener);

		klineView.setListener(switchListener);
	}

	/**
	 * 功能按钮
	 */
	private void initFunctionButtons() {
		buttonContainer = (LinearLayout) findViewById(R.id.function_buttons);
		buttonContainer.removeAllViews();

		// A period button starts selected when the current period equals its code, so with the
		// default period of 16 only the day button does.
		dayButton = createPeriodButton(R.string.PeriodDay, periodListener,
				16 == period);
		buttonContainer.addView(dayButton);

		Button weekButton = createPeriodButton(R.string.PeriodWeek,
				periodListener, 128 == period);
		buttonContainer.addView(weekButton);

		// The month button is left out only for a stock whose market is 16384; while stockInfo is
		// still null, as it is during construction, the button is added.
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
		minuteButton.setOnClickListener(
				new com.wellebex.winner.application.hsactivity.quote.kline.PeriodMenuOpener(this));
		buttonContainer.addView(minuteButton);

		// 设置按钮
		settingsButton = new Button(getContext());
		// Reuses the minute button's params object, so both buttons share one width and gravity
		// setting.
		settingsButton.setLayoutParams(params);
		settingsButton.setText(R.string.kline_set);
		settingsButton.setTextColor(Color.parseColor("#454545"));
		settingsButton.setBackgroundDrawable(null);
		settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		// The tag lets a shared click listener tell the settings button apart, as
		// HistoryDateClickListener below does before it opens the settings dialog.
		settingsButton.setTag(R.string.kline_set);
		settingsButton.setOnClickListener(settingsListener);
		buttonContainer.addView(settingsButton);
	}

	private class HistoryDateClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The settings tag opens the settings dialog, and the history id opens a date picker
			// at the cursor's date.
			if (v.getTag() != null && v.getTag().equals(R.string.kline_set))
				klineView.showSettingsDialog();
			if (v.getId() == R.id.histroy_fenshi) {
				long date = klineView.getCursorDate();// 光标所指date
				// Values of nine or more digits lose four digits and gain 19900000 before the
				// year, month and day split.
				if (date / 100000000 > 0) // 分钟采集8位数据
				{
					date = date / 10000;
					date += 19900000;
				}
				int year = (int) (date / 10000);
				// Minus one because DatePickerDialog months start at zero.
				int month = (int) (date % 10000 / 100 - 1);
				int day = (int) (date % 100);

				DatePickerDialog picker = new DatePickerDialog(context,
						getDateSetListener(), year, month, day);
				picker.show();
			}

		}

	}

	/**
	 * Date日期监听
	 * 
	 */
	private class HistoryDateSetListener implements
			DatePickerDialog.OnDateSetListener {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Picking a date switches to period 192, clears the day button's selection and
			// requests from the current beginPosition.
			KlineViewMain.this.period = 192;
			dayButton.setSelected(false);
			requestKlineData(beginPosition, defaultDays);

			settingsButton.setVisibility(View.VISIBLE);
			historyButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 历史分时日期框监听
	 * 
	 */
	final DatePickerDialog.OnDateSetListener getDateSetListener() {
		// Builds a new listener bound to klineView on each call.
		return new com.wellebex.winner.application.hsactivity.quote.kline.HistoryDateSetListener(
				klineView);
	}

	/**
	 * 初始化分钟菜单
	 */
	protected void initMinutePopup() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.kline_minute, null);
		// Size is fixed in dp and converted with AppUtil.dip2px; the background drawable, together
		// with outside-touchable, lets a tap outside close the popup.
		minutePopup = new PopupWindow(view, AppUtil.dip2px(64),
				AppUtil.dip2px(142));
		minutePopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.shape_black));
		minutePopup.setFocusable(true);
		minutePopup.setOutsideTouchable(true);

		View.OnClickListener periodClickListener = new com.wellebex.winner.application.hsactivity.quote.kline.PeriodMenuItemListener(
				this);

		// Entry width is a fifth of the display width when config function "1-23-1" is enabled and
		// a quarter otherwise; heights stay unchanged because setViewSize gets zero.
		int width = 0;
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
	private View.OnClickListener periodListener = new com.wellebex.winner.application.hsactivity.quote.kline.PeriodButtonListener(
			this);

	/**
	 * 历史分时日期框监听
	 */
	private View.OnClickListener settingsListener = new com.wellebex.winner.application.hsactivity.quote.kline.HistoryDateClickListener(
			this);

	/**
	 * Load-more listener, handed to the kline view in initView.
	 */
	private IndexChangeListener klineListener = new com.wellebex.winner.application.hsactivity.quote.kline.KlineSelectionListener(
			this);

	/**
	 * Suspend-toggle listener, handed to the kline view in initView through setListener.
	 */
	private KlineListener switchListener = new com.wellebex.winner.application.hsactivity.quote.kline.KlineToggleHandler(
			this);

	/**
	 * 周期按钮点击
	 * 
	 */
	private class PeriodButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Resets the old selection's text colour before marking the clicked button red and
			// switching to its period.
			if (selectedButton != null) {
				selectedButton.setTextColor(Color.parseColor("#454545"));
			}
			selectedButton = (Button) v;
			selectedButton.setTextColor(Color.RED);
			selectPeriod(v.getId());
		}

	}

	/**
	 * 周期菜单打开
	 * 
	 */
	private class PeriodMenuOpener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Drops the popup down below the clicked button.
			if (minutePopup != null) {
				minutePopup.showAsDropDown(v);
			}
		}

	}

	/**
	 * 周期菜单
	 * 
	 */
	private class PeriodMenuItemListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Relies on selectedButton being set, as it is once the day button has been created
			// selected.
			selectedButton.setTextColor(Color.parseColor("#454545"));
			selectPeriod(v.getId());
			minutePopup.dismiss();
		}

	}

	private class KlineSelectionListener implements IndexChangeListener {

		@Override
		public void onLoadMore(int reqDay) {
			// Load-more is honoured only while autoRefresh is on; the index it is given becomes
			// the start position.
			if (autoRefresh) {
				requestKlineData(reqDay, defaultDays);
			}
		}
	}

	/**
	 * 刷新k线图
	 * 
	 * @param packet
	 */
	public void updateKline(QuoteKlinePacket packet) {
		// Does nothing unless stockInfo, the kline view, the packet and its answer data are all
		// present.
		if (stockInfo != null && klineView != null && packet != null
				&& packet.getAnsDataObj() != null) {
			// The view is marked suspended while setData and setStockInfo change its data, and a
			// redraw is posted afterwards.
			klineView.setSuspended(true);
			klineView.setData(packet,handler, loadingOlder);
			klineView.setStockInfo(stockInfo);
			klineView.setSuspended(false);
			klineView.postInvalidate();
		}
	}

	/**
	 * Public handler that requestKlineData passes to EventSender with each request.
	 */
	public Handler handler = new com.wellebex.winner.application.hsactivity.quote.kline.KlineViewMainHandler(
			this);

	private class KlineViewMainHandler extends Handler {

		private QuoteRealTimePacket realTimePacket;

		@Override
		public void handleMessage(Message msg) {
			// Uses the same command codes as KlineMessageHandler, except that 9998 and 9997 only
			// show or hide the kline view.
			if (msg.what == 9999) {
				handleHeadMessage(msg);
			} else if (msg.what == 9998) {
				klineView.setVisibility(View.VISIBLE);
			} else if (msg.what == 9997) {
				klineView.setVisibility(View.GONE);
			} else if (msg.what == 9996) {
				int day = msg.arg1;
				klineView.onTrendTap(period, day);
			} else if (msg.what == 9995) {
				klineView.restoreRights(msg.arg1, msg.arg2);
			} else if (msg.what == 9994) {
				klineView.applyParams();
				klineView.postInvalidate();
			} else {
				if (msg.obj == null) {
					return;
				}
				if (msg.obj instanceof INetworkEvent) {
					INetworkEvent event = (INetworkEvent) msg.obj;
					// Error text is toasted when present, and the method returns without calling
					// super.handleMessage.
					if (event.getReturnCode() != 0) {
						String info = event.getErrorInfo();
						if (info != null && info.length() > 0) {
							AppUtil.showToast(info);
						}

						return;
					} else {
						// Each sub-packet of a combo response is rebuilt by the factory and routed
						// by its runtime type; other types are skipped.
						if (event.getFunctionId() == QuoteComboPacket.FUNCTION_ID) {
							QuoteComboPacket comboPacket = new QuoteComboPacket(
									event.getMessageBody());
							if (comboPacket != null
									&& comboPacket.getAnsDataObj() != null) {
								int packetSize = comboPacket.getAnsSize();
								for (int index = 0; index < packetSize; index++) {
									QuotePacket packet = QuoteReponsePacketFactory
											.getQuotePacket(comboPacket
													.getAnsPacket(index));
									if (packet instanceof QuoteFieldsPacket) {
										QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) packet;

										if (fieldsPacket != null
												&& fieldsPacket.getAnsDataObj() != null) {
											fieldsPacket
													.setAnsCodeInfo(stockInfo
															.getCodeInfo());
											stockInfo.setStockName(fieldsPacket
													.getStockName());

											// Here preClosePrice is overwritten by every fields
											// packet, unlike updateStockFields.
											preClosePrice = fieldsPacket
													.getPreClosePrice();

											stockInfo
													.setPreClosePrice(fieldsPacket
															.getPreClosePrice());
										}
										klineView.onFieldsData(
												stockInfo,
												fieldsPacket);
									} else if (packet instanceof QuoteKlinePacket) {
										// Suspension is set around updateKline, which sets and
										// clears it again itself, and a redraw follows.
										klineView.setSuspended(true);
										QuoteKlinePacket kPacket = (QuoteKlinePacket) packet;
										updateKline(kPacket);
										klineView.setSuspended(false);
										klineView.postInvalidate();
									} else if (packet instanceof QuoteRealTimePacket) {
										realTimePacket = (QuoteRealTimePacket) packet;

										if (realTimePacket != null
												&& realTimePacket
														.getAnsDataObj() != null
												&& realTimePacket
														.setAnsCodeInfo(stockInfo
																.getCodeInfo())) {
											stockInfo
													.setNewPrice(realTimePacket
															.getNewPrice());
										}
										// Runs for each real-time sub-packet, even when the checks
										// above fail.
										stockInfo.setExtraInfo(null);
									}
								}
							}

						} else if (event.getFunctionId() == QuoteKlinePacket.FUNCTION_ID) {
							klineView.setSuspended(true);
							QuoteKlinePacket kPacket = new QuoteKlinePacket(
									event.getMessageBody());

							updateKline(kPacket);

							klineView.setSuspended(false);
							klineView.postInvalidate();
						} else if (event.getFunctionId() == QuoteHisTrendPacket.FUNCTION_ID) {
							// Trend data is applied only while the view is selecting and
							// setAnsCodeInfo accepts the stock's code info.
							if (klineView.isSelecting()) {
								QuoteHisTrendPacket trendPkg = new QuoteHisTrendPacket(
										event.getMessageBody());

								if (trendPkg
										.setAnsCodeInfo(stockInfo
												.getCodeInfo())) {
									klineView.onTrendPacket(trendPkg);
								}

							}
						} else if (event.getFunctionId() == QuoteSimpleXR.FUNCTION_ID) {
							QuoteSimpleXR xr = new QuoteSimpleXR(
									event.getMessageBody());
							klineView.setStockXR(xr);
						} else if (event.getFunctionId() == QuoteSimpleXRHK.FUNCTION_ID) {
							QuoteSimpleXRHK xrHK = new QuoteSimpleXRHK(
									event.getMessageBody());
							klineView.setStockXRHK(xrHK);
						}
					}

				}
			}
			super.handleMessage(msg);
		}
	}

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
		// The packet must be non-null, since it is used as soon as stockInfo and the kline view
		// exist; the kline view gets the fields before stockInfo takes the name and the previous
		// close.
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
		// Each attach to a window requests defaultDays bars from the current beginPosition.
		requestKlineData(beginPosition, defaultDays);
		
	}

	/**
	 * 刷新当前选中的周期
	 */
	public void refreshSelectedPeriod() {
		// Reselects the current button's period, which resets the cursor and sends a fresh
		// request; selectedButton must be non-null.
		selectedButton.setTextColor(Color.parseColor("#454545"));
		 selectPeriod(selectedButton.getId());
	}

	/**
	 * 开关监听
	 * 
	 */
	private class KlineToggleHandler implements KlineListener {

		@Override
		public void onSuspendChanged(boolean show) {
			// A true show clears suspension on the kline view, and false sets it.
			if (show) {
				klineView.setSuspended(false);
			} else {
				klineView.setSuspended(true);
			}

		}

	}
}
