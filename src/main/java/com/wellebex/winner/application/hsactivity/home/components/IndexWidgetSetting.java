package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.DragListView;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the home index strip: one row per index of the user's "home_indexs" (the settings
 * file's list until the user changes it). Rows are reordered by dragging and removed by a long
 * press (the last one stays); a row's search button opens the stock keyboard, and the code typed
 * (6 digits) is added at that row. The list is kept when the screen is left.
 */
public class IndexWidgetSetting extends AbstractActivity {

	/** The rows, in strip order. */
	List<StockInfo2> stockItems = new ArrayList<StockInfo2>();
	SettingAdapter adapter;
	/** The row whose search button was tapped last. */
	int editingPosition = -1;
	/** The code typed on the stock keyboard; shown while the keyboard is. */
	private EditText searchEdit;
	/** The typed code in each security type, as asked; the one the server knows is added. */
	List<CodeInfo> searchCodes = new ArrayList<CodeInfo>();

	/** Answers (1039) name the rows, and one to a search adds the code found. */
	private final Handler handler = new IndexFieldsHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		for (String code : getWinnerApplication().getSettings().getString("home_indexs").split(",")) {
			CodeInfo codeInfo = AppUtil.parseCodeInfo(code);
			if (codeInfo != null) {
				StockInfo2 stockInfo = new StockInfo2();
				stockInfo.setCodeInfo(codeInfo);
				stockItems.add(stockInfo);
				codes.add(codeInfo);
			}
		}
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		searchEdit = new EditText(this);
		searchEdit.setHint("输入代码");
		searchEdit.setInputType(InputType.TYPE_NULL);
		searchEdit.setVisibility(View.GONE);
		searchEdit.addTextChangedListener(new SearchCodeWatcher(this));
		layout.addView(searchEdit);
		DragListView listView = new DragListView(this);
		adapter = new SettingAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemDragListener(new ItemDragListener(this));
		listView.setOnItemMoveListener(new ItemMoveListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		layout.addView(listView);
		setContentView(layout);
		TradeRequestSender.requestQuoteFields(codes, new byte[] { 1 }, null, handler);
	}

	/** Asks for the code in every security type of the init data. */
	void search(String code) {
		QuoteSimpleInitPacket init = QuoteSimpleInitPacket.getInstance();
		for (SimpleSecuMarketData market : init.getSecuMarketList()) {
			SimpleSecuType[] types = init.getSecuTypeList(market.secuCRC.marketType);
			for (int i = 0; types != null && i < types.length; i++) {
				searchCodes.add(new CodeInfo(code, types[i].stockType));
			}
		}
		TradeRequestSender.requestQuoteFields(searchCodes, new byte[] { 1 }, null, handler);
	}

	@Override
	public void onShowSoftKeyboard() {
		searchEdit.setText("");
		searchEdit.setVisibility(View.VISIBLE);
		searchEdit.requestFocus();
	}

	@Override
	public void onExitSoftBoard() {
		searchEdit.setVisibility(View.GONE);
	}

	/** Keeps the list as the user's "home_indexs"; the home strip reads it when it shows again. */
	@Override
	protected void onPause() {
		super.onPause();
		closeMySoftKeyBoard();
		StringBuilder codes = new StringBuilder();
		for (StockInfo2 stockInfo : stockItems) {
			codes.append(codes.length() == 0 ? "" : ",").append(stockInfo.getCode()).append('-').append(stockInfo.getCodeType());
		}
		getWinnerApplication().getSettings().put("home_indexs", codes.toString());
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "指数设置";
	}
}
