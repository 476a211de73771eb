package com.wellebex.winner.trade.spine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.cultural.OTCDealToEntrust;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.server.BrokerServer;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.network.TradeRequestSender;

/**
 * The stand-in server's trading rules, through the app's TradeRequestSender and packets: a buy
 * holds cash and its cancel releases it; a sell beyond the position is refused; a filled order
 * cannot be cancelled. 600000 trades at 7.20 at the market's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingRulesTest {

	private INetworkEvent answer;
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			answer = (INetworkEvent) msg.obj;
		}
	};

	@Before
	public void freshServer() {
		BrokerServer.reset();
	}

	@Test
	public void buyHoldsCashAndCancelReleasesIt() {
		double before = enableBalance();
		OTCDealToEntrust buy = new OTCDealToEntrust();
		buy.setStockCode("600000");
		buy.setStockAccount("A138000001");
		buy.setEntrustAmount("1000");
		buy.setEntrustPrice("7.00");
		buy.setEntrustProp("PB1");
		String entrustNo = new OTCDealToEntrust(send(buy).getMessageBody()).getEntrustNo();
		assertEquals(before - 7000, enableBalance(), 0.001);

		TradeRequestSender.requestWithdrawList(handler);
		AppRunner.idle();
		TradeQuery list = new TradeQuery(answer.getMessageBody());
		assertEquals(entrustNo, list.getInfoByParam("entrust_no"));
		assertEquals("已报", list.getInfoByParam("status_name"));

		assertEquals("0", TradeRequestSender.getErrorNo(new EntrustWithDrawPacket(send(cancel(entrustNo)).getMessageBody())));
		assertEquals(before, enableBalance(), 0.001);
	}

	@Test
	public void sellBeyondThePositionIsRefused() {
		SellablePacket sellable = new SellablePacket();
		sellable.setInfoByParam("exchange_type", "1");
		sellable.setInfoByParam("stock_code", "600000");
		assertEquals("5000", new SellablePacket(send(sellable).getMessageBody()).getInfoByParam("enable_amount"));

		INetworkEvent refused = send(order("2", "6000", "7.20"));
		assertNotEquals(0, refused.getReturnCode());
		assertEquals("可卖数量不足", refused.getErrorInfo());
	}

	@Test
	public void filledOrderCannotBeCancelled() {
		String entrustNo = new EntrustConfirmPacket(send(order("1", "100", "7.30")).getMessageBody()).getEntrustNo();
		INetworkEvent refused = send(cancel(entrustNo));
		assertEquals("委托已全部成交，不能撤单", new EntrustWithDrawPacket(refused.getMessageBody()).getErrorInfo());
		assertNotEquals("0", TradeRequestSender.getErrorNo(new EntrustWithDrawPacket(refused.getMessageBody())));
	}

	private static EntrustConfirmPacket order(String bs, String amount, String price) {
		EntrustConfirmPacket p = new EntrustConfirmPacket();
		p.setExchangeType("1");
		p.setStockAccount("A138000001");
		p.setStockCode("600000");
		p.setEntrustAmount(amount);
		p.setEntrustPrice(price);
		p.setEntrustBs(bs);
		p.setEntrustProp("0");
		return p;
	}

	private static EntrustWithDrawPacket cancel(String entrustNo) {
		EntrustWithDrawPacket p = new EntrustWithDrawPacket();
		p.setInfoByParam("entrust_no", entrustNo);
		return p;
	}

	private double enableBalance() {
		TradeRequestSender.queryEntrustData(handler, "", false);
		AppRunner.idle();
		return Double.parseDouble(new TradeQuery(answer.getMessageBody()).getInfoByParam("enable_balance"));
	}

	private INetworkEvent send(TablePacket packet) {
		answer = null;
		TradeRequestSender.send(packet, handler);
		AppRunner.idle();
		return answer;
	}
}
