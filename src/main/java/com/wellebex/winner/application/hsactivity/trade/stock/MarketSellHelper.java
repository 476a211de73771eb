/*
 * Builds the sell order for StockMarketSellActivity as a market entrust. The sell flow itself
 * lives in SellEntrustHelper.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.winner.application.hsactivity.trade.base.helper.SellEntrustHelper;

/**
 * The sells of StockMarketSellActivity: market orders of the market entrust property set.
 */
class MarketSellHelper extends SellEntrustHelper {

	/**
	 * The same activity is passed in both roles, as the context and as the screen.
	 */
	MarketSellHelper(StockMarketSellActivity context, StockMarketSellActivity activity) {
		super(context, activity);
	}

	@Override
	protected TablePacket buildEntrust(String amount) {
		EntrustConfirmPacket packet = new EntrustConfirmPacket();
		// exchangeType, stockCode, entrustProp and stockAccount are not declared in this class and
		// must already be set when the order is built.
		packet.setExchangeType(exchangeType);
		packet.setStockCode(stockCode);
		packet.setEntrustAmount(amount);
		packet.setEntrustPrice("1");
		packet.setEntrustBs("2");
		packet.setEntrustProp(entrustProp);
		packet.setStockAccount(stockAccount);
		return packet;
	}
}
