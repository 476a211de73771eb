/*
 * Rebuilds a ChengjiaomingxiView's mingXiList from a tick source for one code. The list is
 * cleared, and each tick with a positive price and a positive volume divided by the hand size
 * becomes a TickEntry holding its time, formatted price, volume in hands, trend color and price
 * color. The view is then told to show the result. Trend colors compare each tick with the bid and
 * ask recorded from the tick before it, which are kept in the view's lastBuyPrice and
 * lastSellPrice.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.util.Log;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteStockTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;

class TickDataLoader implements Runnable {
	private static final String TAG = "ChengjiaomingxiView";

	@Override
	public void run() {

		Log.d(TAG, "setTickData invoke");
		// Nothing is loaded without a source or a code.
		if(tickSource == null || codeInfo == null) {
			Log.d(TAG, "setTickData invoke null");
			return;
		}
		if (tickSource.setAnsCodeInfo(codeInfo)) {
			view.mingXiList.removeAll(view.mingXiList);
			view.preClosePrice = view.stockInfo.getPreClosePrice();

			view.setStockInfo(view.stockInfo);

			Log.d(TAG, "dataSize=" + tickSource.getDataSize());

			// set for the first tick of a page that is not full
			int firstTick = 0;
			// When the source holds fewer ticks than a page, firstTick is set so the first row's
			// trend comes from getTrendColor instead of the stored bid and ask.
			if (tickSource.getDataSize() >= view.pageSize) {
				tickSource.setPreviousIndex();
			} else {
				if (true == refresh
						|| tickSource.getDataSize() < view.pageSize) {
					tickSource.setPreviousIndex();
					firstTick = 1;
				}
			}

			// A hand size is looked up only when the view has none; code types that do not count
			// in hands then use 1, so their volumes stay in single units.
			if (view.handAmount == 0) {
				view.handAmount = QuoteTool.getDefaultHand(codeInfo);
			}

			if (!AppUtil.usesHandUnit(view.stockInfo.getCodeType())) {
				view.handAmount = 1;
			}

			tickSource.setPreviousIndex();
			while (tickSource.hasNext()) {
				tickSource.next();
				if (tickSource.getVolume() / view.handAmount > 0) {
					if (tickSource.getPrice() > 0) {
						int mins = view.convertMinute(tickSource.getMinutes());
						// Limit ticks carry seconds, so their time becomes seconds of the day:
						// mins 570 with second 30 gives 34230, which TickEntry shows as 09:30:30.
						if (tickSource instanceof QuoteLimitTickPacket) {
							byte second = ((QuoteStockTickPacket) tickSource).getSecond();
							Log.d("second", "second=" + second);
							mins = (mins * 60) + second;
						}
						String vol = AppUtil.formatNumber(
								String.valueOf((int) (tickSource.getVolume() / view.handAmount)), 0);

						int trend;
						if (firstTick != 0) {
							trend = view.getTrendColor(
									tickSource.getPrice(),
									tickSource.getSellPrice());
						} else if (view.lastSellPrice == 0) {
							trend = -15212288;
						} else if (view.lastBuyPrice == 0) {
							trend = -59625;
						} else if (tickSource.getPrice() >= view.lastSellPrice) {
							trend = -59625;
						} else if (tickSource.getPrice() <= view.lastBuyPrice) {
							trend = -15212288;
						} else {
							trend = view.getTrendColor(
									tickSource.getPrice(),
									tickSource.getSellPrice());
						}
						int color = ColorUtil.getPriceColor(
								tickSource.getPrice(),
								view.preClosePrice);
						String price = QuoteSimpleInitPacket.getDecimalFormat(
								codeInfo).format(tickSource.getPrice());
						// Formatted by the same rule as converted above: minutes of the day as
						// HH:mm, the limit ticks' seconds of the day as HH:mm:ss.
						if (!(tickSource instanceof QuoteLimitTickPacket)) {
							view.mingXiList.add(new TickEntry(mins, price, vol,
									trend, color));
						} else {
							view.mingXiList.add(new TickEntry(mins, price, vol,
									trend, color, refresh));
						}
					}
				}

				// The bid and ask are recorded for every tick with volume, including ticks that
				// produced no row, so the next tick is compared with the tick just before it.
				if (tickSource.getVolume() > 0) {
					view.lastBuyPrice = tickSource.getBuyPrice();
					view.lastSellPrice = tickSource.getSellPrice();
				}
				// Only the first tick of the loop can take the firstTick branch.
				firstTick = 0;
			}

			// A refresh reports the new row count through onDataLoaded; otherwise the view just
			// updates its display.
			if (refresh) {
				view.onDataLoaded(view.mingXiList.size());
			} else {
				view.updateDisplay();
			}

			Log.d(TAG, "mingXiList=" + view.mingXiList.size());
		}
	}

	TickDataLoader(ChengjiaomingxiView view, QuoteTickInterface quoteTickInterface, CodeInfo codeInfo, boolean refresh){
		this.view=view;
		tickSource=quoteTickInterface;
		this.codeInfo=codeInfo;
		this.refresh=refresh;
	}

	final ChengjiaomingxiView view;
	final CodeInfo codeInfo;
	final QuoteTickInterface tickSource;
	final boolean refresh;
}
