package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * The entrust form of the market-order screens: the price row gives way to the market entrust
 * properties of the stock's exchange (AppUtil.prepareMarketEntrust fills them).
 */
public class TradeMarketEntrustView extends TradeNormalEntrustView {

	private final Spinner propSpinner;
	private String[] props;

	public TradeMarketEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		priceRow.setVisibility(View.GONE);
		propSpinner = new Spinner(context);
		TextView label = new TextView(context);
		label.setText("委托方式");
		LinearLayout row = new LinearLayout(context);
		row.addView(label, new LayoutParams(priceRow.getChildAt(0).getLayoutParams()));
		row.addView(propSpinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(row, indexOfChild(priceRow));
	}

	/** The market entrust properties offered, with their names. */
	public void setEntrustProps(String[] names, String[] props) {
		this.props = props;
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		propSpinner.setAdapter(adapter);
	}

	/** The market entrust property chosen; "0" before the properties are known. */
	@Override
	public String getEntrustProp() {
		int i = propSpinner.getSelectedItemPosition();
		return props == null || i < 0 ? "0" : props[i];
	}
}
