/*
 * Pushes one real-time quote packet into a ColligateHeadView when run. The constructor only keeps
 * its four references, and all the work happens in run. Android allows widget changes only on the
 * thread that created the views, so run belongs on that thread. Prices, volume and turnover rate
 * are always written, and the order-book, market-value and plate figures only when the packet
 * accepts the stock's code. Most values written to the view are also stored in the static
 * ColligateHeadView.detailDataCache, so later readers of that cache see the latest packet.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.graphics.Color;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;
import com.wellebex.winner.util.NumberUtils;

import java.text.DecimalFormat;

/**
 * Runnable that copies one real-time packet into the head view and also into the shared
 * ColligateHeadView.detailDataCache store, so the two hold the same values.
 */
class ColligateHeadUpdater implements Runnable {

	private final QuoteRealTimePacket realTimePacket;
	private final StockInfo2 stockData;
	/**
	 * Formats the open, high and low prices; the other figures use their own formatters.
	 */
	private final DecimalFormat format;
	private final ColligateHeadView headView;

	ColligateHeadUpdater(ColligateHeadView headView, QuoteRealTimePacket packet, DecimalFormat format, StockInfo2 stockInfo){
		this.headView = headView;
		this.realTimePacket = packet;
		this.format = format;
		this.stockData = stockInfo;
	}

