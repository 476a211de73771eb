package com.wellebex.armo.sdk.common.busi.quote;

import org.json.JSONArray;

import com.wellebex.armo.quote.CodeInfo;

/**
 * Stand-in for the SDK's base of the tick packets (QuoteCurrDayTickQueryPacket,
 * QuoteLimitTickPacket): the ticks of the current day up to the server's clock, one page of them.
 * The request names a code, "page" (1 is the newest ticks), "count" (ticks per page) and "offset"
 * (ticks to skip back from the newest before page 1). The answer's record holds code, code_type,
 * total (the day's ticks so far) and ticks, oldest first, as [minute, second, price, shares, bid,
 * offer] (prices scaled by priceUnit).
 */
public abstract class QuoteStockTickPacket extends QuotePacket implements QuoteTickInterface {

	private int cursor = -1;

	protected QuoteStockTickPacket(int functionId) {
		super(functionId);
	}

	protected QuoteStockTickPacket(byte[] bytes) {
		super(bytes);
	}

	public void setReqPage(int page) {
		put("page", page);
	}

	public void setReqCount(short count) {
		put("count", count);
	}

	public void setReqOffset(short offset) {
		put("offset", offset);
	}

	private JSONArray ticks() {
		JSONArray ticks = row.optJSONArray("ticks");
		return ticks == null ? new JSONArray() : ticks;
	}

	private JSONArray tick() {
		JSONArray tick = ticks().optJSONArray(cursor);
		return tick == null ? new JSONArray() : tick;
	}

	@Override
	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		cursor = -1;
		return super.setAnsCodeInfo(codeInfo);
	}

	@Override
	public int getDataSize() {
		return ticks().length();
	}

	@Override
	public void setPreviousIndex() {
		cursor = -1;
	}

	@Override
	public boolean hasNext() {
		return cursor + 1 < getDataSize();
	}

	@Override
	public void next() {
		cursor++;
	}

	@Override
	public long getVolume() {
		return tick().optLong(3);
	}

	@Override
	public float getPrice() {
		return tick().optLong(2) / priceUnit(row.optInt("code_type"));
	}

	@Override
	public int getMinutes() {
		return tick().optInt(0);
	}

	/** The second of the tick within its minute. */
	public byte getSecond() {
		return (byte) tick().optInt(1);
	}

	@Override
	public float getBuyPrice() {
		return tick().optLong(4) / priceUnit(row.optInt("code_type"));
	}

	@Override
	public float getSellPrice() {
		return tick().optLong(5) / priceUnit(row.optInt("code_type"));
	}
}
