package com.wellebex.winner.network;

import java.util.List;

import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoIndexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoUserVerifyPacket;
import com.wellebex.armo.sdk.common.busi.message.MsgContentQuery;
import com.wellebex.armo.sdk.common.busi.message.MsgListQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.net.Transport;
import com.wellebex.winner.account.TradeAccount;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.quote.QuoteRegistry;

/**
 * Builds the SDK request packets and sends them; each answer reaches the given handler as a
 * Message whose obj is the answer's INetworkEvent. The send calls return the request's event id.
 */
public final class TradeRequestSender {

	private TradeRequestSender() {
	}

	/**
	 * Asks for these fields of each code (answer 1039, QuoteFieldsPacket). extra is null at every
	 * call site.
	 */
	public static int requestQuoteFields(List<CodeInfo> codeInfos, byte[] fieldIds, Object extra, Handler handler) {
		QuoteFieldsPacket packet = new QuoteFieldsPacket();
		for (byte fieldId : fieldIds) {
			packet.addField(fieldId);
		}
		for (CodeInfo codeInfo : codeInfos) {
			packet.addCodeInfo(codeInfo);
		}
		return Transport.send(packet, handler);
	}

	/**
	 * Asks for these fields and the intraday trend of each code (answer 36862, QuoteComboPacket
	 * with a QuoteFieldsPacket and a QuoteTrendPacket per code). extra is null at every call site.
	 */
	public static int requestQuotes(List<CodeInfo> codeInfos, byte[] fieldIds, Object extra, Handler handler) {
		QuoteComboPacket combo = new QuoteComboPacket();
		for (CodeInfo codeInfo : codeInfos) {
			QuoteFieldsPacket fields = new QuoteFieldsPacket();
			for (byte fieldId : fieldIds) {
				fields.addField(fieldId);
			}
			fields.addCodeInfo(codeInfo);
			combo.addReqPacket(fields);
			QuoteTrendPacket trend = new QuoteTrendPacket();
			trend.setReqCodeInfo(codeInfo);
			combo.addReqPacket(trend);
		}
		return Transport.send(combo, handler);
	}

	/**
	 * The quote of one stock's screen: these fields, the real-time data and the intraday trend of
	 * the code (answer 36862, QuoteComboPacket with a QuoteFieldsPacket, a QuoteRealTimePacket and
	 * a QuoteTrendPacket). extra is null at every call site.
	 */
	public static int sendFieldsRequest(CodeInfo codeInfo, List<Byte> fieldIds, Object extra, Handler handler) {
		QuoteComboPacket combo = new QuoteComboPacket();
		QuoteFieldsPacket fields = new QuoteFieldsPacket();
		for (Byte fieldId : fieldIds) {
			fields.addField(fieldId.byteValue());
		}
		fields.addCodeInfo(codeInfo);
		combo.addReqPacket(fields);
		QuoteRealTimePacket realTime = new QuoteRealTimePacket();
		realTime.setReqCodeInfo(codeInfo);
		combo.addReqPacket(realTime);
		QuoteTrendPacket trend = new QuoteTrendPacket();
		trend.setReqCodeInfo(codeInfo);
		combo.addReqPacket(trend);
		return Transport.send(combo, handler);
	}

	/**
	 * Asks now for the real-time data of every code that QuoteRegistry's listeners follow (answer
	 * 101, QuoteRtdAutoPacket), as the next push would bring it.
	 */
	public static int requestRealtimeData(Handler handler) {
		QuoteRtdAutoPacket packet = new QuoteRtdAutoPacket();
		for (CodeInfo codeInfo : QuoteRegistry.getCodeInfos()) {
			packet.addCodeInfo(codeInfo);
		}
		return Transport.send(packet, handler);
	}

	/**
	 * The tick list of one stock (answer 36862, QuoteComboPacket): a QuoteFieldsPacket with the
	 * name, previous close and lot size, a QuoteRealTimePacket, and count ticks of page (1 = the
	 * newest) after skipping offset ticks back from the newest, as a QuoteLimitTickPacket (1539,
	 * with seconds) when queryType is 1539, else a QuoteCurrDayTickQueryPacket (1554). extra is
	 * null at every call site.
	 */
	public static int requestTickData(CodeInfo codeInfo, int queryType, int page, Object extra, Handler handler,
			short count, short offset) {
		QuoteComboPacket combo = new QuoteComboPacket();
		QuoteFieldsPacket fields = new QuoteFieldsPacket();
		fields.addField((byte) 1);
		fields.addField((byte) 2);
		fields.addField((byte) 72);
		fields.addCodeInfo(codeInfo);
		combo.addReqPacket(fields);
		QuoteRealTimePacket realTime = new QuoteRealTimePacket();
		realTime.setReqCodeInfo(codeInfo);
		combo.addReqPacket(realTime);
		com.wellebex.armo.sdk.common.busi.quote.QuoteStockTickPacket ticks =
				queryType == com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket.FUNCTION_ID
						? new com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket()
						: new com.wellebex.armo.sdk.common.busi.quote.QuoteCurrDayTickQueryPacket();
		ticks.setReqCodeInfo(codeInfo);
		ticks.setReqPage(page);
		ticks.setReqCount(count);
		ticks.setReqOffset(offset);
		combo.addReqPacket(ticks);
		return Transport.send(combo, handler);
	}

