/*
 * Turns the reply to the apply query into rows for the query page's list and text for its three
 * column headers. Each reply row becomes a map with three two-line display cells, plus the raw
 * reply fields that YuyueItemClickListener can read from the row. Column titles from the reply are
 * joined two to a header. The progress dialog is dismissed both when the request finishes and when
 * a reply arrives.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.os.Message;
import android.widget.SimpleAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.util.MessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class QueryResultHandler extends MessageHandler {

	final WinnerYuyueQueryPage page;
	
	QueryResultHandler(WinnerYuyueQueryPage page) {
		this.page = page;
	}

	@Override
	public void onRequestFinished() {
		page.dismissProgressDialog();
	}

	@Override
	public void onNetworkEvent(Message msg) {
		page.dismissProgressDialog();
		// A null message, or one that holds no network event, is ignored once the dialog has been
		// closed.
		if (msg != null && msg.obj != null
				&& msg.obj instanceof INetworkEvent) {
			final INetworkEvent networkEvent = (INetworkEvent) msg.obj;
			byte[] data = networkEvent.getMessageBody();

			TradeQuery query = new TradeQuery(data);
			List<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
			if (query != null && query.getAnsDataObj() != null) {
				int count = query.getRowCount();
				// Rows are read from last to first, so the list shows them in reverse reply order;
				// with 4 rows the indexes run 3, 2, 1, 0.
				for (int i = count - 1; i >= 0; i--) {
					HashMap<String, String> map = new HashMap<String, String>();
					query.setIndex(i);
					String stockCode = query.getInfoByParam("stock_code");
					// A single row with a blank code stops the whole reply, so the rows already
					// read are dropped and the list and headers keep their previous content.
					if (stockCode == null || stockCode.trim().length() <= 0) {
						page.showToast("委托状态返回错误!");
						return;
					}
					String stockName = query.getInfoByParam("stock_name");
					String applyCount = query.getInfoByParam("apply_count");
					String applyDate = query.getInfoByParam("apply_date");
					String approvalCount = query
							.getInfoByParam("approval_count");
					String backAmount = query.getInfoByParam("back_amount");
					String applyNo = query.getInfoByParam("apply_no");
					String remark = query.getInfoByParam("remark");
					String trustFare = query.getInfoByParam("trustee_fare");
					String applyType = query.getInfoByParam("apply_type");
					String appFare = query.getInfoByParam("appraisal_fare");

					// The three display cells are code over name, apply count over apply date, and
					// approval count over back amount.
					map.put("code_name", stockCode + "\n" + stockName);
					map.put("count_date", applyCount + "\n" + applyDate);
					map.put("approval_back", approvalCount + "\n" + backAmount);
					map.put("stock_code", stockCode);
					map.put("stock_name", stockName);
					map.put("apply_count", applyCount);
					map.put("apply_date", applyDate);
					map.put("approval_count", approvalCount);
					map.put("back_amount", backAmount);
					map.put("apply_no", applyNo);
					map.put("remark", remark);
					map.put("trustee_fare", trustFare);
					map.put("apply_type", applyType);
					map.put("appraisal_fare", appFare);
					listData.add(map);
				}
			}

			// A negative row count shows a toast in place of the headers and the list.
			if (query.getRowCount() < 0) {
				page.showToast("无标题");
			} else {
				// Missing titles are blank, so there are always six.
				String title[] = { "", "", "", "", "", "" };

				// Each display column index is mapped to its short title. With fewer than six
				// indexes, the rest are padded with blanks; with more than six, only the first six
				// reach the headers.
				int columns[] = query.getListIndexs();
				if (columns != null) {
					if (columns.length > 0) {
						title = new String[Math.max(columns.length, 6)];
						for (int i = 0; i < title.length; i++) {
							title[i] = i < columns.length ? query.getShortTitle(columns[i]) : "";
						}
					}
				} else {
					// Null column information shows an error toast and stops without filling the
					// list.
					page.showToast("标题信息返回异常");
					return;
				}
				String title1, title2, title3;
				// break the titles onto two lines if any pair is too long
				String newLine = "";
				// Titles are paired 0-1, 2-3 and 4-5. If any pair exceeds six characters in total,
				// for example lengths 4 and 3 giving 7, all three headers break onto two lines.
				for (int j = 0; j < 6; j = j + 2) {
					if (title[j].length() + title[j + 1].length() > 6) {
						newLine = "\n";
						break;
					}
				}
				title1 = title[0] + newLine + title[1];
				title2 = title[2] + newLine + title[3];
				title3 = title[4] + newLine + title[5];

				page.titleView1.setText(title1);
				page.titleView2.setText(title2);
				page.titleView3.setText(title3);

				// Binds each row's three display keys, in order, to the three text views of the
				// item layout.
				SimpleAdapter simpleAdapter = new SimpleAdapter(page, listData,
						R.layout.pre_pay_list_item,
						new String[] { "code_name", "count_date",
								"approval_back" },
						new int[] { R.id.list_item1, R.id.list_item2,
								R.id.list_item3 });
				page.listView.setAdapter(simpleAdapter);
				simpleAdapter.notifyDataSetChanged();

				// The click listener is attached again on every reply, and it reaches the page
				// through this handler.
				page.listView.setOnItemClickListener(new YuyueItemClickListener(this));
			}
		}
	}
}
