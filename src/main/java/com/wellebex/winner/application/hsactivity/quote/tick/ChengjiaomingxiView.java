package com.wellebex.winner.application.hsactivity.quote.tick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.quote.QuoteDataListener;
import com.wellebex.winner.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The tick list (成交明细): one row per tick with its time, its price coloured against the previous
 * close and its volume in lots coloured by the side that dealt. The rows are cut into pages of as
 * many rows as fit, counted back from the newest; page 0 (the newest) shows first and a vertical
 * drag moves a page back or forth. Pushes of the stock add rows.
 */
public class ChengjiaomingxiView extends View implements QuoteDataListener {

	List<TickEntry> mingXiList = new ArrayList<TickEntry>();
	float preClosePrice;
	float lastBuyPrice;
	float lastSellPrice;
	StockInfo2 stockInfo;
	/** Rows per page; set from the height, 10 until the view is laid out. */
	int pageSize = 10;
	/** The lot size volumes are divided by; 0 until the fields answer or a push gives it. */
	int handAmount;
	/** 2: pushes only update the price. */
	int displayMode;
	/** The day's total volume at the last push. */
	long totalDealAmount;
	/** The pages of rows, the newest first. */
	List<List<TickEntry>> pageList = new ArrayList<List<TickEntry>>();
	/** Set again by each new touch; a drag moves one page while it is set. */
	boolean canLoad = true;
	/** True while a newer page than the one shown exists. */
	boolean hasNextPage;
	/** The page shown, counted back from the newest. */
	private int currentPage;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int rowHeight;

	public ChengjiaomingxiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.tick_text_size));
		rowHeight = (int) (paint.getFontSpacing() * 1.5f);
	}

	public void setStockInfo(StockInfo2 stockInfo) {
		this.stockInfo = stockInfo;
		preClosePrice = stockInfo.getPreClosePrice();
	}

	public void setHand(int hand) {
		handAmount = hand;
	}

	/** Shows the ticks of the packet for the code (see TickDataLoader). */
	public void setTickData(QuoteTickInterface tickData, CodeInfo codeInfo, boolean refresh) {
		post(new TickDataLoader(this, tickData, codeInfo, refresh));
	}

	/** A trading-minute index (0 = 9:30, 120 = 11:30, 121 = 13:01) to minutes of the day. */
	int convertMinute(int minute) {
		return minute <= 120 ? 570 + minute : 780 + minute - 120;
	}

	/** Red for a deal at or above the offer (a buy), green otherwise. */
	int getTrendColor(float price, float sellPrice) {
		return price >= sellPrice ? -59625 : -15212288;
	}

	/** After a new load: shows the newest page. */
	void onDataLoaded(int count) {
		currentPage = 0;
		updateDisplay();
	}

	/** Cuts the rows into pages again and redraws the page shown. */
	void updateDisplay() {
		pageList.clear();
		for (int end = mingXiList.size(); end > 0; end -= pageSize) {
			pageList.add(mingXiList.subList(Math.max(0, end - pageSize), end));
		}
		currentPage = Math.max(0, Math.min(currentPage, pageList.size() - 1));
		hasNextPage = currentPage > 0;
		invalidate();
	}

	/** The page before the one shown (older ticks). */
	void loadPreviousPage() {
		if (currentPage < pageList.size() - 1) {
			currentPage++;
			updateDisplay();
		}
	}

	/** The page after the one shown (newer ticks). */
	void loadNextPage() {
		currentPage--;
		updateDisplay();
	}

	/** Shows the page at this position, counted back from the newest. */
	public void setSelection(int position) {
		currentPage = position;
		updateDisplay();
	}

	/** Drops the rows and the last prices, before a new load. */
	void clearData() {
		mingXiList.clear();
		lastBuyPrice = 0;
		lastSellPrice = 0;
		onDataLoaded(0);
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		if (stockInfo != null) {
			codes.add(stockInfo.getCodeInfo());
		}
		return codes;
	}

	@Override
	public void onAutoPush(QuoteRtdAutoPacket packet) {
		post(new RtdUpdateTask(this, packet));
	}

	/** A new touch may move a page again; the drag itself goes to the activity's detector. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			canLoad = true;
		}
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		pageSize = Math.max(1, h / rowHeight);
		updateDisplay();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pageList.isEmpty()) {
			return;
		}
		int pad = rowHeight / 3;
		float y = rowHeight - paint.descent() - pad;
		for (TickEntry entry : pageList.get(currentPage)) {
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setColor(ColorUtil.textColor);
			canvas.drawText(entry.getTimeText(), pad, y, paint);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(entry.getPriceColor());
			canvas.drawText(entry.getPrice(), getWidth() / 2, y, paint);
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setColor(entry.getTrend());
			canvas.drawText(entry.getVolume(), getWidth() - pad, y, paint);
			y += rowHeight;
		}
	}
}
