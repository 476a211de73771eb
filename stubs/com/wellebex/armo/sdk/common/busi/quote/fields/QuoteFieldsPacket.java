package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

/**
 * Stand-in for the SDK's fields packet (function 1039): the request names field ids under
 * "fields" and codes under "codes"; the answer has one record per known code with the asked
 * fields. The field ids and the record keys they fill (the stand-in server's table):
 * 1 stock_name, 2 pre_close, 3 open, 4 high, 5 low, 77 new_price (prices scaled by priceUnit),
 * 8 volume (shares), 49 money (indexes of market 0x1000 in hundreds), 72 hand (lot size),
 * 47 buy_count, 48 sell_count (shares bid and offered), 41 capital_total, 14 capital_pass_a,
 * 12 capital_b (in 10000 shares), 40 five_day_vol, 7 finance_per_assets, finance_per_income
 * (earnings per share) and current_quarter, 117 the four of 40 and 7, 17 up_limit, 18
 * down_limit (scaled), and the listing fields -1 cae_new_price, -2 cae_margin_ratio, -3
 * cae_list_date, -4 cae_list_price (prices in whole yuan), -5 cae_valid_listing_time, -6
 * cae_complete_end_time (yyyyMMddHHmmss). An option's record also carries, whatever fields are
 * asked, its contract (option, see OptionInfo) and the settlement price (settlement, in yuan).
 */
public class QuoteFieldsPacket extends QuotePacket {

	public static final int FUNCTION_ID = 1039;

	public QuoteFieldsPacket() {
		super(FUNCTION_ID);
	}

	public QuoteFieldsPacket(byte[] bytes) {
		super(bytes);
	}

	public void addField(byte fieldId) {
		array("fields").put(fieldId);
	}

	public String getStockName() {
		return row.optString("stock_name");
	}

	public float getNewPrice() {
		return price("new_price");
	}

	public float getPreClosePrice() {
		return price("pre_close");
	}

	public float getMoney() {
		return (float) row.optDouble("money", 0);
	}

	public int getHand() {
		return row.optInt("hand");
	}

	public long getVolume() {
		return row.optLong("volume");
	}

	public long getBuyCount() {
		return row.optLong("buy_count");
	}

	public long getSellCount() {
		return row.optLong("sell_count");
	}

	/** Total shares, in 10000 shares. */
	public float getCapitalizationTotal() {
		return (float) row.optDouble("capital_total", 0);
	}

	/** Tradable A shares, in 10000 shares. */
	public float getCapitalizationPassA() {
		return (float) row.optDouble("capital_pass_a", 0);
	}

	/** B shares, in 10000 shares. */
	public float getCapitalizationB() {
		return (float) row.optDouble("capital_b", 0);
	}

	public long getFiveDayVol() {
		return row.optLong("five_day_vol");
	}

	/** Net assets per share. */
	public float getFinancePerAssets() {
		return (float) row.optDouble("finance_per_assets", 0);
	}

	/** Earnings per share, of the year up to the latest report. */
	public float getFinancePerIncome() {
		return (float) row.optDouble("finance_per_income", 0);
	}

	/** The quarter of the latest report (1 to 4). */
	public float getCurrentQuarter() {
		return (float) row.optDouble("current_quarter", 0);
	}

	public OptionInfo getOptionInfo() {
		return new OptionInfo(row.optJSONObject("option"));
	}

	/** Scaled by priceUnit. */
	public int getUpLimit() {
		return row.optInt("up_limit");
	}

	/** Scaled by priceUnit. */
	public int getDownLimit() {
		return row.optInt("down_limit");
	}

	public float getSettlementPrice() {
		return (float) row.optDouble("settlement", 0);
	}

	public long getCaeNewPrice() {
		return row.optLong("cae_new_price");
	}

	/** Scaled by 1E6. */
	public long getCaeMarginRatio() {
		return row.optLong("cae_margin_ratio");
	}

	public String getCaelistDate() {
		return row.optString("cae_list_date");
	}

	public long getCaeListPrice() {
		return row.optLong("cae_list_price");
	}

	public String getCaeValidListingTime() {
		return row.optString("cae_valid_listing_time");
	}

	public String getCaeCompleteEndTime() {
		return row.optString("cae_complete_end_time");
	}
}
