/*
 * Draws a stock K-line screen as one Android view: a moving-average legend, a candlestick chart
 * with three MA lines, a volume panel, an indicator panel chosen by indexType, a date bar and an
 * optional crosshair. Data arrives through setStockInfo, which sets the number formats, and
 * setData, which supplies the QuoteKlinePacket; onDraw draws nothing until both are set and the
 * view is not suspended. onDraw splits the height into bands and calls the panel painters in a
 * fixed order. drawMainChart goes first because it sets chartLeft, chartWidth, visibleBarCount
 * and, when it is -1, startIndex, and every later panel and touch handler reads these. The packet
 * keeps a current row that setIndex moves, so each painter sets the row before it calls the
 * row-less getters. Keys, trackball, touch and the zoom buttons change cursorIndex, startIndex or
 * barWidth through scrollOrZoom, which then calls refresh. While a bar is selected, each frame
 * also sends that bar's values to dataHandler.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.AnsXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.XRItem;
import com.wellebex.armo.sdk.common.busi.quote.hk.AnsXRHK;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.armo.sdk.common.busi.quote.hk.XRItemHK;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.listener.IndexChangeListener;
import com.wellebex.winner.application.hsactivity.quote.base.items.HisTrendDialog;
import com.wellebex.winner.application.hsactivity.quote.base.items.KlineSetDialog;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateDataListener;
import com.wellebex.winner.config.settings.IndicatorSettings;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.EventSender;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;
import com.wellebex.winner.util.LogUtil;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Implements ColligateDataListener, so stock info and fields data (capitalization) can be pushed
 * in from outside the view.
 */
public class KlineView extends View implements ColligateDataListener {
	/**
	 * Style 1 is Typeface.BOLD and style 0 is Typeface.NORMAL; onDraw and initPaints use only the
	 * normal face.
	 */
	public static final Typeface BOLD_TYPEFACE = Typeface.create(
			Typeface.DEFAULT, 1);
	public static final Typeface NORMAL_TYPEFACE = Typeface.create(
			Typeface.DEFAULT, 0);

	/**
	 * Indexed by a stock's number of decimal places. setStockInfo picks an entry only for 0 to 3
	 * places; for more places priceFormat keeps whatever value it had before.
	 */
	private static final String[] DECIMAL_PATTERNS = {"0", "0.0", "0.00",
		"0.000" };

	/**
	 * Replaced by the security type's price unit in setStockInfo when that type is known.
	 */
	protected float priceUnit = 1000.0F;

	private Bitmap redPointBitmap;


	StockInfo2 stockInfo;
	private Context context;
	KlineListener listener;

	/**
	 * While true, onDraw returns right after super.onDraw and draws no chart.
	 */
	private boolean suspended = false;

	/**
	 * Holds the startIndex that was in effect just before the last setData call, in both the
	 * prepend and the replace case.
	 */
	public int previousStartIndex = -1;

	/**
	 * onTouchEvent sets this false while a selecting finger rests in a left or right edge zone and
	 * true when the finger leaves the zone or lifts.
	 */
	boolean scrollStopped;

	/**
	 * X of the latest ACTION_MOVE seen while selecting.
	 */
	float lastTouchX;

	ImageButton zoomOutButton;
	ImageButton zoomInButton;
	private boolean layoutAdded = false;

	/**
	 * Selects the painter in drawIndicatorPanel, with values from MACD (0) to CCI (13); any other
	 * value draws MACD.
	 */
	int indexType;

	/**
	 * getPriceForIndex uses ratio data instead of closes only when this is 16, 128 or 144 and the
	 * stock counts as national debt.
	 */
	private short marketType = 16;
	/**
	 * 1-based slot of the crosshair inside the visible window, with 0 meaning nothing is selected.
	 * The selected data row is startIndex + cursorIndex - 1.
	 */
	public int cursorIndex;
	/**
	 * Body width of one candle in pixels. Every bar takes a slot of barWidth + 1 pixels, so that
	 * neighbouring candles are one pixel apart. initPaints replaces the default with a dimension
	 * resource, and scrollOrZoom and drawMainChart change it.
	 */
	int barWidth = 5;
	/**
	 * The next four heights come from dimension resources in initPaints, except volumeHeight,
	 * which onDraw and layoutZoomButtons derive as a fifth of the height that is left over.
	 */
	private int m5Height;
	private int amountGap;
	private int indexGap;
	private int volumeHeight;

	/**
	 * Price chart height that onDraw computes; drawExtremes also uses it to place the low label.
	 */
	private int chartHeight;
	private int subChartHeight;
	private int chartTop;
	private float capitalization;
	/**
	 * Data row of the leftmost visible bar. -1 means the next drawMainChart places the window so
	 * that it ends at the newest row.
	 */
	int startIndex = -1;

	/**
	 * markerX and the four marker fields below are written only when drawMainChart draws the
	 * crosshair. isNearMarker reads them to find touches on the red point.
	 */
	private float markerX = 0.0F;
	private float markerLeft;
	private int markerTop;
	private int markerWidth;
	private int markerHeight;
	int smallTextSize = 10;


	public DecimalFormat priceFormat;
	public DecimalFormat integerFormat;

	/**
	 * The price range of the main chart, set in drawMainChart and read again by drawExtremes in
	 * the same frame. drawBoll uses locals with the same names, so it does not touch these.
	 */
	float maxPrice = 0.0F;
	float minPrice = 0.0F;

	/**
	 * A one-shot flag. setData arms it, and scrollOrZoom clears it when it asks loadMoreListener
	 * for older bars, so each data delivery allows one more request.
	 */
	private boolean needMoreData = false;

	QuoteKlinePacket klinePacket;

	/**
	 * setData resets expectedDataSize to pageSize when it replaces the packet.
	 */
	int expectedDataSize = 90;
	int pageSize = 90;

	/**
	 * The main chart's x range, stored by drawMainChart and used by the touch helpers to find the
	 * edge zones and the bar under a finger.
	 */
	float chartLeft;
	float chartWidth;
	/**
	 * Volume band geometry that onDraw sets. volumeWidth also limits zooming in, in scrollOrZoom.
	 */
	private float volumeWidth;
	private float volumeLeft;
	private float volumeTop;

	private KlineSetDialog settingsDialog;

	/**
	 * uiHandler runs refresh and auto-scroll runnables, mainHandler is given to the settings
	 * dialog as its refresh handler, and dataHandler (from setData) receives message 9999 with
	 * crosshair values and 9998 on reset.
	 */
	Handler uiHandler;
	public Handler mainHandler;
	Handler dataHandler;

	private HisTrendDialog trendDialog;

	private QuoteSimpleXR stockXR;
	private QuoteSimpleXRHK stockXRHK;

	/**
	 * Receives onLoadMore with the current row count when the cursor is pushed past row 0.
	 */
	IndexChangeListener loadMoreListener;

	/**
	 * One paint shared by onDraw and all panel painters. Each painter sets colour, style,
	 * alignment and path effect itself, so settings carry over between painters unless they are
	 * reset.
	 */
	Paint paint = new Paint();
	/**
	 * Set from a text measurement and then from a dimension in initPaints, and measured again from
	 * smallTextSize in drawExtremes on every frame.
	 */
	private int textHeight;
	/**
	 * Width of "0" at textSize. The indicator legends multiply it by a character count to space
	 * their labels as if the text were monospaced.
	 */
	private float charWidth;

	private NinePatch focusBackground;

	/**
	 * Dash pattern of 2 pixels drawn and 1 pixel skipped, used for the panel frames and the main
	 * grid.
	 */
	private DashPathEffect dashEffect = new DashPathEffect(new float[] { 2, 1},
			0);

	/**
	 * Positions in the three-element parameter arrays; the painters also use them as indexes into
	 * ColorUtil.indexColors.
	 */
	static final int MA_1 = 0;
	static final int MA_2 = 1;
	static final int MA_3 = 2;

	/**
	 * Indicator ids that indicatorIndex returns and that drawIndicatorPanel switches on.
	 * INDEX_TYPE_NUM is used for the modulo in setIndexType.
	 */
	static final int MACD = 0;
	static final int RSI = 1;
	static final int WR = 2;
	static final int KDJ = 3;
	static final int PSY = 4;
	static final int BIAS = 5;
	static final int BOLL = 6;
	static final int DMA = 7;
	static final int ASI = 8;
	static final int VR = 9;
	static final int OBV = 10;
	static final int DMI = 11;
	static final int VOL = 12;
	static final int CCI = 13;
	static final int INDEX_TYPE_NUM = CCI + 1;

	/**
	 * Static, so one setting applies to every KlineView instance. It chooses where the indicator
	 * axis labels go.
	 */
	public static boolean mirrorAxis = false;

	/**
	 * Width in pixels of the left and right edge zones where touch dragging scrolls the window.
	 */
	private final int dragThreshold = 50;
	private final int defaultTextSize = 14;

	private LinearLayout panel;
	private GestureDetector gestureDetector;
	private GestureDetector.OnGestureListener gestureListener = new KlineGestureListener(this);

	/**
	 * Its measured width is kept clear of the right edge when isRightHalf splits the chart.
	 */
	private String sampleText = "00000.0";
	int mainViewBottom = 0;
	/**
	 * Number of bar slots that fit in the chart width; drawMainChart recomputes it on every frame.
	 * Example: width 1080 and barWidth 11 give 1080 / 12 = 90.
	 */
	int visibleBarCount;
	private int textSize = defaultTextSize;

	/**
	 * Posted to uiHandler by onTouchEvent while a selecting finger rests in an edge zone.
	 */
	Runnable scrollRunnable = new KlineAutoScroll(this);

	private View.OnClickListener clickListener = new ClickListener(this);

	/**
	 * context is stored before initPaints runs, because initPaints reads resources through it. The
	 * gesture detector is also built there.
	 */
	public KlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		uiHandler = new Handler();
		mainHandler = new ChartHandler(this);

