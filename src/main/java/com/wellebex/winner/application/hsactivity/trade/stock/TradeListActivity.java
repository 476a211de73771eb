package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;

/**
 * Base of the trade list screens: the layout (set by the subclass) holds the list trade_list and
 * the text trade_empty_tip. loadData() asks for the list each time the screen shows; handler
 * passes every answer to onResponse, which by default shows the rows, one T each, with the
 * operation button when showOperation is set.
 */
public abstract class TradeListActivity<T extends SixInfoButtonViewBsName> extends TradeAbstractActivity {

	/** The function id of the list answer. */
	protected int functionId;
	protected String functionCode;
	/** Shown when the list is empty. */
	protected String emptyTip;
	/** Each row gets the operation button (getOperationClickListener). */
	protected boolean showOperation;
	/** The list shown last. */
	protected TradeQuery tradeQuery;
	/** The row whose operation button was pressed last. */
	protected int selectedIndex = -1;
	protected LinearLayout listLayout;
	protected TextView emptyView;

	/** Dismisses the progress and passes each answer to onResponse. */
	protected Handler handler = new TradeListHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		listLayout = (LinearLayout) findViewById(R.id.trade_list);
		emptyView = (TextView) findViewById(R.id.trade_empty_tip);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getPageTitle();
	}

	/** The title; by default the menu title of the screen's function. */
	public String getPageTitle() {
		CharSequence title = super.getCustomeTitle();
		return title == null ? null : title.toString();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	/** Asks for the list; the answer reaches handler. */
	protected abstract boolean loadData();

	protected void onResponse(byte[] body, int functionId) {
		handleResponse(body, functionId);
	}

	/** Shows the list answer. */
	protected void handleResponse(byte[] body, int functionId) {
		tradeQuery = new TradeQuery(body);
		showQueryResult(tradeQuery);
	}

	/** One row view per row of the answer, or emptyTip when there is none. */
	@SuppressWarnings("unchecked")
	protected void showQueryResult(TradeQuery query) {
		listLayout.removeAllViews();
		int count = query == null ? 0 : query.getRowCount();
		emptyView.setText(emptyTip);
		emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
		for (int i = 0; i < count; i++) {
			T item = (T) new SixInfoButtonViewBsName(this);
			item.setRow(query, i, showOperation ? getOperationClickListener() : null);
			listLayout.addView(item);
		}
	}

	/** The row's operation button; its tag is the row index. */
	public View.OnClickListener getOperationClickListener() {
		return null;
	}

	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return null;
	}
}
