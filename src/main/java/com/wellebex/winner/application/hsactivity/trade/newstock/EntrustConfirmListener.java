/*
 * When the positive button of the entrust confirmation dialog is pressed, builds an apply request
 * from the entrust page's fields and sends it, with the reply going to the page's submit handler.
 * Nothing is sent while the config flag returned by isYuyueSupported is off. The trustee unit, the
 * fees and the picking type come from page fields that are set when a row of the entrust query
 * list is picked. So the request carries the row picked most recently.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequestSender;

import java.text.SimpleDateFormat;
import java.util.Date;

class EntrustConfirmListener implements DialogInterface.OnClickListener {

	final WinnerYuyueEntrustPage page;
	
	EntrustConfirmListener(WinnerYuyueEntrustPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button closes the dialog without sending anything.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (!WinnerApplication.getInstance().getConfig().isYuyueSupported()) {
				return;
			}
			// This replaces any earlier request on the page; EntrustSubmitResultHandler later
			// overwrites the same field with the parsed reply.
			page.tradeQuery = new TradeQuery(103, 28608);
			if(WinnerApplication.getInstance().getConfig().isYuyueSupported()){
				// The stock account is looked up for exchange type O1 at index 0, the same
				// exchange type this request sends.
				String stockAccount = WinnerApplication.getInstance().getTradeManager()
						.getStockAccount("O1", 0);
				page.tradeQuery.setInfoByParam("exchange_type", "O1");
				page.tradeQuery.setInfoByParam("stock_code",
						page.stockCodeEdit.getText().toString());
				page.tradeQuery.setInfoByParam("trustee_unit", page.trusteeUnit);
				page.tradeQuery.setInfoByParam("issue_price",
						page.issuePriceEdit.getText().toString());
				page.tradeQuery.setInfoByParam("apply_count",
						page.applyCountEdit.getText().toString());
				// The apply date is the device's current date, eight digits with year then month
				// then day, taken when the button is pressed.
				page.tradeQuery.setInfoByParam("apply_date", new SimpleDateFormat(
						"yyyyMMdd").format(new Date()));
				page.tradeQuery.setInfoByParam("appraisal_fare", page.appraisalFareEdit
						.getText().toString());
				page.tradeQuery.setInfoByParam("apply_type", "0");
				page.tradeQuery.setInfoByParam("trustee_fare", page.trusteeFare);
				// These parameters are still added, with empty strings as their values.
				page.tradeQuery.setInfoByParam("apply_no", "");
				page.tradeQuery.setInfoByParam("storage_fare", page.storageFare);
				page.tradeQuery.setInfoByParam("accept_no", "");
				page.tradeQuery.setInfoByParam("picking_address", "");
				page.tradeQuery.setInfoByParam("latefee", page.latefee);
				page.tradeQuery.setInfoByParam("stock_name", page.stockNameEdit.getText()
						.toString());
				page.tradeQuery.setInfoByParam("stock_account", stockAccount);
				page.tradeQuery.setInfoByParam("picking_type", page.pickingType);
				page.tradeQuery.setInfoByParam("addressx", "");
				page.tradeQuery.setInfoByParam("mobile_tel", "");
				page.tradeQuery.setInfoByParam("accept_name", "");
			}

			TradeRequestSender.send(page.tradeQuery,
					page.submitHandler, false);
		}
	}
}
