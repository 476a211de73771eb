/*
 * Gives SellEntrustHelper the packet for a sell of StockSellActivity: buildEntrust turns one
 * amount into an OTCDealToEntrust.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.cultural.OTCDealToEntrust;
import com.wellebex.winner.application.hsactivity.trade.base.helper.SellEntrustHelper;

/**
 * The sells of StockSellActivity: limit orders of the entrust property set ("PS1"), with the
 * promise number.
 */
class SellHelper extends SellEntrustHelper {

	SellHelper(StockSellActivity context, StockSellActivity activity) {
		super(context, activity);
	}

	@Override
	protected TablePacket buildEntrust(String amount) {
		// Only the amount comes from the argument; code, price, property, promise number and
		// account are inherited fields, which must be set before the call.
		OTCDealToEntrust entrust = new OTCDealToEntrust();
		entrust.setStockCode(stockCode);
		entrust.setEntrustAmount(amount);
		entrust.setEntrustPrice(price);
		entrust.setEntrustProp(entrustProp);
		entrust.setInvPromiseNo(promiseNo);
		entrust.setStockAccount(stockAccount);
		entrust.setInfoByParam("version", "1");
		entrust.setBranchNo("00001");
		return entrust;
	}
}
