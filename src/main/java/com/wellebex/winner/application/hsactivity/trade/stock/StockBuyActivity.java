/*
 * Limit-price buy screen. submitEntrust validates the input, works out the confirm flag, and
 * builds either a margin confirm packet or an OTC packet into requestPacket. It then hands
 * requestPacket to confirmEntrust. The order number is read from the answer as an
 * OTCDealToEntrust. getPriceTip warns when the typed price is outside the daily limit band.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.cultural.OTCDealToEntrust;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.network.TradeRequestSender;

public class StockBuyActivity extends BuyEntrustActivity {

	/**
	 * Written by submitEntrust on the margin path or by buildOtcEntrust, then read by
	 * confirmEntrust; each submit overwrites it.
	 */
	TablePacket requestPacket = null;
	/**
	 * Set afresh by each submit: true for a Z or S submit with 1-27 enabled.
	 */
	boolean needConfirm = false;

	@Override
	public CharSequence getCustomeTitle() {
		return "委托买入";
	}


	@Override
	protected String getEntrustNo(INetworkEvent event) {
		OTCDealToEntrust entrust = new OTCDealToEntrust(event.getMessageBody());

		return entrust.getEntrustNo();

	}

	@Override
	protected boolean handleEvent(INetworkEvent event) {
		// The base result is discarded, and this method always returns false.
		super.handleEvent(event);
		return false;
	}

	@Override
	protected void submitEntrust() {
		if (!validateInput()) {
			return;
		}

		needConfirm = false;
		// The confirm flag is used only when function 1-27 is enabled and the exchange code is "Z"
		// or "S".
		if (WinnerApplication.getInstance().getConfig().isFunctionEnabled("1-27")
				&& ("Z".equals(exchangeCode) || "S".equals(exchangeCode))) {
			needConfirm = true;
		}
		if (WinnerApplication.getInstance().getTradeManager().isMarginTrade()) {
			MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket();
			packet.setExchangeType(entrustView.getExchangeType());
			packet.setStockCode(entrustView.getStockCode());
			packet.setEntrustAmount(entrustView.getAmount());
			packet.setEntrustPrice(entrustView.getPrice());
			// "1" marks the buy side here, while the sell screens pass "2".
			packet.setEntrustBs("1");
			packet.setEntrustProp("0");
			packet.setStockAccount(entrustView.getStockAccount());
			if (needConfirm) {
				packet.setConfirmFlag("1");
			}
			requestPacket = packet;
		} else {
			// The OTC packet built there does not read needConfirm, so the confirm flag only
			// reaches margin orders.
			buildOtcEntrust();
		}
		confirmEntrust(requestPacket);
	}

	/**
	 * 普通买入请求包
	 */
	public void buildOtcEntrust() {
		OTCDealToEntrust entrust = new OTCDealToEntrust();
		entrust.setStockCode(entrustView.getStockCode());
		entrust.setEntrustAmount(entrustView.getAmount());
		entrust.setEntrustPrice(entrustView.getPrice());
		entrust.setEntrustProp("PB1");
		// entrustView must be a TradeNormalEntrustView, otherwise this cast throws; the promise
		// number is converted with toString.
		entrust.setInvPromiseNo(((TradeNormalEntrustView) entrustView).getPromiseNo().toString());
		entrust.setStockAccount(entrustView.getStockAccount());
		// The version and branch number are constants and are the same on every submit.
		entrust.setInfoByParam("version", "1");
		entrust.setBranchNo("00001");
		requestPacket = entrust;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout is set through an overridable method before the base setup runs, so a
		// subclass can supply a different layout.
		setLayout();
		super.onWellebexCreate(savedInstanceState);

		// 设置商品界面特殊显示名字
		if (WinnerApplication.getInstance().getConfig().isCommodityTrade() || WinnerApplication.getInstance().getConfig().isCommodityExchange()) {
			//商品代码
			entrustView.setCodeLabel("商品代码");
			//商品名称
			entrustView.setNameLabel("商品名称");
		}
	}

	protected void setLayout() {
		setContentView(R.layout.trade_stock_buystock_activity);
	}

	@Override
	protected void requestInitData() {
		TradeRequestSender.queryEntrustData(entrustHandler, "", WinnerApplication.getInstance().getTradeManager().isMarginTrade());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected String getPriceTip(String s) {
		String tip = "";
		// No tip is given when the limits are missing or either limit is zero.
		if (priceLimit == null || priceLimit.getUpperLimit() == 0.0f || priceLimit.getLowerLimit() == 0.0f) {
			return tip;
		}
		// Float.valueOf throws on text that is not a number. For example, with an upper limit of
		// 10.50, a price of 10.60 gives the above-limit tip.
		float price = Float.valueOf(s);
		// 委托价格高于涨停价或者低于跌停价时给予提示
		if (price > priceLimit.getUpperLimit()) {
			tip = "委托价格高于涨停价，交易可能不会成功";
		} else if (price < priceLimit.getLowerLimit()) {
			tip = "委托价格低于跌停价，交易可能不会成功";
		}
		return tip;
	}

}
