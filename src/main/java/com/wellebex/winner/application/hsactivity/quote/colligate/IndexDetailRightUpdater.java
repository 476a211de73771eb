/*
 * Writes an index's rise, flat and fall counts, total money, deal volume, amplitude and order
 * figures into a ColligateIndexDetailRightView. All of it happens inside one branch that runs only
 * when the packet accepts the stock's code info. The constructor just keeps the view, packet and
 * stock, and run does the reading and formatting.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;

import java.math.BigDecimal;

class IndexDetailRightUpdater implements Runnable {
	private final QuoteRealTimePacket packet;
	private final StockInfo2 stockData;
	private final ColligateIndexDetailRightView view;

	IndexDetailRightUpdater(ColligateIndexDetailRightView view, QuoteRealTimePacket packet, StockInfo2 stockInfo) {
		this.view = view;
		this.packet = packet;
		this.stockData = stockInfo;
	}

	@Override
	public void run() {
		if (packet.setAnsCodeInfo(stockData.getCodeInfo())) {
			ColorUtil.getPriceColor(stockData.getNewPrice(), stockData.getPreClosePrice());
			view.riseCountView.setText(packet.getRiseCount() + "");
			view.riseCountView.setTextColor(0xFFFF1717);

			// The flat count is the total minus rises and falls. For example, 1000 minus 600 minus
			// 350 gives 50. When the result is not positive, the same is tried with
			// getTotalStockCount, and if that also fails, "0" is shown.
			int flatCount = packet.getTotalStockCount2() - packet.getRiseCount() - packet.getFallCount();
			if (flatCount > 0) {
				view.flatCountView.setText(flatCount + "");
			} else {
				flatCount = packet.getTotalStockCount() - packet.getRiseCount() - packet.getFallCount();
				if (flatCount > 0) {
					view.flatCountView.setText(flatCount + "");
				} else {
					view.flatCountView.setText("0");
				}
			}
			view.flatCountView.setTextColor(0xFFFFFFFF);

			view.fallCountView.setText(packet.getFallCount() + "");
			view.fallCountView.setTextColor(0xFF17E100);

			// Money is multiplied by 100 only for kind 0 in market 4096; every other case keeps a
			// factor of 1.
			int moneyScale = 1;

			if (stockData.getCodeInfo().getKind() == 0) {
				if (stockData.getCodeInfo().getMarket() == 4096) {
					moneyScale = 100;
				}
			}
			view.totalAmountView.setText(AppUtil.formatNumber((moneyScale * packet.getTotalAmountOfMoney()) + "", 2));
			view.totalAmountView.setTextColor(0xFFF2E400);
			// The divisor starts at 1 and takes QuoteTool's default hand only when that is
			// non-zero. Float division keeps fractions: 250,000 over 100 gives 2500.0.
			float ft = 1;
			int defaultHand = QuoteTool.getDefaultHand(packet.getCodeInfo());

			if (defaultHand != 0) {
				ft = defaultHand;
			}

			ft = (float) packet.getTotalDealAmount() / ft;
			// new BigDecimal of a float keeps its exact binary value, so 2500.0 stays "2500", but
			// a value such as 0.1f expands to 0.100000001490116119384765625 before formatNumber.
			view.dealView.setText(AppUtil.formatNumber(String.valueOf(new BigDecimal(ft)), 2));
			view.dealView.setTextColor(0xFFF2E400);

			// The amplitude is concatenated as-is with a percent sign, with no rounding step.
			view.amplitudeView.setText(packet.getZhenFu(stockData.getPreClosePrice()) + "%");
			view.amplitudeView.setTextColor(0xFFFF1717);

			// The order rate and the entrust difference share the colour from
			// ColorUtil.getWeiBiColor.
			view.orderRateView.setText(packet.getWeiBi());
			view.orderRateView.setTextColor(ColorUtil.getWeiBiColor(packet));
			view.entrustDiffView.setText(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(packet.getWeiCha()));

			view.entrustDiffView.setTextColor(ColorUtil.getWeiBiColor(packet));
		}
	}
}
