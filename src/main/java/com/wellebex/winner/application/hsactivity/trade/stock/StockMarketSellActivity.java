/*
 * Market-order sell screen driven by a SellEntrustHelper. Available-amount answers are copied into
 * the helper, and a reset clears it. submitEntrust validates, gives the helper the amount, and
 * calls confirmEntrust with no packet. sendEntrust then ignores its argument and has the helper
 * send the order from the view's values, reporting to MarketSellResultListener. Answers with
 * function id 300 are read here as sellable amounts; all others go to the base class.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.base.helper.SellEntrustHelper;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

public class StockMarketSellActivity extends SellEntrustActivity {

	/**
	 * Built when the field is initialised and shared by every method below. It holds the available
	 * amount, the entrust amount and the send parameters between calls.
	 */
	SellEntrustHelper helper = new MarketSellHelper(this, this);

	@Override
	protected boolean handleEvent(INetworkEvent event) {
		// 可卖数量查询应答
		if (300 == event.getFunctionId()) {
			onSellableLoaded(new SellablePacket(event.getMessageBody()));
			return true;
		}
		else
		{
			super.handleEvent(event);
		}

		return false;
	}

	@Override
	protected void onStockChanged(StockInfo2 stock) {
		super.onStockChanged(stock);
		AppUtil.prepareMarketEntrust(entrustView.getExchangeType(), this, false);
		queryEnableAmount("1");
	}

	@Override
	protected void resetInput(boolean purchase) {
		super.resetInput(purchase);
		// Clears the helper's available amount so a value from the previous stock is not kept
		// after a reset.
		helper.setEnableAmount(null);
	}

	@Override
	protected void onAmountLoaded(final String type, final String market, final String value) {
		super.onAmountLoaded(type, market, value);
		// Keeps the helper's available amount equal to the value the base class just loaded.
		helper.setEnableAmount(value);
	}

	@Override
	protected void queryEnableAmount(String entrustProperty) {
		// entrustView is cast to TradeNormalEntrustView here and to TradeMarketEntrustView in
		// sendEntrust, so the layout's view must be castable to both.
		helper.requestEnableAmount(entrustHandler, (TradeNormalEntrustView) entrustView, entrustView.getStockCode(), entrustView.getStockAccount(), entrustView.getExchangeType(), entrustView.getEntrustProp(), entrustProperty);
	}

	@Override
	protected void sendEntrust(TablePacket tablePacket) {
		showProgressDialog();
		// The property comes from the market view, so the helper sends the market order type the
		// user picked.
		String property = ((TradeMarketEntrustView) entrustView).getEntrustProp();

		helper.setEntrustParams(property, entrustView.getExchangeType(), entrustView.getStockCode(), entrustView.getAmount(), entrustView.getPrice(), entrustView.getStockAccount());
		// The passed tablePacket is not used; the helper sends its own request and reports to
		// MarketSellResultListener.
		helper.execute(new MarketSellResultListener(this));
	}

	@Override
	protected String getEntrustNo(INetworkEvent event) {
		String value;
		if(WinnerApplication.getInstance().getTradeManager().isMarginTrade()) {
			EntrustConfirmPacket entrustConfirm = new EntrustConfirmPacket(event.getMessageBody());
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

		// The helper receives the amount before the confirm step. null is passed because the
		// request is built by the helper in sendEntrust, not from a packet.
		helper.setEntrustAmount(entrustView.getAmount());
		confirmEntrust(null);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_marketbuy_activity);
		super.onWellebexCreate(savedInstanceState);
		// "2" marks the sell side.
		setEntrustBs("2");
		setEntrustTitle(1, "市价卖出");
		entrustView.setAmountLabel("可卖");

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
	public CharSequence getCustomeTitle() {
		return "市价卖出";
	}

	@Override
	protected void requestInitData() {
		TradeRequestSender.queryEntrustData(entrustHandler, null, WinnerApplication.getInstance().getTradeManager().isMarginTrade());
	}

	@Override
	protected String getConfirmMessage() {
		String msg = super.getConfirmMessage();
		// When the helper reports a multi-entrust, a line from trade_more_entrust is appended to
		// the confirm text.
		if (helper.isMultiEntrust()) {
			return msg + "\r\n" + getString(R.string.trade_more_entrust);
		} else {
			return msg;
		}
	}

}
