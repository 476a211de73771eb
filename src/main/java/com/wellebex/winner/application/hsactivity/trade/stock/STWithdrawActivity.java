/*
 * Shows the orders that can still be cancelled and submits cancel requests for them.
 * onWellebexCreate picks the list function id from the trade config, and loadData requests the
 * withdraw list. Every network answer goes through onResponse to handleResponse. Cancel answers
 * (304, 13004, 1005) show a result toast and reload the list. List answers 1504 and 13005 are cut
 * down to the statuses that can be cancelled before showQueryResult displays them. Answer 401 goes
 * to the base class, except on the carbon cancel path.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonYJEntrustCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

/**
 * 撤单界面
 */
public class STWithdrawActivity extends
		TradeListActivity<SixInfoButtonViewBsName> {
	
	/**
	 * Created on the first call to getOperationClickListener and returned on every later call, so
	 * all rows share one instance.
	 */
	private View.OnClickListener operationClickListener;

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		// A new listener bound to this activity is created on each call; the same applies to the
		// negative button below.
		return new ConfirmDialogListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new CancelDialogListener(this);
	}

	@Override
	public View.OnClickListener getOperationClickListener() {
		if (operationClickListener == null) {
			operationClickListener = new OperationClickListener(this);
		}
		return operationClickListener;
	}

	@Override
	protected boolean loadData() {
		// The progress dialog is shown before the request; the answer arrives through handler and
		// reaches onResponse.
		showProgressDialog();
		TradeRequestSender.requestWithdrawList(handler);
		return true;

	}

	@Override
	public String getPageTitle() {
		return "撤单";
	}

	int extra;
	/**
	 * Read from the current session in onWellebexCreate. The value 1 selects EntrustWithDrawPacket
	 * parsing of cancel answers and 3 selects MarginCancelEntrustPacket; for any other value a
	 * cancel answer shows nothing and does not reload.
	 */
	int accountType;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Bank takes precedence over money because of the else-if, and carbon is checked last and
		// resets to 401. For example, a config that is both bank and carbon ends with 401.
		functionId = 401;
		if (WinnerApplication.getInstance().getConfig().isBankTrade()) {
			functionId = 13005;
		} else if (WinnerApplication.getInstance().getConfig().isMoneyTrade()) {
			functionId = 1504;
		}
		if (WinnerApplication.getInstance().getConfig().isCarbonTrade()) {
			functionId = 401;
		}
		emptyTip = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(savedInstanceState);
		functionCode = "1-21-4-5";
		// This assumes a current session exists; if getCurrentSession returns null, this line
		// throws.
		accountType = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserInfo().getAccountType();
		showOperation = true;

	}

	@Override
	protected void handleResponse(byte[] body, int answerFunctionId) {
		switch (answerFunctionId) {
		case 304:
		case 13004:
		case 1005:
			// accountType decides which packet class reads the cancel answer.
			if (accountType == 1) {
				EntrustWithDrawPacket packet = new EntrustWithDrawPacket(
						body);
				// An error number that is empty or "0" counts as success; any other value shows
				// the server's error info.
				if (packet.getErrorNum().equals("") || packet.getErrorNum().equals("0")) {
					showToast("撤单委托提交成功！");

				} else {
					showToast(packet.getErrorInfo());
				}
				// The list is reloaded after every cancel answer, whether it succeeded or failed.
				loadData();
			} else if (accountType == 3) {
				MarginCancelEntrustPacket packet = new MarginCancelEntrustPacket(
						body);
				// Success here is judged only by whether the answer carries a data object.
				if (packet != null && packet.getAnsDataObj() != null) {
					packet.getEntrustNo();
					showToast("撤单委托提交成功！");

				} else {
					showToast("撤单委托提交失败！");
				}
				loadData();
			}
			break;

		case 1504: {
			tradeQuery = new TradeQuery(body);
			int n;
			// 只保留可撤状态的委托
			if (WinnerApplication.getInstance().getConfig().isMoneyTrade()) {
				if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
					// The loop walks backwards so deleteRow never shifts rows that have not been
					// visited yet. With rows 0..2, deleting row 2 leaves rows 0 and 1 where they
					// were.
					for (n = tradeQuery.getRowCount() - 1; n >= 0; n--) {
						tradeQuery.setIndex(n);
						// status_name is used first, and entrust_status is the fallback when it is
						// null or blank.
						String statusName = tradeQuery
								.getInfoByParam("status_name");
						if (statusName == null
								|| statusName.trim().length() <= 0) {
							statusName = tradeQuery
									.getInfoByParam("entrust_status");
						}
						// getRowCount is read after earlier deletions. With 3 rows where rows 2
						// and 1 were dropped, a blank status on row 0 sees a count of 1, so that
						// row is dropped and the list shows empty instead of an error.
						if ((statusName == null || statusName.trim()
								.length() <= 0)
								&& tradeQuery.getRowCount() == 1) {
							tradeQuery.deleteRow(n);
						} else {
							if (statusName == null
									|| statusName.trim().length() <= 0) {
								// A blank status while more than one row remains aborts the whole
								// display: showQueryResult is never reached.
								showToast("委托状态返回错误!");
								return;
							} else if (!(statusName.equals("未报")
									|| statusName.equals("已报")
									|| statusName.equals("部成") || statusName
										.equals("部撤"))) {
								tradeQuery.deleteRow(n);
							}
						}
					}
				}
			}
			showQueryResult(tradeQuery);
			break;
		}
		case 13005: {
			tradeQuery = new TradeQuery(body);
			int n;
			// 只保留可撤状态的委托
			if (WinnerApplication.getInstance().getConfig().isBankTrade()) {
				if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
					// Rows are deleted from the end for the same index-stability reason as in the
					// 1504 loop.
					for (n = tradeQuery.getRowCount() - 1; n >= 0; n--) {
						tradeQuery.setIndex(n);
						String statusName = tradeQuery
								.getInfoByParam("status_name");
						if (statusName == null
								|| statusName.trim().length() <= 0) {
							statusName = tradeQuery
									.getInfoByParam("entrust_status");
						}
						if ((statusName == null || statusName.trim()
								.length() <= 0)
								&& tradeQuery.getRowCount() == 1) {
							tradeQuery.deleteRow(n);
						} else {
							if (statusName == null
									|| statusName.trim().length() <= 0) {
								showToast("委托状态返回错误!");
								return;
							} else if (!(statusName.equals("已报")
									|| statusName.equals("未报")
									|| statusName.equals("已报待撤")
									|| statusName.equals("部成")
									|| statusName.equals("部撤") || statusName
										.equals("待报"))) {
								tradeQuery.deleteRow(n);
							}
						}
					}
				}
			}
			showQueryResult(tradeQuery);
			break;
		}
		case 401:
		{
			// On the carbon path with functionId 304, the answer is read as a carbon cancel
			// result. It shows a toast, reloads and returns without calling super; the success
			// rule is the same empty-or-"0" check as above.
			if (WinnerApplication.getInstance().getConfig().isCarbonTrade()) {
				if (functionId == 304) {
					CarbonYJEntrustCancelPacket packet = new CarbonYJEntrustCancelPacket(body);
					if (AppUtil.isEmpty(TradeRequestSender.getErrorNo(packet))
							|| "0".equals(TradeRequestSender.getErrorNo(packet))) {
						showToast("撤单委托提交成功！");
					} else {
						showToast(packet.getErrorInfo());
					}
					loadData();
					return;
				}
			}
			// Everything else under 401, including the plain withdraw list, is handled by the base
			// class.
			super.handleResponse(body, answerFunctionId);
			break;
		}
		}
	}
	
	@Override
	protected void onResponse(byte[] body, int answerFunctionId) {
		// Every answer goes through handleResponse; answer ids not matched by its switch are
		// ignored.
		handleResponse(body, answerFunctionId);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