	/**
	 * Asks for the items of an info service after a serial number ("0": all), newest first
	 * (answer 20526, InfoGetSerialNoPacket). With intervalSec above 0 it asks again every
	 * intervalSec seconds for the items after the newest one received (the marquee refresh), so
	 * later answers hold only new items.
	 */
	public static int requestSerialNos(String serviceNo, String serialNo, int intervalSec, Handler handler) {
		if (intervalSec > 0) {
			return new SerialNoRefresher(serviceNo, serialNo, intervalSec, handler).send();
		}
		InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket();
		packet.setServiceNo(serviceNo);
		packet.setSerialNo(serialNo);
		return Transport.send(packet, handler);
	}

	/**
	 * Asks for the announcements of a service (null: every service) after a serial number. The
	 * home screens send it once with no handler, so no one reads the answer.
	 */
	public static void requestAnnouncement(String serviceNo, String serialNo) {
		requestSerialNos(serviceNo, serialNo, 0, null);
	}

	/** Asks for the index info of an info type, newest first (answer 730011, InfoIndexQuery). */
	public static int requestIndexInfo(String infoType, Handler handler) {
		InfoIndexQuery packet = new InfoIndexQuery();
		packet.setInfoType(infoType);
		return Transport.send(packet, handler);
	}

	/**
	 * Asks whether the signed-in trade user may read an info type (answer 710106,
	 * InfoUserVerifyPacket, lock flag "1" = yes); with nobody signed in the user id is empty.
	 */
	public static int requestInfoPermission(String infoType, Handler handler) {
		TradeAccount account = WinnerApplication.getInstance().getTradeManager().getCurrentAccount();
		InfoUserVerifyPacket packet = new InfoUserVerifyPacket();
		packet.setUserId(account == null ? "" : account.getUserId());
		packet.setInfoType(infoType);
		return Transport.send(packet, handler);
	}

	/**
	 * Asks for one page (1-based) of count messages, newest first, with the total count (answer
	 * 730003, MsgListQuery).
	 */
	public static int requestMessageList(String clientId, int page, int count, Handler handler) {
		MsgListQuery packet = new MsgListQuery();
		packet.setClientId(clientId);
		packet.setPageNo(page);
		packet.setPageCount(count);
		return Transport.send(packet, handler);
	}

	/** Asks for the content of a message of the list (answer 731004, MsgContentQuery). */
	public static int requestMessageContent(String msgId, Handler handler) {
		MsgContentQuery packet = new MsgContentQuery();
		packet.setMsgId(msgId);
		return Transport.send(packet, handler);
	}

	/**
	 * Uploads the watchlist's codes ("code-codeType", joined by commas) over the user's copy on the
	 * server (direction -1), or asks for that copy (1; answer 730100 with "codes").
	 */
	public static int requestMyStockSync(String userId, int direction, String codes, Handler handler) {
		com.wellebex.armo.sdk.common.busi.TablePacket packet =
				new com.wellebex.armo.sdk.common.busi.TablePacket(730100);
		packet.setInfoByParam("user_id", userId);
		packet.setInfoByParam("direction", String.valueOf(direction));
		packet.setInfoByParam("codes", codes);
		return Transport.send(packet, handler);
	}

	/** Asks for the info items that name a stock of these codes (answer 730101, rows as in 20526). */
	public static int requestMyStockInfo(String codes, Handler handler) {
		com.wellebex.armo.sdk.common.busi.TablePacket packet =
				new com.wellebex.armo.sdk.common.busi.TablePacket(730101);
		packet.setInfoByParam("codes", codes);
		return Transport.send(packet, handler);
	}

	/**
	 * Sends a trade request (a TradeQuery or any trade packet) on the trade session; the answer
	 * has the request's function id. query is true for a query and false for an order or other
	 * request that changes the account; the stand-in transport sends both alike.
	 */
	public static int send(TablePacket packet, Handler handler, boolean query) {
		return Transport.send(packet, handler);
	}

	/** Sends an order or other request that changes the account. */
	public static int send(TablePacket packet, Handler handler) {
		return send(packet, handler, false);
	}

	/**
	 * Asks for the money an entrust screen starts from (answer 405: a row per money type with
	 * enable_balance, current_balance, frozen_balance, market_value, asset_balance), of the margin
	 * sub-system for a margin account. moneyType null or "" asks for all.
	 */
	public static int queryEntrustData(Handler handler, String moneyType, boolean margin) {
		TradeQuery query = new TradeQuery(margin ? 112 : 103, 405);
		query.setInfoByParam("money_type", moneyType == null ? "" : moneyType);
		return send(query, handler, true);
	}

	/**
	 * Asks for the day's orders that can still be cancelled (answer 401; 13005 in bank trade,
	 * 1504 in money trade, as STWithdrawActivity expects).
	 */
	public static int requestWithdrawList(Handler handler) {
		int functionId = 401;
		if (WinnerApplication.getInstance().getConfig().isBankTrade()) {
			functionId = 13005;
		} else if (WinnerApplication.getInstance().getConfig().isMoneyTrade()) {
			functionId = 1504;
		}
		TradeQuery query = new TradeQuery(103, functionId);
		query.setInfoByParam("action_in", "1");
		return send(query, handler, true);
	}

	/** The answer's error number: "" or "0" when the request succeeded. */
	public static String getErrorNo(TablePacket packet) {
		return packet.getErrorNo();
	}
}
