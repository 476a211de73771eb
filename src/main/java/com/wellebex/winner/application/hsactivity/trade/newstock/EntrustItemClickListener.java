/*
 * Copies the picked row of the entrust query list into the entrust page. Five values go to page
 * fields that EntrustConfirmListener later sends with the apply request. The code, name, issue
 * price, start amount and appraisal fare go to the page's edit fields for display.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class EntrustItemClickListener implements AdapterView.OnItemClickListener {
	
	final EntrustQueryResultHandler handler;
	
	EntrustItemClickListener(EntrustQueryResultHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HashMap<String, String> map;
		// The five row values are blanked on the page before the picked row is read.
		handler.page.trusteeUnit = "";
		handler.page.storageFare = "";
		handler.page.trusteeFare = "";
		handler.page.latefee = "";
		handler.page.pickingType = "";
		// The adapter's items are the HashMaps that EntrustQueryResultHandler put into its list,
		// so this cast matches them.
		map = (HashMap<String, String>) parent.getItemAtPosition(position);
		
		String startAmount = map.get("start_amount").toString();
		String appraisalFare = map.get("appraisal_fare").toString();
		// In the row, trustee_unit holds the reply's exchange_unit field, stored by
		// EntrustQueryResultHandler under this key.
		handler.page.trusteeUnit = map.get("trustee_unit").toString();
		handler.page.storageFare = map.get("storage_fare").toString();
		handler.page.trusteeFare = map.get("trustee_fare").toString();
		handler.page.latefee = map.get("latefee").toString();
		// The row's trustee_mode value becomes the page's picking type, which
		// EntrustConfirmListener sends as picking_type.
		handler.page.pickingType = map.get("trustee_mode").toString();
		String stockCode = map.get("stock_code").toString();
		String stockName = map.get("stock_name").toString();
		String issuePrice = map.get("issue_price").toString();
		handler.page.stockCodeEdit.setText(stockCode);
		handler.page.stockNameEdit.setText(stockName);
		handler.page.issuePriceEdit.setText(issuePrice);
		handler.page.startAmountEdit.setText(startAmount);
		handler.page.appraisalFareEdit.setText(appraisalFare);
		
	}
}
