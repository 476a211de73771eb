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
 * ColligateHeadView.headData store, so the two hold the same values.
 */
class ColligateHeadUpdater implements Runnable {

	private final QuoteRealTimePacket realTimePacket;
	private final StockInfo2 stockData;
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

		headView.updateOpenPrice(headView.stockInfo, realTimePacket.getOpenPrice());
		AppUtil.formatNumber(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(headView.totalShares), 2);
		headView.openPriceView.setText(format.format(realTimePacket.getOpenPrice()));
		// 存储开盘价
		ColligateHeadView.headData.setOpenPrice(realTimePacket.getOpenPrice());

		// Colours are set only when both the price and the previous close are positive; otherwise
		// the view and headData keep their earlier colours. The open text is always white, while
		// headData gets the up/down colour.
		if (realTimePacket.getOpenPrice() > 0 && stockData.getPreClosePrice() > 0) {
			headView.openPriceView.setTextColor(Color.WHITE);
			ColligateHeadView.headData.setOpenPriceColor(ColorUtil.getPriceColor(realTimePacket.getOpenPrice(), stockData.getPreClosePrice()));
		}
		headView.prevCloseView.setText(stockData.getPrevClosePriceText());
		headView.prevCloseView.setTextColor(Color.WHITE);

		headView.maxPriceView.setText(format.format(realTimePacket.getMaxDealPrice()));
		// 存储最高价
		ColligateHeadView.headData.setMaxPrice(realTimePacket.getMaxDealPrice());

		// Same positive-price rule as the open price; here the view and headData get the same
		// colour.
		if (realTimePacket.getMaxDealPrice() > 0 && stockData.getPreClosePrice() > 0) {
			headView.maxPriceView.setTextColor(ColorUtil.getPriceColor(realTimePacket.getMaxDealPrice(),stockData.getPreClosePrice()));
			ColligateHeadView.headData.setMaxPriceColor(ColorUtil.getPriceColor(realTimePacket.getMaxDealPrice(),stockData.getPreClosePrice()));
		}

		headView.minPriceView.setText(format.format(realTimePacket.getMinDealPrice()));
		// 存储最低价
		ColligateHeadView.headData.setMinPrice(realTimePacket.getMinDealPrice());
		if (realTimePacket.getMinDealPrice() > 0 && stockData.getPreClosePrice() > 0) {
			headView.minPriceView.setTextColor(ColorUtil.getPriceColor(realTimePacket.getMinDealPrice(),stockData.getPreClosePrice()));
			ColligateHeadView.headData.setMinPriceColor(ColorUtil.getPriceColor(realTimePacket.getMinDealPrice(),stockData.getPreClosePrice()));
		}

		int hand; // 每手手数
		long handCount;
		// Order matters: start from the default hand, force 1 for code type 9729 or market 8192,
		// otherwise use the packet's hand when usesPacketHand allows it.
		hand = QuoteTool.getDefaultHand(realTimePacket.getCodeInfo());
		if (stockData.getCodeType() == 9729
				|| stockData.getCodeInfo().getMarket() == 8192) {
			hand = 1;
		} else if (AppUtil.usesPacketHand(stockData.getCodeType())) {
			hand = realTimePacket.getHand();
		}

		// Guards the division below against a zero hand.
		if (hand == 0) {
			hand = 1;
		}

		// Integer division drops the remainder, e.g. 12345 / 100 = 123 hands.
		handCount = realTimePacket.getTotalDealAmount() / hand;
		// Only hand-unit types get the "手" suffix; headData always stores the bare number.
		if (AppUtil.usesHandUnit(headView.stockInfo
				.getCodeType())) {
			headView.volumeView.setText(AppUtil.formatNumber(""
					+ handCount, 2) + "手");
		} else {
			headView.volumeView.setText(AppUtil.formatNumber(handCount + "",
					2));
		}
		// 存储手数
		ColligateHeadView.headData.setVolume(AppUtil.formatNumber(handCount + "", 2));

