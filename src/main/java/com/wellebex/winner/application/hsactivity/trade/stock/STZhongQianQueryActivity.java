/*
 * Queries the user's lottery-winning records for the date range typed into the start and end date
 * views. The list function id is 414, or 13011 for bank trade. queryByDate chooses the request id
 * from the session's account type and sends both ids with the two dates.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequestSender;

public class STZhongQianQueryActivity extends TradeWithDateActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		emptyTip = "没有中签记录！";
		setContentView(R.layout.trade_stock_zhongqian_activity);
		super.onWellebexCreate(savedInstanceState);
		// functionId is set after the base setup runs, so the bank override wins over the default
		// 414.
		functionId = 414;
		if (WinnerApplication.getInstance().getConfig().isBankTrade()) {
			functionId = 13011;
		}
		functionCode = "1-21-4-14";
		
	}

	@Override
	protected boolean queryByDate() {
		showProgressDialog();
		String beginDate = startDateView.getText().toString();
		String endDate = endDateView.getText().toString();

        // Default request id 103. accountType starts at 1 when there is no session, so a missing
        // session also sends 103; type 3 sends 112 and type 2 sends 111.
        int reqFunctionId = 103;

        // 按账户类型选择查询功能号
        int accountType = 1;
        if (WinnerApplication.getInstance().getTradeManager().getCurrentSession() != null) {
            accountType = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserInfo().getAccountType();
        }
        if (accountType == 3) {
            reqFunctionId = 112;
        } else if (accountType == 2) {
            reqFunctionId = 111;
        }

		// The packet carries both the request id chosen above and the list functionId.
		TradeQuery packet = new TradeQuery(reqFunctionId, functionId);
		packet.setInfoByParam("start_date",beginDate);
		packet.setInfoByParam("end_date",endDate);

		TradeRequestSender.send(packet, handler, true);
		return true;
	}
}