		initPaints();
	}

	/**
	 * Moves the cursor one bar left when x is within dragThreshold of the chart's left edge, or
	 * one bar right when x is in the right zone and still inside the chart. It then asks for a
	 * redraw in every case, even when the cursor did not move.
	 */
	void scrollByTouch(float eventX) {
		if (eventX <= chartLeft + dragThreshold) {
			scrollOrZoom(KeyEvent.KEYCODE_DPAD_LEFT);
		} else if (eventX >= (chartLeft + chartWidth - dragThreshold)) {
			if (eventX <= chartLeft + chartWidth) {
				scrollOrZoom(KeyEvent.KEYCODE_DPAD_RIGHT);
			}
		}
		this.refresh();
	}

	/**
	 * Turns an x position into a 1-based window slot. Example: chartLeft 0, barWidth 5 and eventX
	 * 20 give 20 / 6 + 1 = 4.33, so slot 4. The slot is capped at visibleBarCount, and also at the
	 * number of rows left after startIndex when the window runs past the end of the data.
	 */
	int indexAtX(float eventX) {
		int i = (int) ((eventX - chartLeft) / (barWidth + 1) + 1);
		if (i > visibleBarCount) {
			i = visibleBarCount;
		}

		if ((startIndex + i > this.klinePacket.getDataSize())
				&& (this.klinePacket.getDataSize() > startIndex)) {
			i = this.klinePacket.getDataSize() - startIndex;
		}

		return i;
	}


	/**
	 * The bounds are exclusive, so a point on the frame line counts as outside. The result depends
	 * on the geometry from the last drawMainChart.
	 */
	final boolean isInsideChart(float eventX, float eventY) {
		if ((eventX > chartLeft) && (eventX < (chartLeft + chartWidth))
				&& (eventY > chartTop) && (eventY < (chartTop + chartHeight))) {
			return true;
		}

		return false;
	}

	/**
	 * Uses volumeLeft, volumeTop, volumeWidth and volumeHeight, which onDraw sets on each frame.
	 */
	final boolean isInsideVolume(float eventX, float eventY) {
		if ((eventX > volumeLeft) && (eventX < (volumeLeft + volumeWidth))
				&& (eventY > volumeTop) && (eventY < (volumeTop + volumeHeight))) {
			return true;
		}

		return false;
	}

	/**
	 * Matches names by exact, case-sensitive text. Null, empty and unknown names all give MACD.
	 */
	int indicatorIndex(String name) {
		int type = MACD;
		if ((TextUtils.isEmpty(name)) || (name.equals("MACD"))) {
			type = MACD;
		} else if (name.equals("RSI")) {
			type = RSI;
		} else if (name.equals("WR")) {
			type = WR;
		} else if (name.equals("KDJ")) {
			type = KDJ;
		} else if (name.equals("PSY")) {
			type = PSY;
		} else if (name.equals("BIAS")) {
			type = BIAS;
		} else if (name.equals("BOLL")) {
			type = BOLL;
		} else if (name.equals("DMA")) {
			type = DMA;
		} else if (name.equals("VR")) {
			type = VR;
		} else if (name.equals("DMI")) {
			type = DMI;
		} else if (name.equals("OBV")) {
			type = OBV;
		} else if (name.equals("ASI")) {
			type = ASI;
		} else if (name.equals("VOL")) {
			type = VOL;
		} else if (name.equals("CCI")) {
			type = CCI;
		}
		return type;
	}

	/**
	 * Shrinks the axis text size so that the longer label takes about as much room as "999.99" at
	 * full size. Example: textSize 30 and a 9-character label give 30 * 6 / 9 = 20. Labels of 6
	 * characters or fewer keep the full size.
	 */
	private int calcTextSize(String maxPriceStr, String minPriceStr) {
		int size = this.textSize;
		int sampleLength = "999.99".length();

		int longestLength = maxPriceStr.length();
		if (maxPriceStr.length() < minPriceStr.length()) {
			longestLength = minPriceStr.length();
		}

		if ((float) longestLength / sampleLength > 1) {
			size = (int) ((float) (textSize * sampleLength) / longestLength);
		}

		return size;
	}

	/**
	 * The arrow points from the label to its bar: "-->" after the price when the bar is in the
	 * right half, where the label is drawn to the bar's left, and "<--" before it otherwise.
	 */
	private String formatPriceLabel(int index, float price) {
		DecimalFormat decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(stockInfo.getCodeInfo());

		String priceStr = decimalFormat.format(price);
		if (isRightHalf(index))
			priceStr = priceStr + "-->";
		else
			priceStr = "<--" + priceStr;

		return priceStr;
	}

	/**
	 * Keeps the low eight digits and left-pads a seven-digit result with "0". Example: 1050930
	 * becomes "01050930". When the part above eight digits is not 0, that part plus 1990 is put in
	 * front of the eight digits.
	 */
	private String formatDate(long date) {
		String dateStr = String.valueOf(date % 100000000L);
		if (dateStr.length() == 7) {
			dateStr = "0" + dateStr;
		}

		int year = (int) (date / 100000000L);

		if (year != 0) {
			year += 1990;
			dateStr = year + dateStr;
		}

		return dateStr;
	}

	/**
	 * Sends the selected bar's open, high, low, close, change, amount, volume, previous close and
	 * turnover to dataHandler as message 9999, each with a colour. onDraw calls this on every
	 * frame while a bar is selected.
	 */
	private void sendCrosshairInfo() {
		// The selected row is startIndex + cursorIndex - 1. lastClosePrice is taken from the row
		// before it, or from row 0 when the selection is row 0, and it is the reference for every
		// price colour.
		this.klinePacket.setIndex(startIndex + cursorIndex - 1);
		// 今开
		// 最高
		// 涨幅
		// 总金额
		// 最低
		// 总手
		// 昨收
		// 换手率

		float lastClosePrice = getPriceForIndex(startIndex + cursorIndex - 1 <= 0 ? 0
				: startIndex + cursorIndex - 1 - 1);

		Message msg = new Message();
		msg.what = 9999;
		Bundle bundle = new Bundle();
		bundle.putString("openPrice", QuoteSimpleInitPacket.getDecimalFormat(stockInfo.getCodeInfo())
				.format(klinePacket.getOpenPrice()));
		bundle.putInt("openPriceColor", ColorUtil.getPriceColor(klinePacket.getOpenPrice(), lastClosePrice));
		bundle.putString("maxPrice", QuoteSimpleInitPacket.getDecimalFormat(stockInfo.getCodeInfo())
				.format(klinePacket.getMaxPrice()));
		bundle.putInt("maxPriceColor", ColorUtil.getPriceColor(klinePacket.getMaxPrice(), lastClosePrice));

		// Row 0 has no earlier close, so its change colour compares its close with the current
		// open instead.
		if (startIndex + cursorIndex - 1 <= 0) {
			bundle
					.putString("range", QuoteSimpleInitPacket.DECIMALFORMAT_2.format(getChangePercent(startIndex
							+ cursorIndex
							- 1))
							+ "%");
			bundle.putInt("rangeColor", ColorUtil.getPriceColor(klinePacket.getClosePrice(0),
					klinePacket.getOpenPrice()));
		} else {
			bundle
					.putString("range",
							QuoteSimpleInitPacket.DECIMALFORMAT_2.format(getChangePercent(
									startIndex + cursorIndex - 1))
									+ "%");
			bundle.putInt("rangeColor", ColorUtil.getPriceColor(klinePacket
					.getClosePrice(startIndex + cursorIndex - 1), lastClosePrice));
		}

		// For market code 16384 the amount is shown as "--"; the colour is the same in both
		// branches.
		if (16384 == stockInfo.getCodeInfo().getMarket()) {
			bundle.putString("money", "--");
			bundle.putInt("moneyColor", 0xFFF2E400);
		} else {
			bundle.putString("money", AppUtil.formatNumber(klinePacket.getTotalDealAmountOfMoneyStr(),
					2));
			bundle.putInt("moneyColor", 0xFFF2E400);
		}
		bundle.putString("minPrice", QuoteSimpleInitPacket.getDecimalFormat(stockInfo.getCodeInfo())
				.format(klinePacket.getMinPrice()));
		bundle.putInt("minPriceColor", ColorUtil.getPriceColor(klinePacket.getMinPrice(), lastClosePrice));
		bundle.putString("amount", AppUtil.formatNumber(klinePacket.getTotalDealAmountStr(), 2));
		bundle.putInt("amountColor", 0xFFF2E400);
		bundle.putFloat("closePrice", klinePacket.getClosePrice());
		bundle.putInt("closePriceColor", ColorUtil.getPriceColor(klinePacket.getClosePrice(),
				lastClosePrice));
		
		bundle.putString("prevClosePrice", klinePacket.getPreClosePriceStr());

        LogUtil.d("KlineView", "klineView=" + klinePacket.getPreClosePriceStr());
		bundle.putInt("prevClosePriceColor", Color.WHITE);

		// Turnover is the bar volume against capitalization divided by the default lot size.
		// capitalization stays 0 until onFieldsData has run.
		float defaultHand = QuoteTool.getDefaultHand(stockInfo.getCodeInfo());
		bundle.putString("hand", klinePacket.getChangedHand(capitalization
				/ defaultHand));
		bundle.putInt("handColor", 0xFFF2E400);

		msg.setData(bundle);

		// When no dataHandler has been set, the bundle is built and then dropped.
		if (dataHandler != null)
			dataHandler.sendMessage(msg);

	}

	/**
	 * Draws the three MA values of the selected row, or of the newest row when nothing is
	 * selected, in three colours across the top strip. Without data every value shows as 0.
	 */
	private void drawMaLegend(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		float ma1 = 0;
		float ma2 = 0;
		float ma3 = 0;

		paint.setColor(ColorUtil.maColors[0]);
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		paint.setTextAlign(Align.LEFT);
		if ((this.klinePacket != null) && (this.klinePacket.getDataSize() > 0)) {
			int selectedIndex = this.getSelectedIndex();
			if (selectedIndex >= 0)
				this.klinePacket.setIndex(selectedIndex);

			// The MA periods come from the app-wide settings on each call, so a change in the
			// settings dialog shows on the next frame.
			IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();

			ma1 = this.klinePacket.getMA(indexCalcParams.getInt("kline_set_ma1"));
			ma2 = this.klinePacket.getMA(indexCalcParams.getInt("kline_set_ma2"));
			ma3 = this.klinePacket.getMA(indexCalcParams.getInt("kline_set_ma3"));
		}

		int labelWidth = (int) paint.measureText("MA100")
				+ (int) paint.measureText("00000.00");
		// The strip is split into three columns of width / 3 each, and the second and third labels
		// are placed from these columns.
		int gap = width / 3;
		// drawText takes a baseline, so top is moved down by the strip height to keep the text
		// inside the strip.
		top += height;
		DecimalFormat dataformat = QuoteSimpleInitPacket
				.getDecimalFormat(this.stockInfo.getCodeInfo());

		int ma1Period = WinnerApplication.getInstance().getSettings().getInt("kline_set_ma1");
		int ma2Period = WinnerApplication.getInstance().getSettings().getInt("kline_set_ma2");
		int ma3Period = WinnerApplication.getInstance().getSettings().getInt("kline_set_ma3");

		canvas.drawText("MA" + ma1Period + " " + dataformat.format(ma1), left + 10,
				top, paint);
		paint.setColor(ColorUtil.maColors[1]);
		float len = paint.measureText("MA" + ma3Period + " "
				+ dataformat.format(ma2));
		float start = left + gap;
		canvas.drawText("MA" + ma2Period + " "
				+ dataformat.format(ma2), start
				+ (gap - len) / 2 - 170, top, paint);
		paint.setColor(ColorUtil.maColors[2]);
		canvas.drawText("MA" + ma3Period + " "
				+ dataformat.format(ma3),
				(left + gap * 3)
				- paint.measureText("MA" + ma3Period + " "
						+ dataformat.format(ma3)) - 340, top, paint);
	}

	/**
	 * Maps a price p to y = top + height * (maxPrice - p) / (maxPrice - minPrice). Example: top 0,
	 * height 400, range 10 to 12 and p 11 give y 200. A rising bar gets a body from close up to
	 * open plus wicks, a falling bar a filled body, and an unchanged bar only a horizontal tick
	 * across its wick.
	 */
	private void drawCandles(int left, int top, int width, int height,
			Canvas canvas, Paint paint, float maxPrice, float minPrice) {
		// Equal bounds would make every mapping divide by zero, so the range is widened by 0.01.
		if (maxPrice == minPrice) {
			minPrice -= 0.01;
		}
		// The loop stops at the window's end or at the last row, whichever comes first.
		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < this.klinePacket.getDataSize()); ++i) {
			this.klinePacket.setIndex(i);
			// Example: left 0, barWidth 5 and the fourth visible bar (offset 3) give 3 * 6 + 6 / 2
			// = 21.
			float barCenterX = left + (barWidth + 1) * (i - startIndex)
					+ (barWidth + 1) / 2;

			float openPrice = this.klinePacket.getOpenPrice();
			float closePrice = this.klinePacket.getClosePrice();

			float upPrice = this.klinePacket.getMaxPrice();
			float lowPrice = this.klinePacket.getMinPrice();

			paint.setStyle(Style.FILL_AND_STROKE);

			if (closePrice > openPrice) {
				paint.setColor(ColorUtil.riseFallColors[0]);
				int rectHeight = (int) (height
						* (closePrice - openPrice) / (maxPrice - minPrice));
				int rectY = (int) (top + height
						* (maxPrice - closePrice) / (maxPrice - minPrice));

				if (maxPrice - minPrice != 0) {
					canvas.drawLine(barCenterX, (int) (top + height
							* (maxPrice - upPrice) / (maxPrice - minPrice)),
							barCenterX, rectY, paint);
					canvas.drawLine(barCenterX, rectY + rectHeight, barCenterX,
							(int) (top + height * (maxPrice - lowPrice)
									/ (maxPrice - minPrice)), paint);
				}

				// A one-pixel bar is drawn only as its wick line.
				if (barWidth > 1) {
					canvas.drawRect(barCenterX - (barWidth - 1) / 2, rectY, barCenterX
							- (barWidth - 1) / 2 + barWidth, rectY + rectHeight,
							paint);
				}

				paint.setColor(ColorUtil.gridColor);

				paint.setStyle(Style.FILL);

				float backLeft = barCenterX - (barWidth - 1) / 2 + 1;

				float backY = (int) (top
						+ height * (maxPrice - closePrice)
						/ (maxPrice - minPrice) + 1);

				paint.setColor(ColorUtil.riseFallColors[0]);

			} else if (closePrice == openPrice) {
				// An unchanged bar takes the fall colour when its close is below the previous
				// row's close and the rise colour otherwise, including row 0.
				if (i == 0) {
					paint.setColor(ColorUtil.riseFallColors[0]);
				} else if (closePrice < this.klinePacket.getClosePrice(i - 1)) {
					paint.setColor(ColorUtil.riseFallColors[1]);
				} else {
					paint.setColor(ColorUtil.riseFallColors[0]);
				}

				if (maxPrice - minPrice != 0) {
					canvas.drawLine(barCenterX, (int) (top + height
							* (maxPrice - upPrice) / (maxPrice - minPrice)),
							barCenterX, (int) (top + height
									* (maxPrice - lowPrice)
									/ (maxPrice - minPrice)), paint);

					canvas.drawLine(barCenterX - (barWidth - 1) / 2, (int) (top
							+ height * (maxPrice - openPrice)
							/ (maxPrice - minPrice)), barCenterX + (barWidth - 1)
							/ 2, (int) (top + height
							* (maxPrice - openPrice) / (maxPrice - minPrice)),
							paint);
				}
			} else {
				paint.setColor(ColorUtil.riseFallColors[1]);
				if (maxPrice - minPrice != 0) {
					canvas.drawLine(barCenterX, (int) (top + height
							* (maxPrice - upPrice) / (maxPrice - minPrice)),
							barCenterX, (int) (top + height
									* (maxPrice - lowPrice)
									/ (maxPrice - minPrice)), paint);
				}

				// The falling body spans from the open at its top down to the close.
				if (barWidth > 1) {
					paint.setStyle(Style.FILL);
					int rectHeight = (int) (height
							* (openPrice - closePrice) / (maxPrice - minPrice));
					int rectY = (int) (top + height
							* (maxPrice - openPrice) / (maxPrice - minPrice));
					canvas.drawRect(barCenterX - (barWidth - 1) / 2, rectY, barCenterX
							- (barWidth - 1) / 2 + barWidth, rectY + rectHeight,
							paint);
				}
			}

		}
	}

	/**
	 * Draws "$" above bar i when an ex-rights date falls after the previous row's date and on or
	 * before this row's date. Row 0 needs an exact date match. Example: previous date 100, current
	 * date 105 and an item at 103 give a mark. stockXR is used when it is set, otherwise
	 * stockXRHK.
	 */
	private void drawXrMarks(int i, int left, int top, Canvas canvas, Paint paint) {
		if ((this.stockXR == null && this.stockXRHK == null) || this.klinePacket == null)
			return;
		paint.setColor(ColorUtil.riseFallColors[0]);
		long previousDate = -1;
		if (i > 0) {
			previousDate = this.klinePacket.getDate(i - 1);
		}
		long date = this.klinePacket.getDate(i);
		if (this.stockXR != null) {
			AnsXR ansXR = this.stockXR.getAnsXRData(stockInfo.getCodeInfo());
			if (ansXR == null)
				return;
			List<XRItem> items = ansXR.xrItemList;
			Calendar c = Calendar.getInstance();
			for (XRItem item : items) {
				// Item times are seconds; they are turned into milliseconds and then into a
				// year*10000 + month*100 + day number in the device's default time zone, so they
				// compare with the packet's dates.
				c.setTimeInMillis(item.time * 1000L);
				int xrDate = c.get(Calendar.YEAR) * 10000
				+ ((c.get(Calendar.MONTH) + 1) * 100)
				+ c.get(Calendar.DAY_OF_MONTH);
				if (previousDate == -1) {
					if (date == xrDate) {
						canvas.drawText("$", left, top, paint);
						break;
					}
				} else {
					if (xrDate > previousDate && xrDate <= date) {
						canvas.drawText("$", left, top, paint);
						break;
					}
				}
			}
		} else {
			AnsXRHK ansXRHK = this.stockXRHK.getAnsXRData(stockInfo.getCodeInfo());
			if (ansXRHK == null)
				return;
			List<XRItemHK> items = ansXRHK.xrItemList;
			for (XRItemHK item : items) {
				int xrDate = item.exDate;
				if (previousDate == -1) {
					if (date == xrDate) {
						canvas.drawText("$", left, top, paint);
						break;
					}
				} else {
					if (xrDate > previousDate && xrDate <= date) {
						canvas.drawText("$", left, top, paint);
						break;
					}
				}
			}
		}
	}

	/**
	 * 绘制最高最低值
	 */
	private void drawExtremes(int left, int top, Canvas canvas) {
		// Scans the visible rows for the highest and lowest of their price fields and remembers
		// which row holds each extreme. It then labels both on the main chart with an arrow toward
		// their bars. upPrice starts at Float.MIN_VALUE, the smallest positive float, so any
		// positive price replaces it.
		float upPrice = Float.MIN_VALUE;
		float lowPrice = Float.MAX_VALUE;
		int maxIndex = 0;
		int minIndex = 0;
		for (int i = startIndex; (i < startIndex + this.visibleBarCount)
				&& (i < this.klinePacket.getDataSize()); ++i) {
			this.klinePacket.setIndex(i);

			if (upPrice < this.klinePacket.getClosePrice()) {
				upPrice = this.klinePacket.getClosePrice();
				maxIndex = i;
			}
			if (upPrice < this.klinePacket.getMaxPrice()) {
				upPrice = this.klinePacket.getMaxPrice();
				maxIndex = i;
			}
			if (upPrice < this.klinePacket.getOpenPrice()) {
				upPrice = this.klinePacket.getOpenPrice();
				maxIndex = i;
			}

			if (lowPrice > this.klinePacket.getClosePrice()) {
				lowPrice = this.klinePacket.getClosePrice();
				minIndex = i;
			}
			if (lowPrice > this.klinePacket.getMinPrice()) {
				lowPrice = this.klinePacket.getMinPrice();
				minIndex = i;
			}
			if (lowPrice > this.klinePacket.getMaxPrice()) {
				lowPrice = this.klinePacket.getMaxPrice();
				minIndex = i;
			}
			if (lowPrice > this.klinePacket.getOpenPrice()) {
				lowPrice = this.klinePacket.getOpenPrice();
				minIndex = i;
			}
		}

		// A separate small-text paint is used so that the shared paint's size stays as it is.
		Paint paint = new Paint();
		paint.setTextAlign(Align.LEFT);
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setTextSize(this.smallTextSize);
		String upStr = formatPriceLabel(maxIndex, upPrice);
		String lowStr = formatPriceLabel(minIndex, lowPrice);
		Rect rect = new Rect();
		// textHeight is measured again here at smallTextSize, and the panels drawn after this in
		// the same frame use that value.
		paint.getTextBounds("test", 0, 4, rect);
		this.textHeight = rect.height();
		drawPriceLabel(left, top + this.textHeight, upStr, maxIndex, canvas,
				paint);

		// The low label's y uses the same price mapping as the candles, with the maxPrice and
		// minPrice fields set by drawMainChart.
		drawPriceLabel(left, (int) (top + chartHeight * (maxPrice - lowPrice)
				/ (maxPrice - this.minPrice)), lowStr, minIndex, canvas, paint);
	}

	/**
	 * Starts at the left edge of the bar's slot. In the right half the text ends at that edge, and
	 * in the left half it starts one slot later, past the bar.
	 */
	private void drawPriceLabel(int left, int top, String p, int index,
			Canvas canvas, Paint paint) {
		int startX = left + (index - startIndex) * (barWidth + 1);
		if (isRightHalf(index)) {
			startX = (int) (startX - paint.measureText(p));
		} else {
			startX = startX + (barWidth + 1);
		}
		canvas.drawText(p, startX, top, paint);
	}

	/**
	 * Stores the chart geometry, works out how many bars fit, draws the dashed frame and grid, and
	 * resolves startIndex -1 to the newest page. It then finds a price range that covers both the
	 * prices and the three MA lines, draws candles and MA lines on that range, and writes the max,
	 * middle and min labels. When a bar is selected it also draws the crosshair, the red point and
	 * a price pill.
	 */
	private void drawMainChart(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {

		PathEffect effect = paint.getPathEffect();
		paint.setPathEffect(this.dashEffect);

		this.chartLeft = left;
		this.chartWidth = width;
		this.chartTop = top;

		// Caps the candle width near width / 15 by taking away 2 per frame until the cap is met.
		// Example: width 1080 gives 72, so a width of 75 becomes 73 and then 71 on the next frame.
		if (barWidth > width / 15) {
			barWidth = barWidth - 2;
		}

		visibleBarCount = (width / (barWidth + 1));

		paint.setColor(ColorUtil.gridColor);

		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(false);
		canvas.drawRect(left, top, left + width - 1, top + height, paint);

		// Three inner lines split the chart into four equal rows.
		for (int i = 1; i < 4; ++i) {
			canvas.drawLine(left, top + height * i / 4, left + width, top
					+ height * i / 4, paint);
		}

		// The saved effect is put back so that candles and MA lines are drawn solid.
		paint.setPathEffect(effect);
		if ((this.klinePacket != null) && (this.klinePacket.getDataSize() > 0)) {
			// Example: 200 rows and 90 visible give startIndex 110, so the newest bar sits at the
			// right edge. With fewer rows than slots the window starts at row 0.
			if (-1 == startIndex) {
				if (this.klinePacket.getDataSize() - this.visibleBarCount > 0) {
					startIndex = this.klinePacket.getDataSize()
							- this.visibleBarCount;
				} else {
					startIndex = 0;
				}
			}

			int lastIndex = getLastVisibleIndex();
			maxPrice = 0;
			minPrice = 0;

			// 动态计算收盘价高低点
			maxPrice = (float) this.klinePacket
					.getTopPriceDuringPointedDays(startIndex, lastIndex);
			minPrice = (float) this.klinePacket
					.getBottomPriceDuringPointedDays(startIndex, lastIndex);

			IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();

			float topVal = this.klinePacket.getMATopValue(indexCalcParams
					.getInt("kline_set_ma1"), startIndex, lastIndex);
			float topVal2 = this.klinePacket.getMATopValue(indexCalcParams
					.getInt("kline_set_ma2"), startIndex, lastIndex);
			float topVal3 = this.klinePacket.getMATopValue(indexCalcParams
					.getInt("kline_set_ma3"), startIndex, lastIndex);
			maxPrice = topVal > maxPrice ? topVal : maxPrice;
			maxPrice = topVal2 > maxPrice ? topVal2 : maxPrice;
			maxPrice = topVal3 > maxPrice ? topVal3 : maxPrice;

			float lowVal = this.klinePacket.getMABottomValue(indexCalcParams
					.getInt("kline_set_ma1"), startIndex, lastIndex);
			float lowVal2 = this.klinePacket.getMABottomValue(indexCalcParams
					.getInt("kline_set_ma2"), startIndex, lastIndex);
			float lowVal3 = this.klinePacket.getMABottomValue(indexCalcParams
					.getInt("kline_set_ma3"), startIndex, lastIndex);

			// An MA bottom lowers the range only when it is above 0, so MA values of 0 or below
			// never pull the scale down.
			minPrice = lowVal < minPrice && lowVal > 0 ? lowVal : minPrice;
			minPrice = lowVal2 < minPrice && lowVal2 > 0 ? lowVal2 : minPrice;
			minPrice = lowVal3 < minPrice && lowVal3 > 0 ? lowVal3 : minPrice;

			if (maxPrice == minPrice) {
				minPrice -= 0.01;
			}

			drawCandles(left, top, width, height, canvas, paint, maxPrice,
					minPrice);

			// The MA periods are read once per frame and indexed by MA_1 to MA_3.
			final int[] ma_param = { indexCalcParams.getInt("kline_set_ma1"),
					indexCalcParams.getInt("kline_set_ma2"),
					indexCalcParams.getInt("kline_set_ma3") };

			float tmpMa1 = 0;
			float tmpMa2 = 0;
			float tmpMa3 = 0;

			for (int i = startIndex; (i < startIndex + visibleBarCount)
					&& (i < klinePacket.getDataSize()); ++i) {
				this.klinePacket.setIndex(i);
				float barCenterX = (left + (barWidth + 1) * (i - startIndex)
						+ (barWidth + 1) / 2);

				float ma1Point = this.klinePacket.getMA(ma_param[MA_1]);
				float ma2Point = this.klinePacket.getMA(ma_param[MA_2]);
				float ma3Point = this.klinePacket.getMA(ma_param[MA_3]);

				// Each segment joins the previous bar's centre (one slot to the left) to this
				// bar's centre. A segment is skipped when either end is 0, which leaves gaps in
				// the line.
				if (i != startIndex) {
					paint.setStrokeWidth(2);
					if (0 != tmpMa1 && 0 != ma1Point) {
						paint.setColor(ColorUtil.maColors[0]);
						canvas.drawLine(barCenterX - barWidth - 1, (int) (top
								+ height * (maxPrice - tmpMa1)
								/ (maxPrice - minPrice)), barCenterX, (int) (top
								+ height * (maxPrice - ma1Point)
								/ (maxPrice - minPrice)), paint);
					}

					if (0 != tmpMa2 && 0 != ma2Point) {
						paint.setColor(ColorUtil.maColors[1]);
						canvas.drawLine(barCenterX - barWidth - 1, (int) (top
								+ height * (maxPrice - tmpMa2)
								/ (maxPrice - minPrice)), barCenterX, (int) (top
								+ height * (maxPrice - ma2Point)
								/ (maxPrice - minPrice)), paint);
					}

					if (0 != tmpMa3 && 0 != ma3Point) {
						paint.setColor(ColorUtil.maColors[2]);
						canvas.drawLine(barCenterX - barWidth - 1, (int) (top
								+ height * (maxPrice - tmpMa3)
								/ (maxPrice - minPrice)), barCenterX, (int) (top
								+ height * (maxPrice - ma3Point)
								/ (maxPrice - minPrice)), paint);
					}
				}

				tmpMa1 = ma1Point;
				tmpMa2 = ma2Point;
				tmpMa3 = ma3Point;
			}

			paint.setStyle(Style.FILL);
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			// Example: a range from 10 to 12 gives labels 12, 11 and 10, for the top, middle and
			// bottom.
			String maxStr = QuoteSimpleInitPacket.getDecimalFormat(stockInfo.getCodeInfo())
					.format((maxPrice));
			String centerStr = QuoteSimpleInitPacket.getDecimalFormat(
					stockInfo.getCodeInfo()).format((maxPrice - minPrice) / 2 + minPrice);
			String minStr = QuoteSimpleInitPacket.getDecimalFormat(stockInfo.getCodeInfo()).format(
					minPrice);

			paint.setTextAlign(Align.LEFT);
			paint.setColor(ColorUtil.textColor);

			canvas.drawText(maxStr, left + 10, top + textHeight + 2, paint);
			canvas.drawText(centerStr, left + 10, top + height / 2 + textHeight / 2 - 2, paint);
			canvas.drawText(minStr, left + 10, top + height, paint);

			paint.setStrokeWidth(1);
			// The crosshair is drawn only while a bar is selected: a vertical line through its
			// slot centre and a horizontal line at its close.
			if (cursorIndex > 0) {
				// 绘制十字光标竖线
				paint.setColor(ColorUtil.cursorColor);
				// Example: left 0, barWidth 5 and cursorIndex 4 give 3 * 6 + 3 = 21.
				markerX = left
						+ (barWidth + 1)
						* (cursorIndex - 1)
						+ (barWidth + 1) / 2;

				canvas.drawLine(markerX, top + 1, markerX, top + height - 2,
						paint);

				// 绘制十字光标横线
				float closePrice = this.klinePacket
						.getClosePrice(startIndex + cursorIndex - 1);
				canvas.drawLine(left + 1,
						(int) (top + height * (maxPrice - closePrice)
								/ (maxPrice - minPrice)), left + width - 2,
								(int) (top + height * (maxPrice - closePrice)
										/ (maxPrice - minPrice)), paint);

				int pointY = (int) (top + height * (maxPrice - closePrice)
						/ (maxPrice - minPrice));
				// The point image's bounds are kept so that isNearMarker can hit-test it.
				redPointBitmap = getRedPointBitmap();
				markerLeft = markerX
				- this.redPointBitmap.getWidth() / 2;
				markerTop = pointY - this.redPointBitmap.getHeight() / 2;

				markerWidth = this.redPointBitmap.getWidth();
				markerHeight = this.redPointBitmap.getHeight();

				canvas.drawBitmap(redPointBitmap, markerX
						- this.redPointBitmap.getWidth() / 2, pointY
						- this.redPointBitmap.getHeight() / 2, paint);

				float y;
				// The pill is kept from rising above the chart top.
				if (pointY >= top)
					y = pointY;
				else
					y = top;

				// integerFormat is used here instead of the stock's price format; for kind-0
				// stocks setStockInfo makes it a whole-number format.
				String closePriceStr = integerFormat.format(closePrice);
				int labelPadding = 10;

				int ovalLength = (int) (paint.measureText(closePriceStr) + 2);

				FontMetrics fm = paint.getFontMetrics();
				int ovalHeight = (int) Math.ceil(fm.descent - fm.top) + 6;

				// Both branches build the same pill at the chart's left edge, sized to the text
				// plus 10 pixels of padding.
				RectF oval = null;
				if (!mirrorAxis)
					oval = new RectF(left, y - 1 - ovalHeight / 2, labelPadding + ovalLength + left,
							y + ovalHeight / 2 - 1);
				else
					oval = new RectF(left, y - 1 - ovalHeight / 2, labelPadding + ovalLength + left,
							y + ovalHeight / 2 - 1);

				paint.setColor(Color.WHITE);
				paint.setAntiAlias(true);
				canvas.drawRoundRect(oval, 16, 16, paint);
				paint.setTextAlign(Align.LEFT);
				paint.setColor(ColorUtil.cursorTextColor);

				canvas.drawText(closePriceStr, 6 , y + this.textHeight / 2 - 4, paint);
			}

		}
	}

	/**
	 * Decodes the point image once and keeps it for later frames.
	 */
	private Bitmap getRedPointBitmap() {
		if (this.redPointBitmap == null) {
			redPointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redpoint);
		}

		return redPointBitmap;
	}

	/**
	 * Draws one bar per visible row whose volume is above 0, scaled so that maxVol fills the
	 * height, and coloured by the same rise, fall and unchanged rules as the candles. An ex-rights
	 * mark may be added above each bar.
	 */
	private void drawVolumeBars(int left, int top, int width, int height,
			Canvas canvas, Paint paint, float maxVol, float minVol) {
		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < this.klinePacket.getDataSize()); ++i) {
			this.klinePacket.setIndex(i);
			int barCenterX = (left + (barWidth + 1) * (i - startIndex) + (barWidth + 1) / 2);

			long totalAmount = this.klinePacket.getTotalDealAmount();
			if (totalAmount > 0) {
				double open = this.klinePacket.getOpenPrice();
				double close = this.klinePacket.getClosePrice();

				paint.setStyle(Style.FILL);
				// 柱顶到面板顶部的距离
				int topOffset = (int) ((maxVol - totalAmount) * height / maxVol) - 1;
				if (close > open) {
					paint.setColor(ColorUtil.riseFallColors[0]);
					paint.setStyle(Style.FILL_AND_STROKE);
					canvas.drawRect(barCenterX - (barWidth - 1) / 2, top
							+ topOffset, barCenterX - (barWidth - 1) / 2
							+ (barWidth - 1), top + height
							- topOffset + topOffset, paint);
				} else if (close == open) {
					if (i == 0) {
						paint.setColor(ColorUtil.riseFallColors[0]);
						paint.setStyle(Style.FILL);
						canvas.drawRect(barCenterX - (barWidth - 1) / 2, top
								+ topOffset, barCenterX - (barWidth - 1) / 2
								+ barWidth, top + height
								- topOffset + topOffset, paint);
					} else if (close < this.klinePacket.getClosePrice(i - 1)) {
						paint.setColor(ColorUtil.riseFallColors[1]);
						paint.setStyle(Style.FILL);
						canvas.drawRect(barCenterX - (barWidth - 1) / 2, top
								+ topOffset, barCenterX - (barWidth - 1) / 2
								+ barWidth, top + height
								- topOffset + topOffset, paint);
					} else {
						paint.setColor(ColorUtil.riseFallColors[0]);
						paint.setStyle(Style.FILL);
						canvas.drawRect(barCenterX - (barWidth - 1) / 2, top
								+ topOffset, barCenterX - (barWidth - 1) / 2
								+ (barWidth - 1), top + height
								- topOffset + topOffset, paint);
					}
				} else {
					paint.setColor(ColorUtil.riseFallColors[1]);
					paint.setStyle(Style.FILL);
					canvas.drawRect(barCenterX - (barWidth - 1) / 2, top
							+ topOffset, barCenterX - (barWidth - 1) / 2
							+ barWidth, top + height
							- topOffset + topOffset, paint);
				}

				// The mark sits at the bar's right edge, 2 pixels above the panel top.
				drawXrMarks(i, barCenterX + barWidth - 1, top - 2, canvas, paint);
			}
		}

		paint.setStyle(Style.FILL);
		paint.setColor(ColorUtil.axisTextColor);
		paint.setAntiAlias(true);
		paint.setTextAlign(Align.LEFT);
	}

	/**
	 * Draws the dashed frame, then, when data exists, the volume bars scaled to the highest volume
	 * in the window, and the crosshair's vertical line.
	 */
	private void drawVolumePanel(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		paint.setColor(ColorUtil.gridColor);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(false);

		PathEffect effect = paint.getPathEffect();
		paint.setPathEffect(this.dashEffect);
		canvas.drawRect(left, top, left + width - 1, top + height, paint);
		if (this.klinePacket.getDataSize() == 0)
			return;

		paint.setPathEffect(effect);

		// The volume range comes from startIndex to getLastVisibleIndex, the same rows the price
		// range uses.
		int lastIndex = getLastVisibleIndex();
		float maxVol = this.klinePacket.getTopDealAmountDuringPointedDays(
				startIndex, lastIndex);
		float minVol = this.klinePacket.getBottomDealAmountDuringPointedDays(
				startIndex, lastIndex);

		drawVolumeBars(left, top, width, height, canvas, paint, maxVol, minVol);

		if (0 != this.cursorIndex) {
			paint.setColor(ColorUtil.cursorColor);
			int cursorX = left + (barWidth + 1)
			* (this.cursorIndex - 1) + (barWidth + 1) / 2;
			canvas.drawLine(cursorX, top + 1, cursorX, top + height - 1,
					paint);
		}
	}

	/**
	 * Draws the dashed frame below indexGap and hands the band to the painter for indexType. Every
	 * painter is given left + 10, which leaves room for its left-side text.
	 */
	private void drawIndicatorPanel(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		paint.setColor(ColorUtil.gridColor);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setAntiAlias(true);
		paint.setColor(ColorUtil.gridColor);
		PathEffect effect = paint.getPathEffect();
		paint.setPathEffect(this.dashEffect);
		canvas.drawRect(left, top + indexGap, left + width, top
				+ height, paint);
		int mid = top + indexGap + (height - indexGap) / 2;
		paint.setPathEffect(effect);

		if (this.klinePacket.getDataSize() == 0)
			return;
		paint.setStyle(Style.FILL);
		// indexType values outside 0 to 13 fall to the default and draw MACD.
		switch (indexType) {
		case MACD:
			drawMacd(left + 10, top, width, height, canvas, paint);
			break;
		case RSI:
			drawRsi(left + 10, top, width, height, canvas, paint);
			break;

		case WR:
			drawWr(left + 10, top, width, height, canvas, paint);
			break;
		case KDJ:
			drawKdj(left + 10, top, width, height, canvas, paint);
			break;
		case PSY:
			drawPsy(left + 10, top, width, height, canvas, paint);
			break;
		case BIAS:
			drawBias(left + 10, top, width, height, canvas, paint);
			break;
		case BOLL:
			drawBoll(left + 10, top, width, height, canvas, paint);
			break;
		case DMA:
			drawDma(left + 10, top, width, height, canvas, paint);
			break;
		case ASI:
			drawAsi(left + 10, top, width, height, canvas, paint);
			break;
		case VR:
			drawVr(left + 10, top, width, height, canvas, paint);
			break;
		case OBV:
			drawObv(left + 10, top, width, height, canvas, paint);
			break;
		case DMI:
			drawDmi(left + 10, top, width, height, canvas, paint);
			break;
		case VOL:
			drawVol(left + 10, top, width, height, canvas, paint);
			break;
		case CCI:
			drawCci(left + 10, top, width, height, canvas, paint);
			break;
		default:
			drawMacd(left + 10, top, width, height, canvas, paint);
			break;
		}

		// The cursor line starts below the title text, so the legend row stays clear.
		if (0 != this.cursorIndex) {
			paint.setColor(ColorUtil.cursorColor);
			int cursorX = left + (barWidth + 1)
			* (this.cursorIndex - 1) + (barWidth + 1) / 2;
			canvas.drawLine(cursorX, top + 1 + textHeight, cursorX, top
					+ height - 1, paint);
		}
	}

	/**
	 * Writes the legend for the selected row, then the top and bottom of the MACD histogram as
	 * axis labels. It draws a histogram bar from 0 to each MACD value, plus DIFF and DEA lines,
	 * all on that one range. Example: marginTop 500, marginHeight 100 and range -2 to 2 put 0 at
	 * 500 + 100 * 2 / 4 = 550.
	 */
	private void drawMacd(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		this.klinePacket.setIndex(selectedIndex);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);

		int gap = top + indexGap - textHeight;
		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();

		String str = "MACD ("
		+ indexCalcParams.getInt("kline_index_macd1") + ","
		+ indexCalcParams.getInt("kline_index_macd2") + ","
		+ indexCalcParams.getInt("kline_index_macd3") + ")";
		canvas.drawText(str, left, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_1]);
		// Labels are spaced by character count times charWidth, so DIFF starts one character after
		// the title.
		int diffPos = str.length() + 1;
		String diff = "DIFF:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket
					.getMacdData().getDIFF(selectedIndex));
		canvas.drawText(diff, left + this.charWidth * diffPos, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_2]);
		int deaPos = diffPos + diff.length();
		String dea = "DEA:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket
					.getMacdData().getDea(selectedIndex));
		canvas.drawText(dea, left + this.charWidth * deaPos, textHeight + gap, paint);
		String macd = "MACD:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket
					.getMacdData().getMACD(selectedIndex));
		canvas.drawText(macd, left + this.charWidth * (deaPos + dea.length()), textHeight + gap, paint);
		int lastIndex = getLastVisibleIndex();
		float topVal = this.klinePacket.getMacdData().getMACDTopValue(
				startIndex, lastIndex);
		paint.setColor(ColorUtil.axisTextColor);
		// With mirrorAxis the labels are left-aligned at the panel's left; otherwise they are
		// right-aligned 2 pixels left of it.
		if (mirrorAxis) {
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left, indexGap + top + textHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left - 2, indexGap + top + textHeight, paint);
		}
		float bottomVal = this.klinePacket.getMacdData().getMACDBottomValue(
				startIndex, lastIndex);
		if (mirrorAxis) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomVal),
					left, top + height, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomVal),
					left - 2, top + height, paint);
		}
		paint.setAntiAlias(false);
		float diffHeight = topVal - bottomVal;
		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;
		float previousY1 = 0;
		float previousY2 = 0;
		for (int j = startIndex; (j < startIndex + visibleBarCount)
				&& (j < this.klinePacket.getDataSize()); j++) {
			int x = left + (barWidth + 1) * (j - startIndex)
			+ (barWidth + 1) / 2;
			this.klinePacket.setIndex(j);

			float macdN = klinePacket.getMacdData().getMACD(j);
			float diffN = klinePacket.getMacdData().getDIFF(j);
			float deaN = klinePacket.getMacdData().getDea(j);
			if (macdN > 0) {
				paint.setColor(ColorUtil.riseFallColors[0]);
			} else {
				paint.setColor(ColorUtil.riseFallColors[1]);
			}

			// Each histogram bar runs from the value's y to the y of 0.
			float zeroValue = 0;
			canvas.drawLine(x, (int) (marginTop + marginHeight
					* (topVal - macdN) / diffHeight), x, (int) (marginTop
							+ marginHeight * (topVal - zeroValue) / diffHeight), paint);

			// A line segment needs the previous row, so the first visible bar only seeds the
			// previous values.
			if (j != startIndex) {
				if (0 != diffHeight) {
					paint.setColor(ColorUtil.indexColors[MA_1]);
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY1) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - diffN)
									/ diffHeight), paint);
				}
				if (0 != diffHeight) {
					paint.setColor(ColorUtil.indexColors[MA_2]);
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY2) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - deaN)
									/ diffHeight), paint);
				}
			}

			previousY1 = diffN;
			previousY2 = deaN;
		}
	}

	/**
	 * Shows three RSI lines with the configured periods. The scale is the highest of the three
	 * tops, where the first is floored at 0, down to the lowest of the three bottoms. Segments
	 * whose ends are 0 are skipped.
	 */
	private void drawRsi(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		int lastIndex = getLastVisibleIndex();
		klinePacket.setIndex(selectedIndex);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);
		int gap = top + indexGap - textHeight;
		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();
		int[] rsi_param = new int[] {
				indexCalcParams.getInt("kline_index_rsi1"),
				indexCalcParams.getInt("kline_index_rsi2"),
				indexCalcParams.getInt("kline_index_rsi3") };
		// The first label starts at the count of "RSI " plus the title length, then 10 pixels to
		// the left.
		int labelPos = "RSI ".length();
		String rsi_k_str = "RSI(" + rsi_param[0] + "," + rsi_param[1] + ","
		+ rsi_param[2] + ")";
		canvas.drawText(rsi_k_str, left, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_1]);
		labelPos += rsi_k_str.length();
		String rsi_1 = "RSI1:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getRsiData()
					.getRSI(rsi_param[MA_1], selectedIndex));
		canvas.drawText(rsi_1, left + this.charWidth * labelPos - 10, textHeight + gap, paint);
		labelPos += rsi_1.length();
		paint.setColor(ColorUtil.indexColors[MA_2]);
		String rsi_2 = "RSI2:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getRsiData()
					.getRSI(rsi_param[MA_2], selectedIndex));
		canvas.drawText(rsi_2, left + this.charWidth * labelPos - 10, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_3]);
		labelPos += rsi_2.length();
		String rsi_3 = "RSI3:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getRsiData()
					.getRSI(rsi_param[MA_3], selectedIndex));
		canvas.drawText(rsi_3, left + this.charWidth * labelPos - 10, gap + textHeight,
				paint);

		float topVal_1 = this.klinePacket.getRsiData().getRSITopValue(
				rsi_param[MA_1], startIndex, lastIndex);
		topVal_1 = topVal_1 > 0 ? topVal_1 : 0;
		float topVal_2 = this.klinePacket.getRsiData().getRSITopValue(
				rsi_param[MA_2], startIndex, lastIndex);
		float topVal = topVal_2 > topVal_1 ? topVal_2 : topVal_1;
		float topVal_3 = this.klinePacket.getRsiData().getRSITopValue(
				rsi_param[MA_3], startIndex, lastIndex);
		topVal = topVal_3 > topVal ? topVal_3 : topVal;
		float bottomVal_1 = this.klinePacket.getRsiData().getRSIBottomValue(
				rsi_param[MA_1], startIndex, lastIndex);
		bottomVal_1 = bottomVal_1 < Float.MAX_VALUE ? bottomVal_1
				: Float.MAX_VALUE;
		float bottomVal_2 = this.klinePacket.getRsiData().getRSIBottomValue(
				rsi_param[MA_2], startIndex, lastIndex);
		float bottomVal = bottomVal_2 < bottomVal_1 ? bottomVal_2 : bottomVal_1;
		float bottomVal_3 = this.klinePacket.getRsiData().getRSIBottomValue(
				rsi_param[MA_3], startIndex, lastIndex);
		bottomVal = bottomVal_3 < bottomVal ? bottomVal_3 : bottomVal;

		paint.setColor(ColorUtil.axisTextColor);
		if (mirrorAxis) {
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left, indexGap + top + textHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left - 2, indexGap + top + textHeight, paint);
		}
		if (mirrorAxis) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left, top + height, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left - 2, top + height, paint);
		}
		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;
		float previousY1 = 0f;
		float previousY2 = 0f;
		float previousY3 = 0f;
		float diffHeight = topVal - bottomVal;

		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < klinePacket.getDataSize()); i++) {
			klinePacket.setIndex(i);
			int x = left + (barWidth + 1) * (i - startIndex)
			+ (barWidth + 1) / 2;

			float price1 = klinePacket.getRsiData().getRSI(rsi_param[MA_1], i);
			float price2 = klinePacket.getRsiData().getRSI(rsi_param[MA_2], i);
			float price3 = klinePacket.getRsiData().getRSI(rsi_param[MA_3], i);

			if (i != startIndex) {
				// Segments are skipped when either end is 0 or when the range is empty.
				if ((0 != previousY1) && (0 != price1) && (0 != diffHeight)) {
					paint.setColor(ColorUtil.indexColors[MA_1]);
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY1) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - price1)
									/ diffHeight), paint);
				}
				if ((0 != previousY2) && (0 != price2) && (0 != diffHeight)) {
					paint.setColor(ColorUtil.indexColors[MA_2]);
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY2) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - price2)
									/ diffHeight), paint);
				}
				if ((0 != previousY3) && (0 != price3) && (0 != diffHeight)) {
					paint.setColor(ColorUtil.indexColors[MA_3]);
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY3) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - price3)
									/ diffHeight), paint);
				}
			}

			previousY3 = price3;
			previousY2 = price2;
			previousY1 = price1;
		}
	}

	/**
	 * Gives the close's percent change against the previous row's price, or against its own open
	 * for row 0. Example: close 11 and previous 10 give 11 * 10000 / 10 - 10000 = 1000, which
	 * divided by 100 is 10.0. Rows outside the data give 0, as does a previous price of 0 or
	 * below.
	 */
	public double getChangePercent(int index) {
		if (index < 0 || index >= this.klinePacket.getDataSize()) {
			return 0;
		}

		double riseRange = 0.0;

		if (index > 0) {
			if (!(getPriceForIndex(index - 1) <= 0)) {
				riseRange = (this.klinePacket.getClosePrice(index) * 10000.0)
				/ getPriceForIndex(index - 1) - 10000.0;
			}
		} else if (index == 0) {
			riseRange = (this.klinePacket.getClosePrice(index) * 10000.0)
			/ this.klinePacket.getOpenPrice() - 10000.0;
		}

		riseRange = riseRange / 100.0;

		return riseRange;
	}

	/**
	 * For national-debt stocks in market 16, 128 or 144 the packet's ratio series is used instead
	 * of closes. getChangePercent and sendCrosshairInfo compare against this value.
	 */
	private float getPriceForIndex(int index) {
		if (AppUtil.isNationalDebt(stockInfo.getCodeInfo())
				&& (marketType == 16 || marketType == 128 || marketType == 144)) {
			return this.klinePacket.getNationalDebtsRatio(index);
		} else {
			return this.klinePacket.getClosePrice(index);
		}
	}

	public void setMarketType(short marketType) {
		this.marketType = marketType;
	}

	/**
	 * WR is drawn on a fixed scale from 0 to 100, so the axis always reads 100 and 0. Example:
	 * marginTop 500, marginHeight 100 and WR 20 give y = 500 + 100 * 80 / 100 = 580.
	 */
	private void drawWr(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		klinePacket.setIndex(selectedIndex);

		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);
		int gap = top + indexGap - textHeight;
		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();
		int[] wr_param = new int[] {
				indexCalcParams.getInt("kline_index_wr1"),
				indexCalcParams.getInt("kline_index_wr2") };
		String wr_str = "WR(" + wr_param[MA_1] + "," + wr_param[MA_2]
		                                                              + ")";
		canvas.drawText(wr_str, left, textHeight + gap, paint);

		paint.setColor(ColorUtil.axisTextColor);
		paint.setTextAlign(Align.RIGHT);
		if (mirrorAxis) {
			canvas.drawText("100", left, indexGap + top + textHeight, paint);
		} else {
			canvas.drawText("100", left - 2, indexGap + top + textHeight, paint);
		}
		if (mirrorAxis) {
			canvas.drawText("0", left, top + height, paint);
		} else {
			canvas.drawText("0", left - 2, top + height, paint);
		}

		paint.setTextAlign(Align.LEFT);
		paint.setColor(ColorUtil.indexColors[MA_1]);
		String wr1 = "WR1:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getWrData()
					.getWR(wr_param[MA_1], selectedIndex));
		// WR2 is placed after WR1's measured width plus a 15-character offset, so a long WR1 value
		// pushes it right.
		canvas.drawText(wr1, left + this.charWidth * 12, textHeight + gap, paint);
		float r1 = paint.measureText(wr1);
		paint.setColor(ColorUtil.indexColors[MA_2]);
		String wr2 = "WR2:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getWrData()
					.getWR(wr_param[MA_2], selectedIndex));
		canvas.drawText(wr2, r1 + (left + this.charWidth * 15), textHeight + gap, paint);
		paint.setTextAlign(Align.LEFT);

		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;
		float top_value = 100f;
		float bottom_value = 0f;
		float previousY1 = 0f;
		float previousY2 = 0f;
		float dif_value = top_value - bottom_value;
		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < klinePacket.getDataSize()); i++) {
			klinePacket.setIndex(i);
			float barCenterX = left + (barWidth + 1) * (i - startIndex)
			+ (barWidth + 1) / 2;
			float price_WR1 = klinePacket.getWrData().getWR(wr_param[MA_1], i);
			float price_WR2 = klinePacket.getWrData().getWR(wr_param[MA_2], i);
			if (i != startIndex) {
				paint.setColor(ColorUtil.indexColors[MA_1]);
				if (0 != (dif_value)) {
					canvas.drawLine(barCenterX - (barWidth + 1),
							marginTop + marginHeight * (top_value - previousY1)
							/ dif_value, barCenterX, marginTop + marginHeight
							* (top_value - price_WR1) / dif_value, paint);
				}
				paint.setColor(ColorUtil.indexColors[MA_2]);
				if (0 != (dif_value)) {
					canvas.drawLine(barCenterX - (barWidth + 1),
							marginTop + marginHeight * (top_value - previousY2)
							/ dif_value, barCenterX, marginTop + marginHeight
							* (top_value - price_WR2) / dif_value, paint);
				}
			}
			previousY1 = price_WR1;
			previousY2 = price_WR2;
		}
	}

	/**
	 * Shows K, D and J with the configured parameters, on a scale from the packet's KDJ top and
	 * bottom for the visible rows. Unlike RSI, zero values are joined like any other value.
	 */
	private void drawKdj(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		int lastIndex = getLastVisibleIndex();
		this.klinePacket.setIndex(selectedIndex);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);
		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();
		int kdj_param[] = new int[] {
				indexCalcParams.getInt("kline_index_kdj1"),
				indexCalcParams.getInt("kline_index_kdj2"),
				indexCalcParams.getInt("kline_index_kdj3") };
		int gap = top + indexGap - textHeight;
		String str = "KDJ(" + kdj_param[0] + "," + kdj_param[1] + ","
		+ kdj_param[2] + ")";
		canvas.drawText(str, left, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_1]);
		String k = "K:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getKdjData()
					.getKData(selectedIndex));
		// K, D and J start at fixed offsets of 12, 20 and 27 characters.
		canvas.drawText(k, left + this.charWidth * 12, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_2]);
		String d = "D:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getKdjData()
					.getDData(selectedIndex));
		canvas.drawText(d, left + this.charWidth * 20, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_3]);
		String j = "J:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getKdjData()
					.getJData(selectedIndex));
		canvas.drawText(j, left + this.charWidth * 27, textHeight + gap, paint);
		float topVal = this.klinePacket.getKdjData().getKDJTopValue(startIndex,
				lastIndex);
		float bottomVal = this.klinePacket.getKdjData().getKDJBottomValue(
				startIndex, lastIndex);

		paint.setColor(ColorUtil.axisTextColor);
		if (mirrorAxis)
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left, indexGap + top + textHeight, paint);
		else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left - 2, indexGap + top + textHeight, paint);
		}
		if (mirrorAxis)
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left, top + height, paint);
		else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left - 2, top + height, paint);
		}
		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;
		float diffHeight = topVal - bottomVal;
		float previousY1 = 0;
		float previousY2 = 0;
		float previousY3 = 0;
		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < klinePacket.getDataSize()); i++) {
			klinePacket.setIndex(i);
			int x = left + (barWidth + 1) * (i - startIndex) + (barWidth + 1)
			/ 2;
			float kN = klinePacket.getKdjData().getKData(i);
			float dN = klinePacket.getKdjData().getDData(i);
			float jN = klinePacket.getKdjData().getJData(i);

			if (i != startIndex) {
				paint.setColor(ColorUtil.indexColors[MA_1]);
				if (0 != diffHeight) {
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY1) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - kN)
									/ diffHeight), paint);
				}
				paint.setColor(ColorUtil.indexColors[MA_2]);
				if (0 != diffHeight) {
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY2) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - dN)
									/ diffHeight), paint);
				}
				paint.setColor(ColorUtil.indexColors[MA_3]);
				if (0 != diffHeight) {
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY3) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - jN)
									/ diffHeight), paint);
				}
			}
			previousY1 = kN;
			previousY2 = dN;
			previousY3 = jN;
		}
	}

	/**
	 * True when the point is on the marker image, or within 50 pixels of markerX.
	 */
	protected boolean isNearMarker(float eventX, float eventY) {
		// Until a crosshair is drawn the marker fields stay 0, so touches within 50 pixels of x 0
		// also count as near.
		return ((eventX > this.markerLeft)
				&& (eventX < (this.markerLeft + this.markerWidth)) && ((eventY > this.markerTop) && (eventY < (this.markerTop + this.markerHeight)))
				|| ((eventX >= this.markerX - 50.0F) && (eventX <= this.markerX + 50.0F)));
	}

	/**
	 * Shows PSY and PSYMA for the selected row and draws both series as lines between stored
	 * previous points. The axis values come from the packet's combined PSY/PSYMA bounds over the
	 * visible rows.
	 */
	private void drawPsy(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		int lastIndex = getLastVisibleIndex();
		klinePacket.setIndex(selectedIndex);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);
		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();
		int[] psy_param = new int[] {
				indexCalcParams.getInt("kline_index_psy1"),
				indexCalcParams.getInt("kline_index_psy2") };
		int gap = top + indexGap - textHeight;
		String str = "PSY(" + psy_param[0] + "," + psy_param[1] + ")";
		canvas.drawText(str, left, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_1]);
		String psy = "PSY:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getPsyData()
					.getPSY(selectedIndex));
		canvas.drawText(psy, left + this.charWidth * 12, textHeight + gap, paint);
		float psy_width = paint.measureText(psy);
		paint.setColor(ColorUtil.indexColors[MA_2]);
		String psyma = "PSYMA:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getPsyData()
					.getPSYMA(selectedIndex));
		canvas.drawText(psyma, psy_width + (left + this.charWidth * 15),
				textHeight + gap, paint);
		paint.setColor(ColorUtil.axisTextColor);
		float topVal = Math.max(klinePacket.getPsyData()
				.getPSYAndPSYMATopValue(startIndex, lastIndex), klinePacket
				.getPsyData().getPSYAndPSYMABottomValue(startIndex, lastIndex));
		float bottomVal = Math.min(klinePacket.getPsyData()
				.getPSYAndPSYMABottomValue(startIndex, lastIndex), klinePacket
				.getPsyData().getPSYAndPSYMABottomValue(startIndex, lastIndex));
		if (mirrorAxis) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left, indexGap + top + textHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left - 2, indexGap + top + textHeight, paint);
		}
		if (mirrorAxis) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left, top + height, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left - 2, top + height, paint);
		}
		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;
		float diffHeight = topVal - bottomVal;
		float previousPX = 0f;
		float previousPY = 0f;
		float previousYX = 0f;
		float previousYY = 0f;
		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < klinePacket.getDataSize()); i++) {
			klinePacket.setIndex(i);
			float barCenterX = left + (barWidth + 1) * (i - startIndex) + (barWidth + 1) / 2;
			// Same value-to-y mapping as the other panels, computed here as floats and not rounded
			// to whole pixels.
			float psyY = marginTop + (topVal - klinePacket.getPsyData().getPSY(i)) * marginHeight / diffHeight;
			float psymaY = marginTop + (topVal - klinePacket.getPsyData().getPSYMA(i)) * marginHeight / diffHeight;
			if (i != startIndex) {
				paint.setColor(ColorUtil.indexColors[MA_1]);
				canvas.drawLine(previousPX, previousPY, barCenterX, psyY, paint);
				paint.setColor(ColorUtil.indexColors[MA_2]);
				canvas.drawLine(previousYX, previousYY, barCenterX, psymaY, paint);
			}
			// Both series share the x of the previous point, so one assignment stores it for both.
			previousPX = previousYX = barCenterX;
			previousPY = psyY;
			previousYY = psymaY;
		}
	}

	/**
	 * Shows three BIAS lines with the same range rules as drawRsi: tops floored at 0, the lowest
	 * bottom wins, and zero ends are skipped.
	 */
	private void drawBias(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		int lastIndex = getLastVisibleIndex();
		klinePacket.setIndex(selectedIndex);
		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();
		int[] bias_param = new int[] {
				indexCalcParams.getInt("kline_index_bias1"),
				indexCalcParams.getInt("kline_index_bias2"),
				indexCalcParams.getInt("kline_index_bias3") };
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);
		int gap = top + indexGap - textHeight;
		String bias_str = "BIAS(" + bias_param[0] + "," + bias_param[1] + ","
		+ bias_param[2] + ")";
		canvas.drawText(bias_str, left, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_1]);
		// Each label starts after the title and the labels before it, counted in characters.
		int labelPos = bias_str.length();
		String bias_1 = "BIAS1:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getBiasData()
					.getBIAS(bias_param[MA_1], selectedIndex));
		canvas.drawText(bias_1, left + this.charWidth * labelPos, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_2]);
		labelPos += bias_1.length();
		String bias_2 = "BIAS2:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getBiasData()
					.getBIAS(bias_param[MA_2], selectedIndex));
		canvas.drawText(bias_2, left + this.charWidth * labelPos, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_3]);
		labelPos += bias_2.length();
		String bias_3 = "BIAS3:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getBiasData()
					.getBIAS(bias_param[MA_3], selectedIndex));
		canvas.drawText(bias_3, left + this.charWidth * labelPos, gap + textHeight, paint);

		float topVal_1 = this.klinePacket.getBiasData().getBIASTopValue(
				bias_param[MA_1], startIndex, lastIndex);
		topVal_1 = topVal_1 > 0 ? topVal_1 : 0;
		float topVal_2 = this.klinePacket.getBiasData().getBIASTopValue(
				bias_param[MA_2], startIndex, lastIndex);
		float topVal = topVal_2 > topVal_1 ? topVal_2 : topVal_1;
		float topVal_3 = this.klinePacket.getBiasData().getBIASTopValue(
				bias_param[MA_3], startIndex, lastIndex);
		topVal = topVal_3 > topVal ? topVal_3 : topVal;
		float bottomVal_1 = this.klinePacket.getBiasData().getBIASBottomValue(
				bias_param[MA_1], startIndex, lastIndex);
		bottomVal_1 = bottomVal_1 < Float.MAX_VALUE ? bottomVal_1
				: Float.MAX_VALUE;
		float bottomVal_2 = this.klinePacket.getBiasData().getBIASBottomValue(
				bias_param[MA_2], startIndex, lastIndex);
		float bottomVal = bottomVal_2 < bottomVal_1 ? bottomVal_2 : bottomVal_1;
		float bottomVal_3 = this.klinePacket.getBiasData().getBIASBottomValue(
				bias_param[MA_3], startIndex, lastIndex);
		bottomVal = bottomVal_3 < bottomVal ? bottomVal_3 : bottomVal;

		paint.setColor(ColorUtil.axisTextColor);
		if (mirrorAxis) {
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left, indexGap + top + textHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left - 2, indexGap + top + textHeight, paint);
		}
		if (mirrorAxis) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left, top + height, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left - 2, top + height, paint);
		}
		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;
		float diffHeight = topVal - bottomVal;
		float previousY1 = 0f;
		float previousY2 = 0f;
		float previousY3 = 0f;

		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < klinePacket.getDataSize()); i++) {
			klinePacket.setIndex(i);
			int x = left + (barWidth + 1) * (i - startIndex)
			+ (barWidth + 1) / 2;

			float bias1 = klinePacket.getBiasData().getBIAS(bias_param[MA_1], i);
			float bias2 = klinePacket.getBiasData().getBIAS(bias_param[MA_2], i);
			float bias3 = klinePacket.getBiasData().getBIAS(bias_param[MA_3], i);

			if (i != startIndex) {
				if ((0 != previousY1) && (0 != bias1) && (0 != diffHeight)) {
					paint.setColor(ColorUtil.indexColors[MA_1]);
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY1) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - bias1)
									/ diffHeight), paint);
				}
				if ((0 != previousY2) && (0 != bias2) && (0 != diffHeight)) {
					paint.setColor(ColorUtil.indexColors[MA_2]);
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY2) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - bias2)
									/ diffHeight), paint);
				}
				if ((0 != previousY3) && (0 != bias3) && (0 != diffHeight)) {
					paint.setColor(ColorUtil.indexColors[MA_3]);
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY3) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - bias3)
									/ diffHeight), paint);
				}
			}

			previousY3 = bias3;
			previousY2 = bias2;
			previousY1 = bias1;
		}
	}

	/**
	 * Draws candles inside the indicator panel with Bollinger upper, middle and lower bands on
	 * top. The band series are scaled by the packet's price unit, so they are divided by it for
	 * labels and for comparison with prices. Example: unit 1000 and an upper band of 12500 give
	 * 12.5.
	 */
	private void drawBoll(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		int lastIndex = getLastVisibleIndex();

		this.klinePacket.setIndex(selectedIndex);
		// Twice the width of "0000000:" at the current size sets the column for the UPPER and
		// LOWER labels.
		int labelWidth = (int) (paint.measureText("0000000:") * 2);

		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);

		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();

		int[] boll_param = new int[] {
				indexCalcParams.getInt("kline_index_boll1"),
				indexCalcParams.getInt("kline_index_boll2") };
		int gap = top + indexGap - textHeight;
		String boll_str = "BOLL(" + boll_param[0] + "," + boll_param[1]
		                                                                   + ")";
		canvas.drawText(boll_str, left, textHeight + gap, paint);

		paint.setColor(ColorUtil.indexColors[MA_1]);
		String mid_str = "MID:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format((klinePacket.getBollData()
					.getMPData(selectedIndex) / this.klinePacket
					.getPriceUint()));
		canvas.drawText(mid_str, left + this.charWidth * 12, textHeight + gap, paint);

		paint.setColor(ColorUtil.indexColors[MA_2]);

		String upper_str = "UPPER:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format((klinePacket.getBollData()
					.getUPData(selectedIndex) / this.klinePacket
					.getPriceUint()));
		canvas.drawText(upper_str, left + labelWidth + 65, textHeight + gap, paint);

		paint.setColor(ColorUtil.indexColors[MA_3]);
		String lower_str = "LOWER:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format((klinePacket.getBollData()
					.getDOWNData(selectedIndex) / this.klinePacket
					.getPriceUint()));
		canvas.drawText(lower_str, labelWidth * 2 + left + 65,
				textHeight + gap, paint);

		float topVal = (float) this.klinePacket.getTopPriceDuringPointedDays(
				startIndex, lastIndex);
		float bottomVal = (float) this.klinePacket
		.getBottomPriceDuringPointedDays(startIndex, lastIndex);

		float maTop = this.klinePacket.getMATopValue(indexCalcParams
				.getInt("kline_set_ma1"), startIndex, lastIndex);
		float maTop2 = this.klinePacket.getMATopValue(indexCalcParams
				.getInt("kline_set_ma2"), startIndex, lastIndex);
		float maTop3 = this.klinePacket.getMATopValue(indexCalcParams
				.getInt("kline_set_ma3"), startIndex, lastIndex);
		topVal = maTop > topVal ? maTop : topVal;
		topVal = maTop2 > topVal ? maTop2 : topVal;
		topVal = maTop3 > topVal ? maTop3 : topVal;

		float maBottom = this.klinePacket.getMABottomValue(indexCalcParams
				.getInt("kline_set_ma1"), startIndex, lastIndex);
		float maBottom2 = this.klinePacket.getMABottomValue(indexCalcParams
				.getInt("kline_set_ma2"), startIndex, lastIndex);
		float maBottom3 = this.klinePacket.getMABottomValue(indexCalcParams
				.getInt("kline_set_ma3"), startIndex, lastIndex);

		bottomVal = maBottom < bottomVal && maBottom > 0 ? maBottom : bottomVal;
		bottomVal = maBottom2 < bottomVal && maBottom2 > 0 ? maBottom2
				: bottomVal;
		bottomVal = maBottom3 < bottomVal && maBottom3 > 0 ? maBottom3
				: bottomVal;

		// The same widening as drawMainChart, to keep the candle range from being empty.
		if (topVal == bottomVal) {
			bottomVal -= 0.01;
		}

		float up_topVal = this.klinePacket.getBollData().getUPTopValue(
				startIndex, lastIndex);
		float md_topVal = this.klinePacket.getBollData().getMBTopValue(
				startIndex, lastIndex);
		float dn_topVal = this.klinePacket.getBollData().getDOWNTopValue(
				startIndex, lastIndex);

		float maxPrice = Math.max(Math.max(up_topVal, md_topVal), dn_topVal);

		float dn_bottomVal = this.klinePacket.getBollData()
		.getDOWNBottomValue(startIndex, lastIndex);
		float md_bottomVal = this.klinePacket.getBollData().getMBBottomValue(
				startIndex, lastIndex);
		float up_bottomVal = this.klinePacket.getBollData()
				.getUPBottomValue(startIndex, lastIndex);

		float minPrice = Math.min(Math.min(dn_bottomVal, md_bottomVal),
				up_bottomVal);
		// Candles and bands share one scale, the wider of the two ranges.
		topVal = Math.max(topVal, maxPrice / this.klinePacket.getPriceUint());
		bottomVal = Math.min(bottomVal, minPrice / this.klinePacket.getPriceUint());
		// Both ends are scaled back into band units for the band lines. Example: topVal 12.5 and
		// unit 1000 give maxPrice 12500.
		maxPrice = topVal * this.klinePacket.getPriceUint();
		minPrice = bottomVal * this.klinePacket.getPriceUint();

		String maxStr = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(maxPrice
				/ this.klinePacket.getPriceUint());
		String minStr = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(minPrice
				/ this.klinePacket.getPriceUint());

		// The axis text is shrunk for long labels and set back to textSize right after.
		int axisTextSize = calcTextSize(maxStr, minStr);
		paint.setTextSize(axisTextSize);

		if (mirrorAxis) {
			canvas.drawText(maxStr, left, indexGap + top + textHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(maxStr, left - 2, indexGap + top + textHeight, paint);
		}

		if (mirrorAxis) {
			canvas.drawText(minStr, left, top + height, paint);
		} else {
			canvas.drawText(minStr, left - 2, top + height, paint);
		}

		paint.setTextSize(textSize);
		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;
		// Candles use the price-unit range, and the bands use the same range scaled by the unit,
		// so both line up.
		drawCandles(left, marginTop, width, marginHeight, canvas, paint, topVal, bottomVal);

		float diffHeight = maxPrice - minPrice;

		float up_previousY = 0f;
		float dn_previousY = 0f;
		float md_previousY = 0f;

		paint.setColor(ColorUtil.indexColors[MA_1]);

		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < klinePacket.getDataSize()); i++) {
			float barCenterX = (left + (barWidth + 1) * (i - startIndex)
					+ (barWidth + 1) / 2);
			this.klinePacket.setIndex(i);
			float md = this.klinePacket.getBollData().getMPData(i);
			float up = this.klinePacket.getBollData().getUPData(i);
			float dn = this.klinePacket.getBollData().getDOWNData(i);

			// The first visible row only seeds the previous upper and lower values; md_previousY
			// is updated on every row outside the branch.
			if (i == startIndex) {
				dn_previousY = dn;
				up_previousY = up;
			} else {

				paint.setColor(ColorUtil.indexColors[MA_1]);
				canvas.drawLine(barCenterX - (barWidth + 1),
						(int) (marginTop + marginHeight * (maxPrice - up_previousY)
								/ diffHeight), barCenterX, (int) (marginTop + marginHeight
										* (maxPrice - up) / diffHeight), paint);

				paint.setColor(ColorUtil.indexColors[MA_2]);
				canvas.drawLine(barCenterX - (barWidth + 1),
						(int) (marginTop + marginHeight * (maxPrice - md_previousY)
								/ diffHeight), barCenterX, (int) (marginTop + marginHeight
										* (maxPrice - md) / diffHeight), paint);

				paint.setColor(ColorUtil.indexColors[MA_3]);
				canvas.drawLine(barCenterX - (barWidth + 1),
						(int) (marginTop + (maxPrice - dn_previousY)
								* marginHeight / diffHeight), barCenterX, (int) (marginTop
										+ marginHeight * (maxPrice - dn) / diffHeight), paint);

				dn_previousY = dn;
				up_previousY = up;
			}
			md_previousY = md;
		}
	}

	/**
	 * Shows DDD and DMA (AMA) on a common scale, the larger of the two tops down to the smaller of
	 * the two bottoms, with labels for the selected row.
	 */
	private void drawDma(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		this.klinePacket.setIndex(selectedIndex);
		paint.setColor(Color.BLACK);

		paint.setTextAlign(Align.LEFT);

		int labelWidth = (int) (paint.measureText("0000000:") * 2);

		paint.setTextAlign(Align.LEFT);
		int gap = top + indexGap - textHeight;
		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();
		int[] dma_param = new int[] {
				indexCalcParams.getInt("kline_index_dma1"),
				indexCalcParams.getInt("kline_index_dma2"),
				indexCalcParams.getInt("kline_index_dma3") };
		String dma_str = "DMA(" + dma_param[MA_1] + "," + dma_param[MA_2]
		                                                                   + "," + dma_param[MA_3] + ")";
		canvas.drawText(dma_str, left, textHeight + gap, paint);

		paint.setColor(ColorUtil.textColor);
		String ddd_str = "DDD:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(this.klinePacket
					.getDmaData().getDDDData(selectedIndex));
		canvas.drawText(ddd_str, left + this.charWidth * dma_str.length(), textHeight + gap, paint);

		paint.setColor(ColorUtil.indexColors[MA_2]);
		String ama_str = "DMA:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(this.klinePacket
					.getDmaData().getAMAData(selectedIndex));
		canvas.drawText(ama_str, labelWidth + left
				+ (dma_str.length()) * this.charWidth + 5, gap + textHeight,
				paint);

		int lastIndex = getLastVisibleIndex();
		float ddd_topVal = this.klinePacket.getDmaData().getDDDTopValue(
				startIndex, lastIndex);
		// The top is the larger of the DDD and AMA tops over the visible rows.
		ddd_topVal = ddd_topVal < this.klinePacket.getDmaData()
		.getAMATopValue(startIndex, lastIndex) ? this.klinePacket
				.getDmaData().getAMATopValue(startIndex, lastIndex)
				: ddd_topVal;

		paint.setColor(Color.WHITE);
		if (mirrorAxis) {
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(ddd_topVal), left, indexGap + top
					+ textHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(ddd_topVal), left - 2, indexGap + top
					+ textHeight, paint);
		}
		float ddd_botVal = this.klinePacket.getDmaData().getDDDBottomValue(
				startIndex, lastIndex);
		// The bottom is the smaller of the DDD and AMA bottoms.
		ddd_botVal = ddd_botVal > this.klinePacket.getDmaData()
		.getAMABottomValue(startIndex, lastIndex) ? this.klinePacket
				.getDmaData().getAMABottomValue(startIndex, lastIndex)
				: ddd_botVal;
		if (mirrorAxis) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(ddd_botVal), left, top + height - 3, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(ddd_botVal), left - 2, top + height - 3, paint);
		}
		paint.setAntiAlias(false);
		float diffHeight = ddd_topVal - ddd_botVal;
		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;
		float previousY1 = 0f;
		float previousY2 = 0f;
		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < klinePacket.getDataSize()); i++) {
			int x = left + (barWidth + 1) * (i - startIndex) + (barWidth + 1)
			/ 2;
			klinePacket.setIndex(i);
			float dddY = klinePacket.getDmaData().getDDDData(i);
			float amaY = klinePacket.getDmaData().getAMAData(i);

			if (i != startIndex) {
				paint.setColor(ColorUtil.indexColors[MA_1]);
				if (0 != diffHeight) {
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (ddd_topVal - previousY1) / diffHeight), x,
							(int) (marginTop + marginHeight * (ddd_topVal - dddY)
									/ diffHeight), paint);
				}
				paint.setColor(ColorUtil.indexColors[MA_2]);
				if (0 != diffHeight) {
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (ddd_topVal - previousY2) / diffHeight), x,
							(int) (marginTop + marginHeight * (ddd_topVal - amaY)
									/ diffHeight), paint);
				}
			}
			previousY1 = dddY;
			previousY2 = amaY;
		}
	}

	// 未选中时取最后一根K线
	private int getSelectedIndex() {
		// Example: startIndex 100 and cursorIndex 3 give row 102.
		return cursorIndex == 0 ? klinePacket.getDataSize() - 1 : cursorIndex + startIndex - 1;
	}

	/**
	 * Returns startIndex + visibleBarCount, capped at the last row; the painters pass it as the
	 * end of their top and bottom lookups. Example: startIndex 110, 90 slots and 200 rows give
	 * 200, capped to 199.
	 */
	private int getLastVisibleIndex() {

		int lastIndex = startIndex + visibleBarCount;
		if (lastIndex > klinePacket.getDataSize() - 1) {
			lastIndex = klinePacket.getDataSize() - 1;
		}
		return lastIndex;
	}

	/**
	 * Shows ASI and ASIMA for the selected row and draws both lines on a scale that covers both
	 * series over the visible rows.
	 */
	private void drawAsi(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		this.klinePacket.setIndex(selectedIndex);
		paint.setColor(Color.BLACK);

		int labelWidth = (int) (paint.measureText("0000000:") * 2);

		paint.setTextAlign(Align.LEFT);
		int gap = top + indexGap - textHeight;

		String asi_str = "ASI ";
		canvas.drawText(asi_str, left, textHeight + gap, paint);

		paint.setColor(ColorUtil.textColor);
		String asi = "ASI:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(this.klinePacket.getAsiData()
					.getASIData(selectedIndex));
		canvas.drawText(asi, left + this.charWidth * 5, textHeight + gap, paint);

		paint.setColor(ColorUtil.indexColors[MA_2]);
		String asima = "ASIMA:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(this.klinePacket.getAsiData()
					.getASIMAData(selectedIndex));
		canvas.drawText(asima, labelWidth + left + this.charWidth * 5 - 10,
				gap + textHeight, paint);

		int lastIndex = getLastVisibleIndex();
		float asi_topVal = Math.max(this.klinePacket.getAsiData()
				.getASITopValue(startIndex, lastIndex), this.klinePacket
				.getAsiData().getASIMATopValue(startIndex, lastIndex));

		paint.setColor(Color.WHITE);
		if (mirrorAxis) {
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(asi_topVal), left, indexGap + top
					+ textHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(asi_topVal), left - 2, indexGap + top
					+ textHeight, paint);
		}
		float asi_botVal = Math.min(this.klinePacket.getAsiData()
				.getASIBottomValue(startIndex, lastIndex), this.klinePacket
				.getAsiData().getASIMABottomValue(startIndex, lastIndex));
		if (mirrorAxis) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(asi_botVal), left, top + height - 3, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(asi_botVal), left - 2, top + height - 3, paint);
		}
		paint.setAntiAlias(false);
		float diffHeight = asi_topVal - asi_botVal;
		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;
		float previousY1 = 0f;
		float previousY2 = 0f;
		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < this.klinePacket.getDataSize()); ++i) {

			int x = left + (barWidth + 1) * (i - this.startIndex)
			+ (barWidth + 1) / 2;
			this.klinePacket.setIndex(i);
			float asiY = this.klinePacket.getAsiData().getASIData(i);
			float asimaY = this.klinePacket.getAsiData().getASIMAData(i);

			if (i != this.startIndex) {
				paint.setColor(ColorUtil.indexColors[MA_1]);
				if (0 != diffHeight) {
					canvas.drawLine(x - this.barWidth - 1, (int) (marginTop
							+ marginHeight * (asi_topVal - previousY1) / diffHeight),
							x, (int) (marginTop + marginHeight
									* (asi_topVal - asiY) / diffHeight), paint);
				}
				paint.setColor(ColorUtil.indexColors[MA_2]);
				if (0 != diffHeight) {
					canvas.drawLine(x - this.barWidth - 1, (int) (marginTop
							+ marginHeight * (asi_topVal - previousY2) / diffHeight),
							x, (int) (marginTop + marginHeight
									* (asi_topVal - asimaY) / diffHeight), paint);
				}
			}
			previousY1 = asiY;
			previousY2 = asimaY;
		}
	}

	/**
	 * Shows one VR line with its configured period, scaled to the VR top and bottom of the visible
	 * rows.
	 */
	private void drawVr(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		klinePacket.setIndex(selectedIndex);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);

		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();

		int[] vr_param = new int[] { indexCalcParams.getInt("kline_index_vr1") };
		int gap = top + indexGap - textHeight;
		String vr_str = "VR(" + vr_param[0] + ")";
		canvas.drawText(vr_str, left, textHeight + gap, paint);

		paint.setColor(ColorUtil.indexColors[MA_1]);
		String vr = "VR:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket.getVrData()
					.getVRData(selectedIndex));
		canvas.drawText(vr, left + this.charWidth * 10, gap + textHeight, paint);

		int lastIndex = getLastVisibleIndex();
		float topVal = this.klinePacket.getVrData().getVRTopValue(startIndex,
				lastIndex);

		paint.setColor(Color.WHITE);
		if (mirrorAxis) {
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left, indexGap + top + textHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left - 2, indexGap + top + textHeight, paint);
		}
		float bottomVal = this.klinePacket.getVrData().getVRBottomValue(
				startIndex, lastIndex);
		if (mirrorAxis) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left, top + height - 3, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left - 2, top + height - 3, paint);
		}
		paint.setAntiAlias(false);
		float diffHeight = topVal - bottomVal;

		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;

		float previousY1 = 0f;
		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < klinePacket.getDataSize()); i++) {
			int x = left + (barWidth + 1) * (i - startIndex) + (barWidth + 1)
			/ 2;
			klinePacket.setIndex(i);
			float vrN = klinePacket.getVrData().getVRData(i);
			if (i != startIndex) {
				paint.setColor(ColorUtil.indexColors[MA_1]);
				if (0 != diffHeight) {
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY1) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - vrN)
									/ diffHeight), paint);
				}
			}
			previousY1 = vrN;
		}
	}

	/**
	 * Shows OBV without a title; values and axis labels go through AppUtil.formatNumber with 2
	 * decimals and not through a DecimalFormat.
	 */
	private void drawObv(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		klinePacket.setIndex(selectedIndex);
		paint.setColor(ColorUtil.textColor);
		paint.setTextAlign(Align.LEFT);
		int gap = top + indexGap - textHeight;

		paint.setColor(ColorUtil.indexColors[MA_1]);
		String obv = "OBV:"
			+ AppUtil.formatNumber(String.valueOf(klinePacket.getObvData().getOBVData(
					selectedIndex)), 2);
		canvas.drawText(obv, left, gap + textHeight, paint);

		int lastIndex = getLastVisibleIndex();
		float topVal = this.klinePacket.getObvData().getOBVTopValue(startIndex,
				lastIndex);

		paint.setColor(Color.WHITE);
		if (mirrorAxis) {
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(AppUtil.formatNumber(String.valueOf(topVal), 2),
					left, indexGap + top + textHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(AppUtil.formatNumber(String.valueOf(topVal), 2),
					left - 2, indexGap + top + textHeight, paint);
		}
		float bottomVal = this.klinePacket.getObvData().getOBVBottomValue(
				startIndex, lastIndex);
		if (mirrorAxis) {
			canvas.drawText(AppUtil.formatNumber(String.valueOf(bottomVal), 2), left,
					top + height - 3, paint);
		} else {
			canvas.drawText(AppUtil.formatNumber(String.valueOf(bottomVal), 2), left
					- 2, top + height - 3, paint);
		}
		paint.setAntiAlias(false);
		float diffHeight = topVal - bottomVal;
		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;

		float previousY1 = 0f;
		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < klinePacket.getDataSize()); i++) {
			int x = left + (barWidth + 1) * (i - startIndex) + (barWidth + 1)
			/ 2;
			klinePacket.setIndex(i);
			float obvN = klinePacket.getObvData().getOBVData(i);
			if (i != startIndex) {
				paint.setColor(ColorUtil.indexColors[MA_1]);
				if (0 != diffHeight) {
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY1) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - obvN)
									/ diffHeight), paint);
				}
			}
			previousY1 = obvN;
		}
	}

	/**
	 * Draws volume bars inside the indicator panel, scaled to the visible rows' volumes, and MA5
	 * and MA10 volume lines on their own scale from the VOL5 and VOL10 bounds. The bars and the
	 * lines therefore use separate vertical scales.
	 */
	private void drawVol(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		int lastIndex = getLastVisibleIndex();
		klinePacket.setIndex(selectedIndex);

		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();
		int[] vol_param = new int[] {
				indexCalcParams.getInt("kline_index_volhs1"),
				indexCalcParams.getInt("kline_index_volhs2"),
				indexCalcParams.getInt("kline_index_volhs3") };
		paint.setColor(Color.BLACK);

		paint.setTextAlign(Align.LEFT);

		int gap = top + indexGap - textHeight;

		String vol_str = "VOL(" + vol_param[0] + "," + vol_param[1] + ","
		+ vol_param[2] + ")";
		canvas.drawText(vol_str, left, gap + textHeight, paint);

		paint.setColor(ColorUtil.indexColors[MA_1]);
		paint.setColor(ColorUtil.indexColors[MA_2]);
		// The VOL label shows the volume of the row that setIndex last chose, which is the
		// selected row.
		String vol = "VOL:" + AppUtil.formatNumber(String.valueOf(klinePacket.getTotalDealAmount()), 2);
		canvas.drawText(vol, left + this.charWidth * 15, gap + textHeight, paint);

		paint.setColor(ColorUtil.indexColors[MA_1]);
		float maVolVal5 = klinePacket.getVolhsData().getMaVol5Value(selectedIndex);
		String ma5_str = "MA5: "
			+ AppUtil.formatNumber(String.valueOf(maVolVal5), 2);
		canvas.drawText(ma5_str, left + this.charWidth * 25, gap + textHeight,
				paint);

		paint.setColor(ColorUtil.indexColors[MA_2]);
		float maVolVal10 = klinePacket.getVolhsData().getMaVol10Value(selectedIndex);
		String ma10_str = "MA10: "
			+ AppUtil.formatNumber(String.valueOf(maVolVal10), 2);
		canvas.drawText(ma10_str, left + this.charWidth * 36, gap + textHeight,
				paint);

		float maxVol = Math.max(klinePacket.getVolhsData().getVOL10TopValue(
				startIndex, lastIndex), klinePacket.getVolhsData()
				.getVOL5TopValue(startIndex, lastIndex));
		float minVol = Math.min(klinePacket.getVolhsData()
				.getVOL10BottomValue(startIndex, lastIndex), klinePacket
				.getVolhsData().getVOL5BottomValue(startIndex, lastIndex));

		float maxVolA = klinePacket.getTopDealAmountDuringPointedDays(startIndex,
				lastIndex);
		float minVolA = klinePacket.getBottomDealAmountDuringPointedDays(
				startIndex, lastIndex);

		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;
		drawVolumeBars(left, marginTop, width, marginHeight, canvas, paint,
				maxVolA, minVolA);

		float previousY1 = 0f;
		float previousY2 = 0f;
		float diffHeight = maxVol - minVol;
		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < this.klinePacket.getDataSize()); ++i) {
			this.klinePacket.setIndex(i);
			int x = left + (barWidth + 1) * (i - startIndex) + (barWidth + 1)
			/ 2;
			float price_vol5 = klinePacket.getVolhsData().getMaVol5Value(i);
			float price_vol10 = klinePacket.getVolhsData().getMaVol10Value(i);

			if (i != startIndex) {

				// As in RSI, MA segments are skipped at zero ends or when the range is empty.
				if ((0 != previousY1) && (0 != price_vol5) && (0 != diffHeight)) {
					paint.setColor(ColorUtil.indexColors[MA_1]);
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (maxVol - previousY1) / diffHeight), x,
							(int) (marginTop + marginHeight * (maxVol - price_vol5)
									/ diffHeight), paint);
				}
				if ((0 != previousY2) && (0 != price_vol10) && (0 != diffHeight)) {
					paint.setColor(ColorUtil.indexColors[MA_2]);
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (maxVol - previousY2) / diffHeight), x,
							(int) (marginTop + marginHeight * (maxVol - price_vol10)
									/ diffHeight), paint);
				}
			}
			previousY1 = price_vol5;
			previousY2 = price_vol10;
		}
	}

	/**
	 * Shows PDI, MDI, ADX and ADXR for the selected row and draws all four lines on the packet's
	 * DMI bounds for the visible rows.
	 */
	private void drawDmi(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		int lastIndex = getLastVisibleIndex();
		klinePacket.setIndex(selectedIndex);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);
		int gap = top + indexGap - textHeight;
		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();
		int[] dmi_param = new int[] {
				indexCalcParams.getInt("kline_index_dmi1"),
				indexCalcParams.getInt("kline_index_dmi2") };
		String dmi_str = "DMI(" + dmi_param[MA_1] + ","
		+ dmi_param[MA_2] + ")";
		canvas.drawText(dmi_str, left, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_1]);
		String pdi = "PDI:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getDmiData().getPDIData(selectedIndex));
		canvas.drawText(pdi, left + this.charWidth * 12, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_2]);
		String mdi = "MDI:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getDmiData()
					.getMDIData(selectedIndex));
		canvas.drawText(mdi, left + this.charWidth * 20, textHeight + gap, paint);
		paint.setColor(ColorUtil.indexColors[MA_3]);
		String adx = "ADX:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getDmiData()
					.getADXData(selectedIndex));
		canvas.drawText(adx, left + this.charWidth * 29, textHeight + gap, paint);
		paint.setColor(ColorUtil.textColor);
		String adr = "ADXR:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket.getDmiData()
					.getADXRData(selectedIndex));
		canvas.drawText(adr, left + this.charWidth * 38, textHeight + gap, paint);

		float topVal = this.klinePacket.getDmiData().getDMITopValue(startIndex,
				lastIndex);
		float bottomVal = this.klinePacket.getDmiData().getDMIBottomValue(
				startIndex, lastIndex);

		paint.setColor(Color.WHITE);
		if (mirrorAxis) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left, indexGap + top + textHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left - 2, indexGap + top + textHeight, paint);
		}
		if (mirrorAxis) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left, top + height, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left - 2, top + height, paint);
		}

		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;
		float diffHeight = topVal - bottomVal;

		float previousY1 = 0f;
		float previousY2 = 0f;
		float previousY3 = 0f;
		float previousY4 = 0f;

		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < klinePacket.getDataSize()); i++) {
			klinePacket.setIndex(i);
			int x = left + (barWidth + 1) * (i - startIndex) + (barWidth + 1)
			/ 2;
			float pdiN = klinePacket.getDmiData().getPDIData(i);
			float mdiN = klinePacket.getDmiData().getMDIData(i);
			float adxN = klinePacket.getDmiData().getADXData(i);
			float adrN = klinePacket.getDmiData().getADXRData(i);
			if (i != startIndex) {
				paint.setColor(ColorUtil.indexColors[MA_1]);
				if (0 != diffHeight) {
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY1) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - pdiN)
									/ diffHeight), paint);
				}
				paint.setColor(ColorUtil.indexColors[MA_2]);
				if (0 != diffHeight) {
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY2) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - mdiN)
									/ diffHeight), paint);
				}
				paint.setColor(ColorUtil.indexColors[MA_3]);
				if (0 != diffHeight) {
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY3) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - adxN)
									/ diffHeight), paint);
				}
				paint.setColor(ColorUtil.textColor);
				if (0 != diffHeight) {
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY4) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - adrN)
									/ diffHeight), paint);
				}
			}
			previousY1 = pdiN;
			previousY2 = mdiN;
			previousY3 = adxN;
			previousY4 = adrN;
		}
	}

	/**
	 * Shows one CCI line with its configured period, scaled to the CCI top and bottom of the
	 * visible rows.
	 */
	private void drawCci(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		int selectedIndex = getSelectedIndex();
		klinePacket.setIndex(selectedIndex);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);
		int gap = top + indexGap - textHeight;
		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();

		String title = "CCI";

		int[] cci_param = new int[] { indexCalcParams.getInt("kline_index_cci1") };
		title = title + "(" + cci_param[0] + ")";
		canvas.drawText(title, left, textHeight + gap, paint);

		paint.setColor(ColorUtil.indexColors[MA_1]);
		String cci = "CCI:"
			+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket.getCciData()
					.getCCIData(selectedIndex));
		canvas.drawText(cci, left + this.charWidth * 9, gap + textHeight, paint);

		int lastIndex = getLastVisibleIndex();
		float topVal = this.klinePacket.getCciData().getCCITopValue(startIndex,
				lastIndex);

		paint.setColor(Color.WHITE);
		if (mirrorAxis) {
			paint.setTextAlign(Align.LEFT);

			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left, indexGap + top + textHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topVal),
					left - 2, indexGap + top + textHeight, paint);
		}
		float bottomVal = this.klinePacket.getCciData().getCCIBottomValue(
				startIndex, lastIndex);
		if (mirrorAxis) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left, top + height - 3, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomVal), left - 2, top + height - 3, paint);
		}

		paint.setAntiAlias(false);
		float diffHeight = topVal - bottomVal;
		int marginTop = top + indexGap;
		int marginHeight = height - indexGap;
		float previousY1 = 0f;
		for (int i = startIndex; (i < startIndex + visibleBarCount)
				&& (i < klinePacket.getDataSize()); i++) {
			int x = left + (barWidth + 1) * (i - startIndex) + (barWidth + 1)
			/ 2;
			klinePacket.setIndex(i);
			float cciN = klinePacket.getCciData().getCCIData(i);
			if (i != startIndex) {
				paint.setColor(ColorUtil.indexColors[MA_1]);
				if (0 != diffHeight) {
					canvas.drawLine(x - barWidth - 1, (int) (marginTop
							+ marginHeight * (topVal - previousY1) / diffHeight), x,
							(int) (marginTop + marginHeight * (topVal - cciN)
									/ diffHeight), paint);
				}
			}
			previousY1 = cciN;
		}
	}

	/**
	 * Fills the date strip's background and writes the first and last visible dates at its two
	 * ends. When a bar is selected it adds a rounded label with that bar's date, centred on the
	 * crosshair's x.
	 */
	private void drawDateBar(int left, int top, int width, int height,
			Canvas canvas, Paint paint) {
		paint.setColor(Color.parseColor("#eeeeee"));
		canvas.drawRect(left, top, left + width, height * 2 + top - 10, paint);
		if (this.klinePacket == null || this.klinePacket.getDataSize() == 0)
			return;

		paint.setColor(ColorUtil.dateTextColor);
		paint.setTextAlign(Align.LEFT);
		paint.setAntiAlias(true);
		if (this.klinePacket != null) {
			canvas.drawText(formatDate(klinePacket.getDate(startIndex)), left + 10,
					top + height + 5, paint);
			// Capped to the last row, and to 0 when the data is empty, before the right-hand date
			// is read.
			int lastIndex = startIndex + visibleBarCount;
			if (lastIndex > klinePacket.getDataSize() - 1) {
				lastIndex = klinePacket.getDataSize() - 1;
			}
			if (lastIndex >= klinePacket.getDataSize()) {
				lastIndex = klinePacket.getDataSize() - 1;
			}
			if (lastIndex < 0) {
				lastIndex = 0;
			}
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(formatDate(klinePacket.getDate(lastIndex)), left + width - 10,
					top + height + 5, paint);
		}

		if (cursorIndex > 0) {
			klinePacket.setIndex(startIndex + cursorIndex - 1);
			String dateStr = formatDate(klinePacket.getDate());
			int halfWidth = (int) (paint.measureText(dateStr) + 2) / 2;
			// 日期标签不超出左右边界
			float centerX = markerX;
			// The label's centre is kept at least half its width from either edge. Example:
			// halfWidth 40 and markerX 10 move the centre to 40.
			if (markerX < halfWidth) {
				centerX = halfWidth;
			} else if (markerX > width - halfWidth) {
				centerX = width - halfWidth;
			}
			paint.setAntiAlias(true);
			paint.setColor(0xFF737E85);
			paint.setColor(ColorUtil.dateLabelColor);
			paint.setStyle(Style.FILL);
			FontMetrics fm = paint.getFontMetrics();
			int labelHeight = (int) Math.ceil(fm.descent - fm.top) + 6;
			RectF oval = new RectF(centerX - halfWidth - 5, top + height - labelHeight / 2 + 5,
					halfWidth + centerX + 5, top + height + labelHeight / 2 - 5);
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			canvas.drawRoundRect(oval, 16, 16, paint);
			paint.setColor(ColorUtil.cursorTextColor);
			paint.setTextAlign(Align.CENTER);
			paint.setAntiAlias(true);
			canvas.drawText(dateStr, centerX, labelHeight / 3 + (top + height), paint);
		}
	}

	/**
	 * Example: view width 1080 and a sample width of 98 give len 980, so slots whose offset
	 * exceeds 490 pixels, 82 or more slots in with barWidth 5, count as the right half.
	 */
	private boolean isRightHalf(int index) {
		float len = getWidth() - (paint.measureText(this.sampleText) + 2);
		int offset = (index - startIndex) * (barWidth + 1);
		if (offset > len / 2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * UP widens bars by 2 while the new width stays under volumeWidth / 15, and DOWN narrows them
	 * by 2 while they stay above 0. Both clear the selection and set startIndex to -1, so the next
	 * frame re-anchors to the newest data. LEFT and RIGHT move the cursor and scroll the window at
	 * its ends. Every path except a null packet ends with refresh.
	 */
	final void scrollOrZoom(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			resetSelection();
			startIndex = -1;
			if (barWidth + 2 < volumeWidth / 15)
				barWidth = barWidth + 2;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			resetSelection();
			startIndex = -1;
			if (barWidth - 2 > 0)
				barWidth = barWidth - 2;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (this.klinePacket == null)
				return;
			// The first left press with nothing selected puts the cursor on the last filled slot.
			// Example: 90 slots and 40 rows give slot 40.
			if (cursorIndex == 0) {
				if (visibleBarCount > this.klinePacket.getDataSize()) {
					cursorIndex = this.klinePacket.getDataSize();
				} else {
					cursorIndex = visibleBarCount;
				}
			} else if (cursorIndex == 1) {
				if (startIndex > 0) {
					--startIndex;
				} else if (needMoreData) {
					needMoreData = false;
					this.loadMoreListener.onLoadMore(this.klinePacket.getDataSize());
				}
			} else {
				--cursorIndex;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (this.klinePacket == null)
				return;
			// In the last slot the window scrolls one row right, but only while rows remain past
			// its end; otherwise the cursor moves right as long as a row exists there.
			if (cursorIndex == this.visibleBarCount) {
				if (startIndex + this.visibleBarCount < klinePacket.getDataSize()) {
					++startIndex;
				}
			} else if (startIndex + cursorIndex < klinePacket.getDataSize()) {
				++cursorIndex;
			}
		}

		this.refresh();
	}

	@Override
	public void showNoData() {

	}

	/**
	 * way 0, 1, 2 and 3 select forward, backward, fixed (at index) and cancel, and any other value
	 * does nothing. stockXR takes precedence over stockXRHK. The packet is changed in place and
	 * redrawn.
	 */
	public void restoreRights(int way, int index) {
		if (this.stockXR == null && this.stockXRHK == null)
			return;
		if (this.stockXR != null) {
			switch (way) {
			case 0:
				this.klinePacket.fowardRestoreXR(this.stockXR);
				break;
			case 1:
				this.klinePacket.backwardRestoreXR(this.stockXR);
				break;
			case 2:
				this.klinePacket.fixedRestoreXR(this.stockXR, index);
				break;
			case 3:
				this.klinePacket.cancelRestoreXR();
				break;
			}
		} else {
			switch (way) {
			case 0:
				this.klinePacket.fowardRestoreXRHK(this.stockXRHK);
				break;
			case 1:
				this.klinePacket.backwardRestoreXRHK(this.stockXRHK);
				break;
			case 2:
				this.klinePacket.fixedRestoreXRHK(this.stockXRHK, index);
				break;
			case 3:
				this.klinePacket.cancelRestoreXR();
				break;
			}
		}
		refresh();
	}

	/**
	 * Kept for the caller; nothing in this class reads it.
	 */
	public void setPanel(LinearLayout panel) {
		this.panel = panel;
	}

	/**
	 * Needs showTrendDialog to have created trendDialog first.
	 */
	public void onTrendPacket(QuoteHisTrendPacket packet) {
		trendDialog.updateData(packet);
	}

	/**
	 * A bar counts as selected when cursorIndex is not 0; dispatchTouchEvent and onTouchEvent act
	 * on this.
	 */
	public boolean isSelecting() {
		return this.cursorIndex != 0;
	}

	/**
	 * A null data is ignored. With prepend true, data holds older bars that are prepended to the
	 * current packet, so a packet must already be set. startIndex then becomes the count of added
	 * bars, which keeps the window on the bars it showed when the left edge reached index 0.
	 * Example: 50 added bars move old index 0 to 50. With prepend false the packet is replaced and
	 * startIndex goes back to -1. Either way needMoreData is re-armed for one more load request.
	 */
	public void setData(QuoteKlinePacket data, Handler dataHandler,
			boolean prepend) {
		if (null == data)
			return;

		if (prepend) {
			this.previousStartIndex = startIndex;
			int addedCount = data.getDataSize();
			// addedCount is read before the merge, so it counts only the new rows, and those rows
			// then sit at 0 to addedCount - 1.
			this.klinePacket.addDataBefore(data);
			startIndex = addedCount;
		} else {
			this.previousStartIndex = startIndex;
			this.startIndex = -1;
			this.klinePacket = data;
			this.expectedDataSize = pageSize;
		}
		this.dataHandler = dataHandler;
		this.needMoreData = true;
	}

	public void setStockXR(QuoteSimpleXR xr) {
		this.stockXR = xr;
	}

	public void setStockXRHK(QuoteSimpleXRHK xrhk) {
		this.stockXRHK = xrhk;
	}

	public void setLoadMoreListener(IndexChangeListener listener) {
		this.loadMoreListener = listener;
	}

	public void setListener(KlineListener listener) {
		this.listener = listener;
	}

	/**
	 * Needs a non-null stock. With code info present it chooses priceFormat from the stock's
	 * decimal places. integerFormat becomes a whole-number format for kind 0 and otherwise the
	 * same object as priceFormat. priceUnit is taken from the security type when one is found.
	 */
	@Override
	public void setStockInfo(StockInfo2 stock) {
		this.stockInfo = stock;

		if (this.stockInfo.getCodeInfo() != null) {
			int decimalPlaces = QuoteSimpleInitPacket.getDecimalPointSize(stockInfo.getCodeInfo());
			if (decimalPlaces < DECIMAL_PATTERNS.length) {
				priceFormat = new DecimalFormat(DECIMAL_PATTERNS[decimalPlaces]);
			}

			if (stockInfo.getCodeInfo().getKind() == 0) {
				integerFormat = new DecimalFormat(DECIMAL_PATTERNS[0]);
			} else {
				integerFormat = priceFormat;
			}

			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance()
			.getSecuType(stockInfo.getCodeType());
			if (secuType != null) {
				priceUnit = secuType.priceUnit;
			}
		}
	}

	@Override
	public void onRealTimeData(StockInfo2 info, QuoteRealTimePacket packet) {
	}

	/**
	 * Uses the B-share capitalization field for kind 2, unless the app type is "cultural", and the
	 * pass-A field otherwise. Both are multiplied by 10000 before turnover divides by the lot
	 * size.
	 */
	@Override
	public void onFieldsData(StockInfo2 info, QuoteFieldsPacket packet) {
		if (WinnerApplication.getInstance().getAppConfig()
				.getAppType().equals("cultural")) {
			capitalization = packet.getCapitalizationPassA() * 10000;
		} else if (info.getCodeInfo().getKind() == 2) {
			capitalization = packet.getCapitalizationB() * 10000;
		} else {
			capitalization = packet.getCapitalizationPassA() * 10000;
		}
	}

	/**
	 * dir -1 or 1 moves the cursor like a left or right key, and any other value keeps it. The
	 * selected row's date is then normalized, and a history trend request is sent only when that
	 * date differs from the open dialog's date. Needs trendDialog to exist.
	 */
	public void onTrendTap(short marketType, int dir) {
		if (dir == -1) {
			this.scrollOrZoom(KeyEvent.KEYCODE_DPAD_LEFT);
		} else if (dir == 1) {
			this.scrollOrZoom(KeyEvent.KEYCODE_DPAD_RIGHT);
		}

		this.klinePacket.setIndex(startIndex + cursorIndex - 1);
		long cursorDataDate = this.klinePacket.getDate();
		// Dates above 100000000 are changed as the arithmetic shows. Example: 123456789 becomes
		// 12345 + 19900000 = 19912345.
		if (cursorDataDate > 100000000L) {
			cursorDataDate = cursorDataDate / 10000L + 19900000L;
		}

		QuoteHisTrendPacket packet = new QuoteHisTrendPacket();
		if (trendDialog.getDate() != cursorDataDate) {
			trendDialog.setDate(cursorDataDate);
			packet.setDate((int) cursorDataDate);
			packet.setReqCodeInfo(stockInfo.getCodeInfo());
			EventSender.send(packet, dataHandler);
		}
	}

	/**
	 * 设置暂停状态
	 */
	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	/**
	 * 刷新界面
	 */
	public void refresh() {
		// Posting to uiHandler puts the redraw on that handler's thread, so the calls that scroll
		// or zoom can be made from gesture callbacks without drawing inline.
		uiHandler.post(new RefreshRunnable(this));
	}

	/**
	 * 设置指标类型
	 * 
	 * @param type
	 */
	public void setIndexType(int type) {
		// Negative types are made positive and wrapped into the 14 ids. Example: -15 becomes 15 %
		// 14 = 1, which is RSI.
		if (type < 0)
			type = -type;
		indexType = type % INDEX_TYPE_NUM;
	}

	/**
	 * Needs listener to be set, since it is called with no null check. It reports isSelecting(),
	 * which is false after the reset, and sends message 9998 to dataHandler when one exists.
	 */
	public void resetSelection() {
		if (cursorIndex != 0) {
			cursorIndex = 0;
		}

		listener.onSuspendChanged(this.isSelecting());
		Message msg = new Message();
		msg.what = 9998;
		if (dataHandler != null)
			dataHandler.sendMessage(msg);
	}

	/**
	 * Stores the type as given; values outside 0 to 13 draw MACD through the switch default.
	 */
	public void setIndexTypeDirect(int type) {
		this.indexType = type;
	}

	/**
	 * 显示历史分时对话框
	 */
	public void showTrendDialog(int index) {
		// The dialog is created once, and the method returns if it is already showing. startIndex
		// is set to index, at most size - visibleBarCount and at least 0, and the cursor to index
		// within that window. Example: 200 bars, 60 visible and index 190 give startIndex 140 and
		// cursorIndex 51.
		if (null == trendDialog) {
			trendDialog = new HisTrendDialog(context);
		} else if (trendDialog.isShowing()) {
			return;
		}

		trendDialog.setHandler(dataHandler);
		trendDialog.setStock(this.stockInfo);

		this.startIndex = Math.min(index, klinePacket.getDataSize() - visibleBarCount);
		if (startIndex < 0)
			startIndex = 0;

		this.cursorIndex = index - startIndex + 1;
		// Before the dialog shows, the stock object gets the packet's previous close and the
		// chosen row's close, for the dialog to use.
		this.stockInfo.setPreClosePrice(klinePacket.getPreClosePrice());
		this.stockInfo.setNewPrice(klinePacket.getClosePrice(index));
		trendDialog.show();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While a bar is selected the parent is told not to intercept touches, so horizontal drags
		// move the crosshair instead of scrolling a container.
		if (isSelecting()) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Identify by date
	 * 
	 * @param date
	 * @return the index in klinePacket, or a negative value if not found
	 */
	public int findDateIndex(int date) {

		// Scans rows in order and normalizes long dates as onTrendTap does. It returns the
		// matching row, -1 when the date is before row 0 or there is no packet, -2 when it is
		// after the last row, and -3 when it falls between two rows. Example: rows dated 100 and
		// 102 and a search for 101 give -3.
		if (this.klinePacket != null) {
			for (int i = 0; i < this.klinePacket.getDataSize(); ++i) {
				long klineDate = this.klinePacket.getDate(i);
				if (klineDate / 100000000L > 0) {
					klineDate = klineDate / 10000L + 19900000L;
				}

				if (i == 0 && date < klineDate) { // 比开始的日期还早
					return -1;
				}

				if (date == klineDate) { // 刚好找到
					return i;
				}

				if (i == (this.klinePacket.getDataSize() - 1) && date > klineDate) {
					return -2; // 比结束的日期还晚
				}
			}

			return -3;
		}

		return -1;
	}

	/**
	 * Expects a selection (cursorIndex of 1 or more); the row read is startIndex + cursorIndex -
	 * 1.
	 */
	public long getCursorDate() {
		return klinePacket.getDate(startIndex + cursorIndex - 1);
	}

	/**
	 * 显示参数设置对话框
	 */
	public void showSettingsDialog() {
		// The dialog is built and laid out once and reused; it is not reopened while it is
		// showing. Its handlers are refreshed before each show, since dataHandler can change with
		// setData.
		if (null == settingsDialog) {
			settingsDialog = new KlineSetDialog(context);

			settingsDialog.layoutDialog(settingsDialog, 1);
		} else if (settingsDialog.isShowing()) {
			return;
		}

		settingsDialog.setResultHandler(dataHandler);
		settingsDialog.setRefreshHandler(mainHandler);
		settingsDialog.show();
	}

	public boolean hasXR() {
		return stockXR != null;
	}

	public boolean hasXRHK() {
		return stockXRHK != null;
	}

	/**
	 * Copies every indicator parameter from the settings into QuoteKlinePacket's static
	 * parameters, which are shared by all packets, then calls initData on the current packet, if
	 * there is one. initPaints calls this at construction, and it should also run after the
	 * settings change.
	 */
	public void applyParams() {
		IndicatorSettings indexCalcParams = WinnerApplication.getInstance().getSettings();
		QuoteKlinePacket
		.setParam_MA(new int[] {
				indexCalcParams.getInt("kline_set_ma1"),
				indexCalcParams.getInt("kline_set_ma2"),
				indexCalcParams.getInt("kline_set_ma3") });
		QuoteKlinePacket.setParam_MACD(new int[] {
				indexCalcParams.getInt("kline_index_macd1"),
				indexCalcParams.getInt("kline_index_macd2"),
				indexCalcParams.getInt("kline_index_macd3") });
		QuoteKlinePacket.setParam_RSI(new int[] {
				indexCalcParams.getInt("kline_index_rsi1"),
				indexCalcParams.getInt("kline_index_rsi2"),
				indexCalcParams.getInt("kline_index_rsi3") });
		QuoteKlinePacket.setParam_WR(new int[] {
				indexCalcParams.getInt("kline_index_wr1"),
				indexCalcParams.getInt("kline_index_wr2") });
		QuoteKlinePacket.setParam_KDJ(new int[] {
				indexCalcParams.getInt("kline_index_kdj1"),
				indexCalcParams.getInt("kline_index_kdj2"),
				indexCalcParams.getInt("kline_index_kdj3") });
		QuoteKlinePacket.setParam_PSY(new int[] {
				indexCalcParams.getInt("kline_index_psy1"),
				indexCalcParams.getInt("kline_index_psy2") });
		QuoteKlinePacket.setParam_BIAS(new int[] {
				indexCalcParams.getInt("kline_index_bias1"),
				indexCalcParams.getInt("kline_index_bias2"),
				indexCalcParams.getInt("kline_index_bias3") });
		QuoteKlinePacket.setParam_VOLHS(new int[] {
				indexCalcParams.getInt("kline_index_volhs1"),
				indexCalcParams.getInt("kline_index_volhs2") });
		QuoteKlinePacket.setParam_BOLL(new int[] {
				indexCalcParams.getInt("kline_index_boll1"),
				indexCalcParams.getInt("kline_index_boll2") });
		QuoteKlinePacket.setParam_DMA(new int[] {
				indexCalcParams.getInt("kline_index_dma1"),
				indexCalcParams.getInt("kline_index_dma2"),
				indexCalcParams.getInt("kline_index_dma3") });
		QuoteKlinePacket.setParam_VR(new int[] { indexCalcParams
				.getInt("kline_index_vr1") });
		QuoteKlinePacket.setParam_DMI(new int[] {
				indexCalcParams.getInt("kline_index_dmi1"),
				indexCalcParams.getInt("kline_index_dmi2") });
		QuoteKlinePacket.setParam_CCI(new int[] { indexCalcParams
				.getInt("kline_index_cci1") });

		if (this.klinePacket != null)
			this.klinePacket.initData();

	}

	/**
	 * Adds the two zoom buttons once, and only when the parent is an AbsoluteLayout. They go at
	 * the right side, at a height taken from the same band sizes onDraw uses, 30 dip apart
	 * horizontally. They get ids 0 and 1 and share clickListener. Later calls do nothing because
	 * layoutAdded stays true.
	 */
	public void layoutZoomButtons() {
		ViewParent vp = getParent();
		if (!layoutAdded && vp instanceof AbsoluteLayout) {
			AbsoluteLayout parent = (AbsoluteLayout) vp;
			int buttonX = this.getWidth() - AppUtil.dip2px(62.0F);
			volumeHeight = (getHeight() - m5Height - amountGap
			- indexGap - textHeight) / 5;
			int buttonY = getHeight() - volumeHeight * 2
			- textHeight - indexGap - AppUtil.dip2px(29.0F) - amountGap;

			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, buttonX, buttonY);

			if (zoomOutButton == null) {
				zoomOutButton = new ImageButton(this.getContext());
				zoomOutButton.setImageResource(R.drawable.zoom_out);
				zoomOutButton
				.setBackgroundResource(android.R.color.transparent);
				zoomOutButton.setPadding(5, 5, 5, 5);
				zoomOutButton.setId(0);
				zoomOutButton.setOnClickListener(clickListener);
			} else {
				parent.removeView(zoomOutButton);
			}
			zoomOutButton.setLayoutParams(lp);
			parent.addView(zoomOutButton);

			lp = new AbsoluteLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, buttonX
					+ AppUtil.dip2px(30.0F), buttonY);
			if (zoomInButton == null) {
				zoomInButton = new ImageButton(this.getContext());
				zoomInButton.setImageResource(R.drawable.zoom_in);
				zoomInButton
				.setBackgroundResource(android.R.color.transparent);
				zoomInButton.setPadding(5, 5, 5, 5);
				zoomInButton.setId(1);
				zoomInButton.setOnClickListener(clickListener);
			} else {
				parent.removeView(zoomInButton);
			}
			zoomInButton.setLayoutParams(lp);
			parent.addView(zoomInButton);
			layoutAdded = true;
		}
	}

	/**
	 * Splits the height as follows. Example: height 1000, m5Height 40, amountGap 20, indexGap 40
	 * and textHeight 20 leave 880, so the volume and indicator bands get 176 each, and the chart
	 * gets 880 - 176 - 176 - 5 = 523. The panels are then drawn from top to bottom, with
	 * drawMainChart first because it sets the window that the others read.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		// Runs before the early return, so the buttons are placed even before any data arrives.
		layoutZoomButtons();

		super.onDraw(canvas);

		if (this.suspended || this.stockInfo == null || klinePacket == null)
			return;

		int right = getWidth();
		volumeWidth = right;

		paint.setTextSize(textSize);
		paint.setTypeface(NORMAL_TYPEFACE);
		paint.setAntiAlias(true);

		int left = 0;
		int top = 0;

		volumeHeight = (getHeight() - m5Height - amountGap
				- indexGap - textHeight) / 5;

		subChartHeight = volumeHeight;

		this.chartHeight = getHeight() - m5Height - amountGap
				- indexGap - textHeight
				- this.volumeHeight - this.subChartHeight - 5;
		int gap = (m5Height - textHeight) / 2;

		drawMaLegend(left, top + gap, right, textHeight, canvas, paint);

		drawMainChart(left, top + m5Height, right, chartHeight, canvas,
				paint);

		// Needs maxPrice and minPrice from the drawMainChart call just above.
		drawExtremes(left, top + m5Height, canvas);

		paint.setStrokeWidth(0);

		drawVolumePanel(left, top + m5Height + chartHeight + amountGap,
				right, subChartHeight, canvas, paint);

		volumeLeft = 0;

		volumeTop = top + m5Height + chartHeight + amountGap
		+ subChartHeight + indexGap;

		// The indicator band starts one text height below the volume band, which leaves room for
		// the date strip drawn next.
		drawIndicatorPanel(left, top + m5Height + chartHeight + amountGap
				+ subChartHeight + textHeight, right, volumeHeight
				+ indexGap, canvas, paint);

		drawDateBar(left, top + m5Height + chartHeight + amountGap
				+ subChartHeight, right,
				indexGap / 2, canvas, paint);

		// Sending after drawing means the crosshair values go out once for each frame while a bar
		// is selected.
		if ((cursorIndex != 0) && (this.klinePacket.getDataSize() > 0)) {
			sendCrosshairInfo();
		}

	}

	/**
	 * The four arrow keys are consumed here and redraw at once with invalidate, on top of the
	 * refresh that scrollOrZoom posts.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
				|| (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
				|| (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
				|| (keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
			scrollOrZoom(keyCode);

			invalidate();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Key-up for the same four keys is consumed too, so it does not reach the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
				|| (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
				|| (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
				|| (keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	/**
	 * Lifting the finger stops auto-scroll. While a bar is selected, dragging into an edge zone of
	 * dragThreshold pixels posts the auto-scroll runnable, and leaving the zone removes it. The
	 * detector receives every event, and its result is returned.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		LogUtil.d("KlineView", "onTouchEvent");

		if (action == MotionEvent.ACTION_UP) {
			LogUtil.d("KlineView", "onTouchUp");
			scrollStopped = true;
			uiHandler.removeCallbacks(this.scrollRunnable);
		}
		float eventX = event.getX();
		if ((event.getAction() == MotionEvent.ACTION_MOVE)
				&& (this.isSelecting())) {
			lastTouchX = eventX;
			if ((eventX <= chartLeft + dragThreshold)
					|| (eventX >= (chartLeft + chartWidth - dragThreshold))) {
				scrollStopped = false;
				uiHandler.removeCallbacks(this.scrollRunnable);
				uiHandler.post(scrollRunnable);
			} else {
				scrollStopped = true;
				uiHandler.removeCallbacks(this.scrollRunnable);
			}
		}
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Pure horizontal motion moves the cursor. Pure vertical motion zooms, with upward (negative
	 * dy) widening bars and downward narrowing them. Diagonal motion is left to the default
	 * handling and returns its result.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		boolean handled = true;

		float dx = event.getX();
		float dy = event.getY();

		if (dy == 0) {
			if (dx > 0)
				scrollOrZoom(KeyEvent.KEYCODE_DPAD_RIGHT);
			else if (dx < 0)
				scrollOrZoom(KeyEvent.KEYCODE_DPAD_LEFT);

			invalidate();
		} else if (dx == 0) {
			if (dy < 0)
				scrollOrZoom(KeyEvent.KEYCODE_DPAD_UP);
			else if (dy > 0)
				scrollOrZoom(KeyEvent.KEYCODE_DPAD_DOWN);
		} else {
			handled = super.onTrackballEvent(event);
		}

		return handled;
	}


	/**
	 * Builds the gesture detector and reads sizes from resources. textHeight and charWidth are
	 * first set from a measurement and a constant, and are then replaced by the kline_text_size_s
	 * dimension and the measured width of "0". applyParams runs last, so the indicator parameters
	 * are set before any data is drawn.
	 */
	private void initPaints() {
		gestureDetector = new GestureDetector(gestureListener);
		gestureDetector.setIsLongpressEnabled(true);

		textSize = getResources().getDimensionPixelSize(
				R.dimen.kline_text_size);

		Paint styleTest = new Paint();
		styleTest.setTextSize(textSize);
		styleTest.setTypeface(NORMAL_TYPEFACE);
		styleTest.measureText("test");
		Rect rect = new Rect();
		styleTest.getTextBounds("test", 0, 4, rect);
		this.textHeight = rect.height();

		this.charWidth = 7;

		this.setBackgroundDrawable(null);

		textHeight = context.getResources().getDimensionPixelSize(
				R.dimen.kline_text_size_s);

		charWidth = styleTest.measureText("0");
		m5Height = context.getResources().getDimensionPixelSize(
				R.dimen.kline_M5height);
		amountGap = context.getResources().getDimensionPixelSize(
				R.dimen.kline_spacetoamount_height);
		indexGap = context.getResources().getDimensionPixelSize(
				R.dimen.kline_spacetozhibiao_height);

		barWidth = context.getResources().getDimensionPixelSize(
				R.dimen.kline_bar_width);

		smallTextSize = context.getResources().getDimensionPixelSize(
				R.dimen.font_super_smallest);

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_focus_bgd);
		// The nine-patch is built from the focus image's own chunk; no drawing code in this class
		// uses it.
		focusBackground = new NinePatch(bitmap, bitmap.getNinePatchChunk(),
				null);

		applyParams();
	}
}
