/*
 * Lists the delivery-application orders and lets the user cancel one. onWellebexCreate sets the
 * list's tap listener and calls requestOrders. JiaoGeListHandler passes the answer to showOrders,
 * which maps each row for the adapter. A tap goes through confirmCancel to
 * JiaoGeCancelConfirmListener, which sends the cancel on cancelHandler, and the button that
 * getResultDialogListener supplies for the result dialog calls requestOrders again. Both handlers
 * are created with the activity, so they exist before any request is sent.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.TradeRequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Delivery-application orders (28610); a tapped order can be cancelled (28611, answer shown by
 * CancelOrderCallback), after which the list is asked for again.
 */
public class STJiaoGeApplyQuery extends AbstractActivity {
	/** The last answer: the order list, or the cancel's result. */
	TradeQuery queryResult;
	ListView listView;

	private Handler listHandler = new JiaoGeListHandler(this);

	Handler cancelHandler = new CancelOrderCallback(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.jiaoge_apply_query_activity);
		listView = (ListView) findViewById(R.id.jiaoge_apply_list);
		listView.setOnItemClickListener(new JiaoGeItemClickListener(this));
		requestOrders();
	}

	void requestOrders() {
		TradeQuery query = new TradeQuery(103, 28610);
		query.setInfoByParam("exchange_type", "O1");
		TradeRequestSender.send(query, listHandler, false);
	}

	void showOrders(TradeQuery query) {
		queryResult = query;
		List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// setIndex moves the query's cursor, so each getInfoByParam below reads row i; rows keep
		// the answer's order, and an empty answer gives an empty list.
		for (int i = 0; i < query.getRowCount(); i++) {
			query.setIndex(i);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("serial_no", query.getInfoByParam("serial_no"));
			map.put("code_name", query.getInfoByParam("stock_code") + "\n" + query.getInfoByParam("stock_name"));
			map.put("amount_date", query.getInfoByParam("deliver_amount") + "\n" + query.getInfoByParam("diliver_date"));
			// A deliver_type of 01 shows as 自提; any other value, including a missing one, shows as
			// 邮寄.
			map.put("type_status", ("01".equals(query.getInfoByParam("deliver_type")) ? "自提" : "邮寄") + "\n"
					+ query.getInfoByParam("status_name"));
			rows.add(map);
		}
		// serial_no stays in each map without being bound to a view; JiaoGeItemClickListener reads
		// it back from the adapter's item.
		listView.setAdapter(new SimpleAdapter(this, rows, R.layout.pre_pay_list_item,
				new String[] { "code_name", "amount_date", "type_status" },
				new int[] { R.id.list_item1, R.id.list_item2, R.id.list_item3 }));
	}

	void confirmCancel(String serialNo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("是否撤销该交割申请?");
		builder.setPositiveButton("确定", new JiaoGeCancelConfirmListener(this, serialNo));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/** The cancel result's button: asks for the orders again. */
	DialogInterface.OnClickListener getResultDialogListener() {
		return new JiaoGeReloadListener(this);
	}
}
