package com.wellebex.winner.application.hsactivity.trade.base.helper;

import android.content.Context;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.network.TradeRequestSender;

/**
 * Sends the sells of a sell screen: asks the sellable amount of the position, and sends the order,
 * as several orders when the amount is more than one order may carry (MAX_ENTRUST_AMOUNT). The
 * subclass builds the packet of one order; the listener gets the entrust numbers or the error.
 */
public abstract class SellEntrustHelper {

	/** The most shares one order may carry. */
	public static final long MAX_ENTRUST_AMOUNT = 1000000;

	/** Gets the result of execute(). */
	public interface ResultListener {
		/** entrustNos the numbers of the orders sent (comma separated); errorInfo null on success. */
		void onEntrustResult(String entrustNos, String errorInfo);
	}

	protected final Context context;
	protected final SellEntrustActivity activity;
	/** The sellable amount last loaded; null until then. */
	protected String enableAmount;
	protected String entrustAmount;
	protected String promiseNo;
	protected String entrustProp;
	protected String exchangeType;
	protected String stockCode;
	protected String price;
	protected String stockAccount;

	public SellEntrustHelper(Context context, SellEntrustActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	public void setEnableAmount(String enableAmount) {
		this.enableAmount = enableAmount;
	}

	public void setEntrustAmount(String entrustAmount) {
		this.entrustAmount = entrustAmount;
	}

	public void setPromiseNo(String promiseNo) {
		this.promiseNo = promiseNo;
	}

	public void setEntrustParams(String entrustProp, String exchangeType, String stockCode, String amount, String price,
			String stockAccount) {
		this.entrustProp = entrustProp;
		this.exchangeType = exchangeType;
		this.stockCode = stockCode;
		this.entrustAmount = amount;
		this.price = price;
		this.stockAccount = stockAccount;
	}

	/** Asks the sellable amount of the code on handler (answer 300). */
	public void requestEnableAmount(Handler handler, TradeNormalEntrustView view, String code, String account,
			String exchange, String viewProp, String prop) {
		SellablePacket packet = new SellablePacket();
		packet.setInfoByParam("exchange_type", exchange);
		packet.setInfoByParam("stock_account", account);
		packet.setInfoByParam("stock_code", code);
		TradeRequestSender.send(packet, handler, true);
	}

	/** The amount goes out as more than one order. */
	public boolean isMultiEntrust() {
		try {
			return Long.parseLong(entrustAmount) > MAX_ENTRUST_AMOUNT;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** The packet of one order of the amount. */
	protected abstract TablePacket buildEntrust(String amount);

	/** Sends the order(s); the listener gets the result once every answer is in. */
	public void execute(ResultListener listener) {
		long left = Long.parseLong(entrustAmount);
		int count = (int) ((left + MAX_ENTRUST_AMOUNT - 1) / MAX_ENTRUST_AMOUNT);
		Handler handler = new MultiEntrustHandler(count, listener);
		for (; left > 0; left -= MAX_ENTRUST_AMOUNT) {
			TradeRequestSender.send(buildEntrust(String.valueOf(Math.min(left, MAX_ENTRUST_AMOUNT))), handler);
		}
	}
}
