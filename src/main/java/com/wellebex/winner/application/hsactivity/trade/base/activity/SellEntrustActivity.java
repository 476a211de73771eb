package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Base of the sell screens: the entrust screen on the sell side, whose amount is the sellable
 * amount of the position (answer 300, SellablePacket) that the screen's SellEntrustHelper asks
 * for.
 */
public abstract class SellEntrustActivity extends BuyEntrustActivity {

	/** "2" makes the form sell. */
	protected void setEntrustBs(String bs) {
		entrustBs = bs;
		entrustView.setSubmitText("卖出");
		entrustView.setAmountLabel("可卖");
	}

	@Override
	protected boolean handleEvent(INetworkEvent event) {
		if (SellablePacket.FUNCTION_ID == event.getFunctionId() && event.getReturnCode() == 0) {
			onSellableLoaded(new SellablePacket(event.getMessageBody()));
			return true;
		}
		return super.handleEvent(event);
	}

	/** The sellable amount of the position is known. */
	protected void onSellableLoaded(SellablePacket packet) {
		onAmountLoaded("2", entrustView.getExchangeType(), packet.getInfoByParam("enable_amount"));
	}
}
