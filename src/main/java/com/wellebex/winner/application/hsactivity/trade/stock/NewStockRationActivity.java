/*
 * Places a new-share placement order on top of the stock buy screen. queryCanBuyCount picks the
 * account from the session or from the entrust view according to config, settles the price and
 * sends an OTCGainCanBuyCount to entrustHandler. buildOtcEntrust fills an EntrustConfirmPacket
 * with the same entrust prop, and queryTodayEntrust lists today's placement orders.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.otc.OTCGainCanBuyCount;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.common.constants.TradeConstants;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

/**
 * 配售新股
 * 
 */
public class NewStockRationActivity extends StockBuyActivity {

	@Override
	protected void queryCanBuyCount(String entrustPrice) {
		// 如果股东代码为空，则返回
		String stockAccount = entrustView.getStockAccount();
		// With useSessionStockAccount the session's account for the view's exchange type is used
		// without an empty check; otherwise an empty view account shows a toast and stops the
		// query.
		if (WinnerApplication.getInstance().getConfig().useSessionStockAccount()) {
			stockAccount = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getStockAccount(entrustView.getExchangeType(), 0);
		} else {
			stockAccount = entrustView.getStockAccount();
			if (stockAccount == null || stockAccount.length() <= 0) {
				showToast("股东代码不存在!");
				return;
			}
		}

		// 末尾标志位
		String endFlag = entrustView.getEntrustProp();
		// 有非默认标志时按价格"1"查询，否则需要有效的委托价格
		if (!AppUtil.isEmpty(endFlag) && !TradeConstants.DEFAULT_FLAG.equals(endFlag)) {
			entrustPrice = "1";
		} else {
			// On the default-flag path the query is dropped silently for an empty or non-numeric
			// price.
			if (AppUtil.isEmpty(entrustPrice) || !AppUtil.isNumeric(entrustPrice)) {
				return;
			}
		}

		final OTCGainCanBuyCount packet = new OTCGainCanBuyCount();
		packet.setStockAccount(stockAccount);
		// The exchange type here is fixed, while buildOtcEntrust takes it from entrustView.
		packet.setExchangeType("O1");
		packet.setStockCode(entrustView.getStockCode());
		packet.setEntrustPrice(entrustPrice);
		// Keep this entrust prop in step with the one set in buildOtcEntrust.
		packet.setEntrustProp("7B0");

		TradeRequestSender.send(packet, entrustHandler);
	}

	// 标题
	@Override
	public CharSequence getCustomeTitle() {
		return "新股配售";
	}

	// 查询今日委托
	@Override
	protected void queryTodayEntrust() {
		NewStockEntrustQueryPacket pac = new NewStockEntrustQueryPacket();
		pac.setExchangeType("O1");
		// An empty stock code is sent rather than the current one.
		pac.setStockCode("");

		TradeRequestSender.send(pac, entrustHandler, true);
	}

	// 下单组包
	@Override
	public void buildOtcEntrust() {
		EntrustConfirmPacket packet = new EntrustConfirmPacket();
		packet.setExchangeType(entrustView.getExchangeType());
		packet.setStockCode(entrustView.getStockCode());
		packet.setEntrustAmount(entrustView.getAmount());
		packet.setEntrustPrice(entrustView.getPrice());
		packet.setEntrustProp("7B0");
		// With useSessionStockAccount the order takes the session's account, as queryCanBuyCount does.
		packet.setStockAccount(WinnerApplication.getInstance().getConfig().useSessionStockAccount()
				? WinnerApplication.getInstance().getTradeManager().getCurrentSession().getStockAccount(entrustView.getExchangeType(), 0)
				: entrustView.getStockAccount());
		// The risk-match flag is attached only when this function switch is enabled in config.
		if (WinnerApplication.getInstance().getConfig().isFunctionEnabled("1-21-4-27")) {
			packet.setEligRiskmatchFlag(eligRiskMatchFlag);
		}
		// needConfirm marks the packet with confirm flag "1".
		if (needConfirm) {
			packet.setConfirmFlag("1");
		}
		// This only stores the packet; submitEntrust confirms and sends it.
		requestPacket = packet;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.trade_stock_buynewstock_activity);
	}

}
