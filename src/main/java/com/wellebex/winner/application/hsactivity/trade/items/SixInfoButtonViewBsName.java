package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;

/**
 * One row of a trade list: the stock name and code with the buy/sell name (red 买入, green 卖出),
 * six "title: value" infos of the answer's first list columns and, for lists with an operation,
 * its button (tag: the row index).
 */
public class SixInfoButtonViewBsName extends LinearLayout {

	private final TextView nameText;
	private final TextView[] infoTexts = new TextView[6];
	private final Button button;

	public SixInfoButtonViewBsName(Context context) {
		super(context);
		int padding = AppUtil.dip2px(8);
		setPadding(padding, padding, padding, padding);
		LinearLayout infos = new LinearLayout(context);
		infos.setOrientation(VERTICAL);
		nameText = new TextView(context);
		infos.addView(nameText);
		for (int line = 0; line < 3; line++) {
			LinearLayout pair = new LinearLayout(context);
			for (int i = line * 2; i < line * 2 + 2; i++) {
				infoTexts[i] = new TextView(context);
				pair.addView(infoTexts[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			infos.addView(pair);
		}
		addView(infos, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		button = new Button(context);
		button.setText("撤单");
		button.setVisibility(GONE);
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/** Shows row index of the answer; operation null leaves the button out. */
	public void setRow(TradeQuery query, int index, View.OnClickListener operation) {
		query.setIndex(index);
		String bs = query.getInfoByParam("entrust_bs");
		String bsName = query.getInfoByParam("bs_name");
		nameText.setText(query.getInfoByParam("stock_name") + " " + query.getInfoByParam("stock_code")
				+ (bsName == null ? "" : " " + bsName));
		if ("1".equals(bs) || "2".equals(bs)) {
			nameText.setTextColor(ColorUtil.riseFallColors["1".equals(bs) ? 0 : 1]);
		}
		int[] columns = query.getListIndexs();
		JSONArray names = query.getBody().optJSONArray("columns");
		for (int i = 0; i < infoTexts.length; i++) {
			if (columns != null && i < columns.length) {
				String value = query.getInfoByParam(names.optJSONObject(columns[i]).optString("name"));
				infoTexts[i].setText(query.getShortTitle(columns[i]) + ": " + (value == null ? "" : value));
			}
		}
		if (operation != null) {
			button.setTag(index);
			button.setOnClickListener(operation);
			button.setVisibility(VISIBLE);
		}
	}
}
