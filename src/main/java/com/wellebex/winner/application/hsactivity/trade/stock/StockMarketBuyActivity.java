/*
 * Market-order buy screen. Picking a stock prepares the market order types and queries the
 * available amount. submitEntrust builds a margin or normal confirm packet with a fixed price and
 * the property chosen in the market view, then passes it to confirmEntrust. getEntrustNo reads the
 * answer with the same packet class the current trade type sends.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

public class StockMarketBuyActivity extends BuyEntrustActivity {
	@Override
	public CharSequence getCustomeTitle() {
		return "市价买入";
	}

	@Override
	protected String getEntrustNo(INetworkEvent event) {
		// Margin trade reads the answer as MarginEntrustConfirmPacket and anything else as
		// EntrustConfirmPacket, matching what submitEntrust sent.
		String value;
		if(WinnerApplication.getInstance().getTradeManager().isMarginTrade()) {
			MarginEntrustConfirmPacket entrustConfirm = new MarginEntrustConfirmPacket(event.getMessageBody());
			value = entrustConfirm.getEntrustNo();
		}else {
			EntrustConfirmPacket entrustConfirm = new EntrustConfirmPacket(event.getMessageBody());
			value = entrustConfirm.getEntrustNo();
		}
		return value;
	}

	@Override
	protected void submitEntrust() {
		if (!validateInput()) {
			return;
		}

		TradePacket request = null;
		// Recomputed on each submit: it is true only when 1-27 is enabled and the exchange code is
		// "Z" or "S".
		boolean needConfirm=false;
		if (WinnerApplication.getInstance().getConfig().isFunctionEnabled("1-27") &&
				("Z".equals(exchangeCode)||"S".equals(exchangeCode))
				) {
			needConfirm = true;
		}

		if(WinnerApplication.getInstance().getTradeManager().isMarginTrade()) {
			MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket();
			packet.setExchangeType(entrustView.getExchangeType());
			packet.setStockCode(entrustView.getStockCode());
			packet.setEntrustAmount(entrustView.getAmount());
			// The price is sent as the constant "1" because this screen asks for no price
			// (needPrice is false in onWellebexCreate).
			packet.setEntrustPrice("1");
			packet.setEntrustBs("1");
			// entrustView must be a TradeMarketEntrustView; it supplies the market order property.
			packet.setEntrustProp(((TradeMarketEntrustView) entrustView).getEntrustProp());
			packet.setStockAccount(entrustView.getStockAccount());
			if(needConfirm)packet.setConfirmFlag("1");
			request = packet;
		}else {
			EntrustConfirmPacket packet = new EntrustConfirmPacket();
			packet.setExchangeType(entrustView.getExchangeType());
			packet.setStockCode(entrustView.getStockCode());
			packet.setEntrustAmount(entrustView.getAmount());
			packet.setEntrustPrice("1");
			packet.setEntrustBs("1");
			packet.setEntrustProp(((TradeMarketEntrustView) entrustView).getEntrustProp());
			packet.setStockAccount(entrustView.getStockAccount());

			// The risk-match flag is added only on the normal path and only when 1-21-4-27 is
			// enabled.
			if(WinnerApplication.getInstance().getConfig().isFunctionEnabled("1-21-4-27")) {
				packet.setEligRiskmatchFlag(this.eligRiskMatchFlag);
			}

			// The confirm flag is left unset unless needConfirm is true.
			if(needConfirm)packet.setConfirmFlag("1");
			request = packet;
		}

		confirmEntrust(request);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_marketbuy_activity);
		super.onWellebexCreate(savedInstanceState);
		setEntrustTitle(0, "市价买入");
		// needPrice is set after the base setup runs.
		needPrice = false;

		// 设置商品界面特殊显示名字
		if (WinnerApplication.getInstance().getConfig().isCommodityTrade() || WinnerApplication.getInstance().getConfig().isCommodityExchange()) {
			//商品代码
			entrustView.setCodeLabel("商品代码");
			//商品名称
			entrustView.setNameLabel("商品名称");
		}
	}

	@Override
	protected void onStockChanged(StockInfo2 stock) {
		super.onStockChanged(stock);
		// Market order types depend on the exchange of the selected stock, so they are prepared
		// again on each stock change before the available amount is queried with "1".
		AppUtil.prepareMarketEntrust(entrustView.getExchangeType(), this, false);
		queryEnableAmount("1");
	}

	@Override
	protected void requestInitData() {
		// A null stock code is passed here, while the limit buy screen passes "".
		TradeRequestSender.queryEntrustData(entrustHandler, null, WinnerApplication.getInstance().getTradeManager().isMarginTrade());
	}

}
