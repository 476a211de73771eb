/*
 * Limit-price sell screen. submitEntrust validates and builds a margin confirm packet or an OTC
 * packet into entrustPacket. It tells the helper the amount and passes the packet to
 * confirmEntrust. sendEntrust lets the base class send a margin packet; any other packet is not
 * sent, and the helper sends the order instead from the view's values with property PS1 and the
 * promise number. Available-amount loading, resets and the confirm text work as on the market sell
 * screen.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.cultural.OTCDealToEntrust;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.base.helper.SellEntrustHelper;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.network.TradeRequestSender;

public class StockSellActivity extends SellEntrustActivity {

	/**
	 * Holds the available amount, entrust amount, promise number and send parameters between the
	 * calls below.
	 */
	SellEntrustHelper helper = new SellHelper(this, this);

	@Override
	protected void onAmountLoaded(final String type, final String market, final String value) {
		super.onAmountLoaded(type, market, value);
		// Copies each loaded available amount into the helper.
		helper.setEnableAmount(value);
	}

	@Override
	protected void resetInput(boolean purchase) {
		super.resetInput(purchase);
		// Clears the helper's available amount on each input reset.
		helper.setEnableAmount(null);
	}

	@Override
	protected void queryEnableAmount(String entrustProperty) {
		helper.requestEnableAmount(entrustHandler, (TradeNormalEntrustView) entrustView, entrustView.getStockCode(), entrustView.getStockAccount(), entrustView.getExchangeType(), entrustView.getEntrustProp(), entrustProperty);
	}

	@Override
	protected void sendEntrust(TablePacket packet) {
		// A margin account's sell goes out as the margin packet that submitEntrust built.
		if (packet instanceof MarginEntrustConfirmPacket) {
			super.sendEntrust(packet);
			return;
		}
		showProgressDialog();
		// The promise number is read again from the view at send time, not from the packet built
		// in submitEntrust.
		String promiseNo = ((TradeNormalEntrustView) entrustView).getPromiseNo().toString();
		helper.setPromiseNo(promiseNo);
		// The helper gets the same view values and the PS1 property that submitEntrust put in the
		// OTC packet.
		helper.setEntrustParams("PS1", entrustView.getExchangeType(), entrustView.getStockCode(), entrustView.getAmount(), entrustView.getPrice(), entrustView.getStockAccount());
		helper.execute(new SellResultListener(this));
	}

	@Override
	protected String getEntrustNo(INetworkEvent event) {
		// Margin and normal answers are both read as EntrustConfirmPacket.
		EntrustConfirmPacket entrust = new EntrustConfirmPacket(event.getMessageBody());
		return entrust.getEntrustNo();
	}

	@Override
	protected void submitEntrust() {
		if (!validateInput()) {
			return;
		}

		if(WinnerApplication.getInstance().getTradeManager().isMarginTrade()) {
			MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket();
			packet.setExchangeType(entrustView.getExchangeType());
			packet.setStockCode(entrustView.getStockCode());
			packet.setEntrustAmount(entrustView.getAmount());
			packet.setEntrustPrice(entrustView.getPrice());
			packet.setEntrustBs("2");
			// Margin orders use property "0", and the OTC path uses "PS1".
			packet.setEntrustProp("0");
			packet.setStockAccount(entrustView.getStockAccount());
			entrustPacket = packet;
		}else {
			OTCDealToEntrust entrust = new OTCDealToEntrust();
			entrust.setStockCode(entrustView.getStockCode());
			entrust.setEntrustAmount(entrustView.getAmount());
			entrust.setEntrustPrice(entrustView.getPrice());
			entrust.setEntrustProp("PS1");
			entrust.setInvPromiseNo(((TradeNormalEntrustView) entrustView).getPromiseNo().toString());
			entrust.setStockAccount(entrustView.getStockAccount());
			entrust.setInfoByParam("version", "1");
			entrust.setBranchNo("00001");
			entrustPacket = entrust;
		}
		// The helper is given the amount on both paths before the confirm step.
		helper.setEntrustAmount(entrustView.getAmount());
		confirmEntrust(entrustPacket);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_buystock_activity);
		super.onWellebexCreate(savedInstanceState);
		// "2" marks the sell side for the base class.
		setEntrustBs("2");
		// 设置商品界面特殊显示名字
		if (WinnerApplication.getInstance().getConfig().isCommodityTrade() || WinnerApplication.getInstance().getConfig().isCommodityExchange()) {
			//商品代码
			entrustView.setCodeLabel("商品代码");
			//商品名称
			entrustView.setNameLabel("商品名称");
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "委托卖出";
	}

	@Override
	protected void requestInitData() {
		TradeRequestSender.queryEntrustData(entrustHandler, null, WinnerApplication.getInstance().getTradeManager().isMarginTrade());
	}

	/**
	 * Holds the last packet built by submitEntrust; it stays null until one is built.
	 */
	TablePacket entrustPacket = null;

	@Override
	protected String getPriceTip(String s) {
		String tip = "";
		// No tip is given when the limits are missing or either limit is zero.
		if (priceLimit == null || priceLimit.getUpperLimit() == 0.0f || priceLimit.getLowerLimit() == 0.0f) {
			return tip;
		}
		// Float.valueOf throws on text that is not a number. For example, with a lower limit of
		// 8.00, a price of 7.90 gives the below-limit tip.
		float price = Float.valueOf(s);
		// 委托价格高于涨停价或者低于跌停价时给予提示
		if (price > priceLimit.getUpperLimit()) {
			tip = "委托价格高于涨停价，交易可能不会成功";
		} else if (price < priceLimit.getLowerLimit()) {
			tip = "委托价格低于跌停价，交易可能不会成功";
		}
		return tip;
	}

	@Override
	protected String getConfirmMessage() {
		String msg = super.getConfirmMessage();
		// A multi-entrust reported by the helper appends the trade_more_entrust line to the
		// confirm text.
		if (helper.isMultiEntrust()) {
			return msg + "\r\n" + getString(R.string.trade_more_entrust);
		} else {
			return msg;
		}
	}

}
