package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.ColorUtil;

/**
 * Intraday chart: the last price of each of the day's 241 trading minutes (0 is 9:30, 240 is
 * 15:00) as a line, with the previous close as a dashed line across. Optional labels give the
 * highest and lowest price; the optional cross line follows a finger on the chart.
 */
public class ColligateFenshiView extends View {

	/** Trading minutes of a day, 9:30 to 11:30 and 13:01 to 15:00. */
	private static final int MINUTES = 241;

	private FenshiViewType viewType;
	private StockInfo2 stockInfo;
	private CodeInfo codeInfo;
	/** Price of each minute; NaN for minutes without a price yet. */
	private final float[] prices = new float[MINUTES];
	private int lastMinute = -1;
	private boolean showLabels = true;
	private boolean showCrossLine = true;
	/** A past day's chart (setHisTrendData): pushes are not taken. */
	private boolean historyMode;
	/** The minute under the finger, or -1. */
	private int crossMinute = -1;

	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint closePaint = new Paint();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint crossPaint = new Paint();

	public ColligateFenshiView(Context context) {
		this(context, null);
	}

	public ColligateFenshiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		java.util.Arrays.fill(prices, Float.NaN);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		closePaint.setStyle(Paint.Style.STROKE);
		closePaint.setColor(Color.GRAY);
		closePaint.setPathEffect(new DashPathEffect(new float[] { 6, 4 }, 0));
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
		crossPaint.setColor(Color.DKGRAY);
	}

	public void setViewType(FenshiViewType viewType) {
		this.viewType = viewType;
	}

	/** The stock charted; its previous close is the chart's middle line. */
	public void setStockInfo(StockInfo2 stockInfo) {
		this.stockInfo = stockInfo;
	}

	public void setHistoryMode(boolean historyMode) {
		this.historyMode = historyMode;
	}

	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}

	public void setShowCrossLine(boolean showCrossLine) {
		this.showCrossLine = showCrossLine;
	}

	/** Takes the minutes of a trend or lead-trend answer for this code, replacing the old ones. */
	public void setData(QuoteTrendAbstractPacket packet, CodeInfo codeInfo) {
		if (!packet.setAnsCodeInfo(codeInfo)) {
			return;
		}
		this.codeInfo = codeInfo;
		java.util.Arrays.fill(prices, Float.NaN);
		lastMinute = -1;
		int size = Math.min(packet.getDataSize(), MINUTES);
		for (int i = 0; i < size; i++) {
			prices[i] = packet.getMinutePrice(i);
			lastMinute = i;
		}
	}

	/**
	 * Takes the minutes of a past day; an answer with an error (a day without data) leaves the
	 * chart empty.
	 */
	public void setHisTrendData(QuoteHisTrendPacket packet, String code, boolean hasError) {
		java.util.Arrays.fill(prices, Float.NaN);
		lastMinute = -1;
		int size = hasError ? 0 : Math.min(packet.getDataSize(), MINUTES);
		for (int i = 0; i < size; i++) {
			prices[i] = packet.getMinutePrice(i);
			lastMinute = i;
		}
	}

	/** Takes the pushed price of this code as the price of its minute. */
	public void setData(QuoteRtdAutoPacket packet, CodeInfo codeInfo) {
		if (historyMode || !packet.setAnsCodeInfo(codeInfo)) {
			return;
		}
		this.codeInfo = codeInfo;
		int minute = packet.getMinute();
		if (minute < 0 || minute >= MINUTES) {
			return;
		}
		// Minutes without a deal keep the price before them.
		for (int i = lastMinute + 1; i < minute && lastMinute >= 0; i++) {
			prices[i] = prices[lastMinute];
		}
		prices[minute] = packet.getNewPrice();
		lastMinute = Math.max(lastMinute, minute);
	}

	/** The real-time answer's price is the price of the latest minute. */
	public void updateRealTime(StockInfo2 stock, QuoteRealTimePacket packet) {
		if (lastMinute >= 0 && packet.setAnsCodeInfo(stock.getCodeInfo())) {
			prices[lastMinute] = packet.getNewPrice();
			postInvalidate();
		}
	}

	/** The fields answer has set the stock's previous close, the chart's middle line. */
	public void updateFields(StockInfo2 stock, QuoteFieldsPacket packet) {
		setStockInfo(stock);
		postInvalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!showCrossLine) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			crossMinute = -1;
		} else {
			crossMinute = Math.max(0, Math.min(MINUTES - 1, (int) (event.getX() * (MINUTES - 1) / Math.max(1, getWidth()))));
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		float preClose = stockInfo == null ? 0 : stockInfo.getPreClosePrice();
		// The range is symmetric around the previous close, so the close line is in the middle.
		float spread = 0;
		float max = Float.NaN;
		float min = Float.NaN;
		for (int i = 0; i <= lastMinute; i++) {
			if (!Float.isNaN(prices[i])) {
				max = Float.isNaN(max) ? prices[i] : Math.max(max, prices[i]);
				min = Float.isNaN(min) ? prices[i] : Math.min(min, prices[i]);
			}
		}
		if (Float.isNaN(max)) {
			return;
		}
		if (preClose <= 0) {
			preClose = (max + min) / 2;
		}
		spread = Math.max(Math.abs(max - preClose), Math.abs(min - preClose));
		if (spread == 0) {
			spread = preClose * 0.01f;
		}
		float top = preClose + spread;
		canvas.drawLine(0, height / 2, width, height / 2, closePaint);

		linePaint.setColor(viewType == FenshiViewType.INDEX ? Color.rgb(0x19, 0x76, 0xd2)
				: ColorUtil.getPriceColor(prices[lastMinute], preClose));
		Path path = new Path();
		boolean started = false;
		for (int i = 0; i <= lastMinute; i++) {
			if (Float.isNaN(prices[i])) {
				continue;
			}
			float x = i * width / (MINUTES - 1);
			float y = (top - prices[i]) * height / (2 * spread);
			if (started) {
				path.lineTo(x, y);
			} else {
				path.moveTo(x, y);
				started = true;
			}
		}
		canvas.drawPath(path, linePaint);

		if (showLabels) {
			canvas.drawText(format(max), 2, textPaint.getTextSize(), textPaint);
			canvas.drawText(format(min), 2, height - 2, textPaint);
		}
		if (showCrossLine && crossMinute >= 0 && crossMinute <= lastMinute && !Float.isNaN(prices[crossMinute])) {
			float x = crossMinute * width / (MINUTES - 1);
			float y = (top - prices[crossMinute]) * height / (2 * spread);
			canvas.drawLine(x, 0, x, height, crossPaint);
			canvas.drawLine(0, y, width, y, crossPaint);
			canvas.drawText(format(prices[crossMinute]), Math.min(x + 2, width - textPaint.measureText("00000.00")), y - 2, textPaint);
		}
	}

	private String format(float price) {
		return codeInfo == null ? String.valueOf(price) : QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(price);
	}
}