	@Override
	public void run() {

		// Uses the view's own stockInfo here and again for the hand-unit check, while the
		// remaining steps read the stockData given to the constructor.
		headView.updateQuoteViews(headView.stockInfo, realTimePacket.getOpenPrice());
		AppUtil.formatNumber(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(headView.totalCapital), 2);
		headView.openPriceView.setText(format.format(realTimePacket.getOpenPrice()));
		// 存储开盘价
		ColligateHeadView.detailDataCache.setOpenPrice(realTimePacket.getOpenPrice());

		// Colours change only when both the open and the previous close are positive, so a zero
		// price leaves the earlier colour in place. The view text is set to white, while the cache
		// gets the colour ColorUtil derives from comparing against the previous close.
		if (realTimePacket.getOpenPrice() > 0 && stockData.getPreClosePrice() > 0) {
			headView.openPriceView.setTextColor(Color.WHITE);
			ColligateHeadView.detailDataCache.setOpenPriceColor(ColorUtil.getPriceColor(realTimePacket.getOpenPrice(), stockData.getPreClosePrice()));
		}
		headView.lastCloseView.setText(stockData.getPrevClosePriceText());
		headView.lastCloseView.setTextColor(Color.WHITE);

		headView.highestPriceView.setText(format.format(realTimePacket.getMaxDealPrice()));
		// 存储最高价
		ColligateHeadView.detailDataCache.setHighPrice(realTimePacket.getMaxDealPrice());

		// Same guard as the open price: with a zero high or previous close, neither the view nor
		// the cache colour changes.
		if (realTimePacket.getMaxDealPrice() > 0 && stockData.getPreClosePrice() > 0) {
			headView.highestPriceView.setTextColor(ColorUtil.getPriceColor(realTimePacket.getMaxDealPrice(),stockData.getPreClosePrice()));
			ColligateHeadView.detailDataCache.setHighColor(ColorUtil.getPriceColor(realTimePacket.getMaxDealPrice(),stockData.getPreClosePrice()));
		}

		headView.lowestPriceView.setText(format.format(realTimePacket.getMinDealPrice()));
		// 存储最低价
		ColligateHeadView.detailDataCache.setLowPrice(realTimePacket.getMinDealPrice());
		if (realTimePacket.getMinDealPrice() > 0 && stockData.getPreClosePrice() > 0) {
			headView.lowestPriceView.setTextColor(ColorUtil.getPriceColor(realTimePacket.getMinDealPrice(),stockData.getPreClosePrice()));
			ColligateHeadView.detailDataCache.setLowColor(ColorUtil.getPriceColor(realTimePacket.getMinDealPrice(),stockData.getPreClosePrice()));
		}

		int hand; // 每手手数
		long handCount;
		// The default hand comes from QuoteTool. It is forced to 1 for code type 9729 or market
		// 8192, and otherwise replaced by the packet's own hand when AppUtil.usesPacketHand
		// accepts the code type.
		hand = QuoteTool.getDefaultHand(realTimePacket.getCodeInfo());
		if (stockData.getCodeType() == 9729
				|| stockData.getCodeInfo().getMarket() == 8192) {
			hand = 1;
		} else if (AppUtil.usesPacketHand(stockData.getCodeType())) {
			hand = realTimePacket.getHand();
		}

		// A zero hand would make the division below throw, so it falls back to 1 and the raw
		// amount is shown.
		if (hand == 0) {
			hand = 1;
		}

		// This is integer division, so the remainder is dropped; for example, 12,345 with a hand
		// of 100 gives 123.
		handCount = realTimePacket.getTotalDealAmount() / hand;
		// The view adds the 手 suffix only for code types that AppUtil.usesHandUnit accepts, but
		// the cache always stores the plain number.
		if (AppUtil.usesHandUnit(headView.stockInfo
				.getCodeType())) {
			headView.amountView.setText(AppUtil.formatNumber(""
					+ handCount, 2) + "手");
		} else {
			headView.amountView.setText(AppUtil.formatNumber(handCount + "",
					2));
		}
		// 存储手数
		ColligateHeadView.detailDataCache.setAmountText(AppUtil.formatNumber(handCount + "", 2));

		// The turnover rate is computed by the packet from the view's circulationCapital and is
		// read twice, once for the view and once for the cache.
		headView.turnoverRateView.setText(realTimePacket
				.getChangedHand(headView.circulationCapital));
		// 存储换手率
		ColligateHeadView.detailDataCache.setTurnoverRateText(realTimePacket.getChangedHand(headView.circulationCapital));

		// Everything below runs only when setAnsCodeInfo accepts the stock's code info. Otherwise
		// these widgets keep their previous text, nothing here reaches the cache, and the view is
		// not invalidated.
		if (realTimePacket.setAnsCodeInfo(stockData.getCodeInfo())) {
			headView.orderRateView.setText(realTimePacket.getWeiBi());
			headView.orderRateView.setTextColor(ColorUtil.getWeiBiColor(realTimePacket));
			// The product is stored back into headView.circulationMarketValue, so this field
			// changes as a side effect; for example, price 10.5 times 1,000,000 shares gives
			// 10,500,000.
			Float price = realTimePacket.getNewPrice();
			headView.circulationMarketValue = price * headView.circulationCapital;
			if (AppUtil.isInvalidNumber(headView.circulationMarketValue)) {
				headView.totalAssetsView.setText("--");
			} else {
				headView.totalAssetsView.setText(AppUtil.formatNumber(headView.circulationMarketValue + "", 2));
			}
			headView.totalAssetsView.setTextColor(Color.parseColor("#454545"));

			String str = realTimePacket
					.getTotalAmountOfMoney()
					+ "";
			str = AppUtil.formatNumber(str, 2);
			headView.turnoverView.setText(str);
			headView.turnoverView.setTextColor(Color.parseColor("#454545"));

			headView.entrustDiffView.setText(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(realTimePacket.getWeiCha()));
			headView.entrustDiffView.setTextColor(ColorUtil.getWeiBiColor(realTimePacket));

			// Current volume is divided by the packet's per-hand amount only when that amount is
			// above 1 and the market is not 8192; for example, 500 with a per-hand amount of 100
			// shows 5.
			int perHand = 1;
			if (realTimePacket.getPerHandAmount() > 1
					&& realTimePacket.getCodeInfo().getMarket() != 8192) {
				perHand = realTimePacket.getPerHandAmount();
			}

			headView.currentAmountView.setText(AppUtil.formatNumber(QuoteSimpleInitPacket.getDecimalFormat(realTimePacket.getCodeInfo())
					.format(realTimePacket.getCurrent() / perHand), 2));
			headView.currentAmountView.setTextColor(Color.parseColor("#454545"));

			headView.volumeRateView.setText(realTimePacket.getLiangBi(headView.fiveDayVolume));
			headView.volumeRateView.setTextColor(Color.parseColor("#454545"));

			// AppUtil.needsDecimalFormat picks between the two formatters for the amplitude; both
			// paths append a percent sign.
			if (AppUtil.needsDecimalFormat(realTimePacket.getZhenFu(stockData.getPreClosePrice()))) {
				headView.amplitudeView.setText(NumberUtils.formatDecimal(realTimePacket.getZhenFu(stockData.getPreClosePrice()),2) + "%");
			} else {
				headView.amplitudeView.setText(AppUtil.formatNumber(realTimePacket.getZhenFu(stockData.getPreClosePrice()),2) + "%");
			}

			// For kind 0 the plate volumes are shown raw; other kinds divide them by perHand. The
			// float cast keeps fractions, so 250 over 100 gives 2.5.
			int plateDivisor = 1;
			if (stockData.getCodeInfo().getKind() != 0) {
				plateDivisor = perHand;
			}
			headView.outerPlateView.setText(AppUtil.formatNumber(((float) realTimePacket.getOutside() / plateDivisor) + "",2));
			headView.outerPlateView.setTextColor(0xFFFF1717);
			headView.innerPlateView.setText(AppUtil.formatNumber(((float) realTimePacket.getInside() / plateDivisor) + "",2));
			headView.innerPlateView.setTextColor(0xFF17E100);
			// When AppUtil.isInvalidNumber rejects the circulation capital, the float-share widget
			// shows "--" instead of a formatted number.
			if(AppUtil.isInvalidNumber(headView.circulationCapital))
			{
				headView.floatShareView.setText("--");
			}
			else
			{
				String str2 = AppUtil.formatNumber(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(headView.circulationCapital),2);
				headView.floatShareView.setText(str2);
			}
			headView.floatShareView.setTextColor(Color.parseColor("#454545"));
			// Requests a redraw after the gated widgets change. This runs only inside the matching
			// branch.
			headView.invalidate();
		}

	}
}
