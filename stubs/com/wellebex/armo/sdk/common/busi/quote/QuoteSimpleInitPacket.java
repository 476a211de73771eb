package com.wellebex.armo.sdk.common.busi.quote;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.net.Transport;

/**
 * Stand-in for the SDK's init data (function 257): the markets and the security types with their
 * price unit, decimals and lot size. The answer holds "markets" [{"market"}] and "types"
 * [{"type","name","price_unit","decimals","hand"}]. getInstance fetches it from the server once.
 */
public class QuoteSimpleInitPacket extends QuotePacket {

	public static final int FUNCTION_ID = 257;

	public static final DecimalFormat DECIMALFORMAT_0 = new DecimalFormat("0");
	public static final DecimalFormat DECIMALFORMAT_2 = new DecimalFormat("0.00");
	public static final DecimalFormat DECIMALFORMAT_3 = new DecimalFormat("0.000");

	private static QuoteSimpleInitPacket instance;

	private final List<SimpleSecuMarketData> markets = new ArrayList<SimpleSecuMarketData>();
	private final List<SimpleSecuType> types = new ArrayList<SimpleSecuType>();

	public QuoteSimpleInitPacket() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleInitPacket(byte[] bytes) {
		super(bytes);
		JSONArray m = body.optJSONArray("markets");
		for (int i = 0; m != null && i < m.length(); i++) {
			SimpleSecuMarketData market = new SimpleSecuMarketData();
			market.secuCRC.marketType = m.optJSONObject(i).optInt("market");
			markets.add(market);
		}
		JSONArray t = body.optJSONArray("types");
		for (int i = 0; t != null && i < t.length(); i++) {
			JSONObject o = t.optJSONObject(i);
			SimpleSecuType type = new SimpleSecuType();
			type.stockType = o.optInt("type");
			type.typeName = o.optString("name");
			type.nameLength = type.typeName.length();
			type.priceUnit = o.optInt("price_unit", 1000);
			type.decimalPoint = o.optInt("decimals", 2);
			type.hand = o.optInt("hand", 100);
			types.add(type);
		}
	}

	public static synchronized QuoteSimpleInitPacket getInstance() {
		if (instance == null) {
			instance = new QuoteSimpleInitPacket(Transport.call(new QuoteSimpleInitPacket()));
		}
		return instance;
	}

	/** The type of this code type, or null. */
	public SimpleSecuType getSecuType(int codeType) {
		for (SimpleSecuType type : types) {
			if (type.stockType == codeType) {
				return type;
			}
		}
		return null;
	}

	public List<SimpleSecuMarketData> getSecuMarketList() {
		return markets;
	}

	/** The types of one market and bourse (see MarketTypeUtils.MakeBourseMarket), or null. */
	public SimpleSecuType[] getSecuTypeList(int bourseMarket) {
		List<SimpleSecuType> list = new ArrayList<SimpleSecuType>();
		for (SimpleSecuType type : types) {
			if ((type.stockType & 0xFF00) == bourseMarket) {
				list.add(type);
			}
		}
		return list.isEmpty() ? null : list.toArray(new SimpleSecuType[list.size()]);
	}

	/** Decimal places of the code's prices, 2 when its type is unknown. */
	public static int getDecimalPointSize(CodeInfo codeInfo) {
		SimpleSecuType type = getInstance().getSecuType(codeInfo.getCodeType());
		return type == null ? 2 : type.decimalPoint;
	}

	/** A format with the code's decimal places. */
	public static DecimalFormat getDecimalFormat(CodeInfo codeInfo) {
		int size = getDecimalPointSize(codeInfo);
		StringBuilder pattern = new StringBuilder("0");
		for (int i = 0; i < size; i++) {
			pattern.append(i == 0 ? ".0" : "0");
		}
		return new DecimalFormat(pattern.toString());
	}
}
