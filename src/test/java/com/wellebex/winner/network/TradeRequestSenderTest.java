package com.wellebex.winner.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.server.BrokerServer;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.TestSupport;
import com.wellebex.winner.application.hsactivity.home.components.HomeIndexComponent;
import com.wellebex.winner.util.AppUtil;

/** The combo answer (36862) to requestQuotes: the fields and the trend of each code asked. */
@RunWith(RobolectricTestRunner.class)
public class TradeRequestSenderTest {

	@Test
	public void quotesForTwoCodesHoldFieldsAndTrendOfEach() {
		final List<INetworkEvent> answers = new ArrayList<INetworkEvent>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answers.add((INetworkEvent) msg.obj);
			}
		};
		List<String> codes = Arrays.asList("1A0001-4352", "600519-4353");
		List<CodeInfo> codeInfos = new ArrayList<CodeInfo>();
		for (String code : codes) {
			codeInfos.add(AppUtil.parseCodeInfo(code));
		}
		TradeRequestSender.requestQuotes(codeInfos, HomeIndexComponent.requestParams, null, handler);
		AppRunner.idle();
		assertEquals(1, answers.size());
		assertEquals(36862, answers.get(0).getFunctionId());
		QuoteComboPacket combo = new QuoteComboPacket(answers.get(0).getMessageBody());
		assertEquals(4, combo.getAnsSize());
		int clock = BrokerServer.getInstance().getMarket().getClock();
		for (int i = 0; i < codes.size(); i++) {
			QuotePacket fields = QuoteReponsePacketFactory.getQuotePacket(combo.getAnsPacket(2 * i));
			QuotePacket trend = QuoteReponsePacketFactory.getQuotePacket(combo.getAnsPacket(2 * i + 1));
			assertTrue(((QuoteFieldsPacket) fields).setAnsCodeInfo(codeInfos.get(i)));
			assertEquals(TestSupport.security(codes.get(i)).name, ((QuoteFieldsPacket) fields).getStockName());
			assertEquals(TestSupport.security(codes.get(i)).preClose(), ((QuoteFieldsPacket) fields).getPreClosePrice(), 0.001);
			assertEquals(TestSupport.price(codes.get(i)), ((QuoteFieldsPacket) fields).getNewPrice(), 0.001);
			assertEquals(codeInfos.get(i).getCode(), ((QuoteTrendPacket) trend).getAnsInfo().getCode());
			assertEquals(TestSupport.price(codes.get(i)), ((QuoteTrendPacket) trend).getNewPrice(), 0.001);
			assertEquals(clock + 1, ((QuoteTrendPacket) trend).getDataSize());
		}
	}
}