		headView.changedHandView.setText(realTimePacket
				.getChangedHand(headView.circulatingShares));
		// 存储换手率
		ColligateHeadView.headData.setChangedHand(realTimePacket.getChangedHand(headView.circulatingShares));

		// Everything below updates only when the packet answers for this stock's code; the fields
		// above are written whatever it returns.
		if (realTimePacket.setAnsCodeInfo(stockData.getCodeInfo())) {
			headView.weiBiView.setText(realTimePacket.getWeiBi());
			headView.weiBiView.setTextColor(ColorUtil.getWeiBiColor(realTimePacket));
			Float price = realTimePacket.getNewPrice();
			// For example, price 10.5 × 2,000,000 circulating shares = 21,000,000. An invalid
			// result shows "--".
			headView.circulatingValue = price * headView.circulatingShares;
			if (AppUtil.isInvalidNumber(headView.circulatingValue)) {
				headView.circulatingValueView.setText("--");
			} else {
				headView.circulatingValueView.setText(AppUtil.formatNumber(headView.circulatingValue + "", 2));
			}
			headView.circulatingValueView.setTextColor(Color.parseColor("#454545"));

			String str = realTimePacket
					.getTotalAmountOfMoney()
					+ "";
			str = AppUtil.formatNumber(str, 2);
			headView.turnoverView.setText(str);
			headView.turnoverView.setTextColor(Color.parseColor("#454545"));

			headView.weiChaView.setText(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(realTimePacket.getWeiCha()));
			headView.weiChaView.setTextColor(ColorUtil.getWeiBiColor(realTimePacket));

			int i = 1;
			// The per-hand divisor is used only when it is above 1 and the market is not 8192;
			// otherwise the current volume is shown undivided.
			if (realTimePacket.getPerHandAmount() > 1
					&& realTimePacket.getCodeInfo().getMarket() != 8192) {
				i = realTimePacket.getPerHandAmount();
			}

			headView.currentVolumeView.setText(AppUtil.formatNumber(QuoteSimpleInitPacket.getDecimalFormat(realTimePacket.getCodeInfo())
					.format(realTimePacket.getCurrent() / i), 2));
			headView.currentVolumeView.setTextColor(Color.parseColor("#454545"));

			headView.liangBiView.setText(realTimePacket.getLiangBi(headView.avgVolume));
			headView.liangBiView.setTextColor(Color.parseColor("#454545"));

			if (AppUtil.needsDecimalFormat(realTimePacket.getZhenFu(stockData.getPreClosePrice()))) {
				headView.zhenFuView.setText(NumberUtils.formatDecimal(realTimePacket.getZhenFu(stockData.getPreClosePrice()),2) + "%");
			}
			headView.zhenFuView.setText(AppUtil.formatNumber(realTimePacket.getZhenFu(stockData.getPreClosePrice()),2) + "%");

			// Outside and inside are divided by the per-hand amount only for a nonzero kind. The
			// float division keeps fractions, e.g. 2550 / 100 = 25.5.
			int intn = 1;
			if (stockData.getCodeInfo().getKind() != 0) {
				intn = i;
			}
			headView.outsideView.setText(AppUtil.formatNumber(((float) realTimePacket.getOutside() / intn) + "",2));
			headView.outsideView.setTextColor(0xFFFF1717);
			headView.insideView.setText(AppUtil.formatNumber(((float) realTimePacket.getInside() / intn) + "",2));
			headView.insideView.setTextColor(0xFF17E100);
			if(AppUtil.isInvalidNumber(headView.circulatingShares))
			{
				headView.circulatingSharesView.setText("--");
			}
			else
			{
				String str2 = AppUtil.formatNumber(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(headView.circulatingShares),2);
				headView.circulatingSharesView.setText(str2);
			}
			headView.circulatingSharesView.setTextColor(Color.parseColor("#454545"));
			// Redraw once, after every text in this block has changed.
			headView.invalidate();
		}

	}
}
