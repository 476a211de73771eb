/*
 * Checks that the stock-info panel and the option panels on the detail page show the values the
 * server gives for the same code. Each test opens the detail, then queries the server directly
 * through DetailScreens.fields and realTime. From those answers it rebuilds the expected text with
 * the same scaling and formatting the panel applies, so the assertions hold for whatever figures
 * the server holds. Both tests rely on setUp resetting the market, so that the screen and the
 * direct queries read the same data.
 */
package com.wellebex.winner.quote.detail;

import static com.wellebex.winner.quote.detail.DetailScreens.price;
import static com.wellebex.winner.quote.detail.DetailScreens.text;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.util.AppUtil;

/**
 * Job 4: the stock-info panel and the option panels show what the fields (and real-time) answers
 * carry.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPanelsTest {

	@Before
	public void setUp() {
		DetailScreens.setUp();
	}

	@Test
	public void stockInfoPanel() {
		StockDetailActivity detail = DetailScreens.open("600000-4353");
		QuoteFieldsPacket fields = DetailScreens.fields("600000-4353", 17, 18, 41, 14, 7);

		// Stock limit prices are scaled by 1000, so a stored 10230 shows as 10.23.
		assertEquals(price(fields.getUpLimit() / 1000f), text(detail, R.id.TV_limit_up_value));
		assertEquals(price(fields.getDownLimit() / 1000f), text(detail, R.id.TV_limit_down_value));
		// Total capital is multiplied by 10000 and cut to a long before formatNumber, so 2935.5
		// becomes 29355000 before it is formatted with two decimals.
		assertEquals(AppUtil.formatNumber(String.valueOf((long) (fields.getCapitalizationTotal() * 10000)), 2),
				text(detail, R.id.TV_total_shares_value));
		// Net assets and earnings per share are shown unscaled, with two decimals only.
		assertEquals(price(fields.getFinancePerAssets()), text(detail, R.id.TV_nav_value));
		assertEquals(price(fields.getFinancePerIncome()), text(detail, R.id.TV_eps_value));
		// the dynamic PE ratio: price / EPS * report quarter / 4
		assertEquals(price(DetailScreens.realTime("600000-4353").getNewPrice() / fields.getFinancePerIncome()
				* fields.getCurrentQuarter() / 4), text(detail, R.id.TV_pe_value));
	}

	@Test
	public void optionPanels() {
		StockDetailActivity detail = DetailScreens.open("10007001-12545");
		// Option prices use a scale of 10000 and four decimals, so an exercise price of 85000
		// shows as 8.5000.
		QuoteFieldsPacket fields = DetailScreens.fields("10007001-12545", 17, 18);
		QuoteRealTimePacket realTime = DetailScreens.realTime("10007001-12545");
		OptionInfo option = fields.getOptionInfo();

		// a call on 600000, prices of four decimals (priceUnit 10000)
		assertEquals("600000", option.getUnderlyingSecurityCode());
		// The underlying's name and code are compared as plain strings, with no formatting.
		assertEquals(option.getUnderlyingSecurityName(), text(detail, R.id.TV_underlying_name_value));
		assertEquals(option.getUnderlyingSecurityCode(), text(detail, R.id.TV_underlying_code_value));
		// The contract unit and the exercise and expiry dates are shown through String.valueOf,
		// with no formatting.
		assertEquals(String.valueOf(option.getOptionUnit()), text(detail, R.id.TV_option_unit_value));
		assertEquals(String.format("%.4f", option.getExercisePrice() / 10000f), text(detail, R.id.TV_exercise_price_value));
		assertEquals(String.valueOf(option.getOptionExerciseDate()), text(detail, R.id.TV_exercise_date_value));
		assertEquals(String.valueOf(option.getOptionExpireDate()), text(detail, R.id.TV_expire_date_value));
		assertEquals(String.format("%.4f", fields.getUpLimit() / 10000f), text(detail, R.id.TV_up_limit_value));
		assertEquals(String.format("%.4f", fields.getDownLimit() / 10000f), text(detail, R.id.TV_down_limit_value));
		// The settlement price from the fields answer, like the previous settlement from
		// real-time, is shown raw through String.valueOf, without the scaling the limits get.
		assertEquals(String.valueOf(fields.getSettlementPrice()), text(detail, R.id.TV_settlement_price_value));
		// Volume is the real-time total deal amount string run through formatNumber with two
		// decimals.
		assertEquals(AppUtil.formatNumber(realTime.getTotalDealAmountStr(), 2), text(detail, R.id.TV_option_volume_value));
		// the average price of a share: money / contracts / shares a contract
		assertEquals(String.format("%.4f", realTime.getTotalAmountOfMoney() / realTime.getTotalDealAmount()
				/ realTime.getOptionHand()), text(detail, R.id.TV_avg_price_value));
		assertEquals(String.valueOf(realTime.getPreSettlementPrice()), text(detail, R.id.TV_pre_settlement_price_value));
	}
}
