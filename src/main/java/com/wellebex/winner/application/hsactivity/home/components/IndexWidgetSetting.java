package com.wellebex.winner.application.hsactivity.home.components;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.DragListView;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.MessageHandler;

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
	private List<CodeInfo> searchCodes = new ArrayList<CodeInfo>();

	/** Answers (1039) name the rows, and one to a search adds the code found. */
	private final Handler handler = new MessageHandler() {
		@Override
		public void onNetworkEvent(Message msg) {
			QuoteFieldsPacket packet = new QuoteFieldsPacket(((INetworkEvent) msg.obj).getMessageBody());
			boolean notFound = !searchCodes.isEmpty();
			for (CodeInfo codeInfo : searchCodes) {
				if (packet.setAnsCodeInfo(codeInfo)) {
					StockInfo2 stockInfo = new StockInfo2();
					stockInfo.setCodeInfo(codeInfo);
					adapter.insertItem(stockInfo, editingPosition);
					notFound = false;
					closeMySoftKeyBoard();
					break;
				}
			}
			if (notFound) {
				AppUtil.showToast("无此代码");
			}
			searchCodes.clear();
			for (StockInfo2 stockInfo : stockItems) {
				if (packet.setAnsCodeInfo(stockInfo.getCodeInfo())) {
					stockInfo.setStockName(packet.getStockName());
				}
			}
			adapter.notifyDataSetChanged();
		}
	};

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
		searchEdit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() == 6) {
					search(s.toString());
				}
			}
		});
		layout.addView(searchEdit);
		DragListView listView = new DragListView(this);
		adapter = new SettingAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemDragListener(new ItemDragListener(this));
		listView.setOnItemMoveListener(new ItemMoveListener(this));
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// the home strip needs one index at least
				if (stockItems.size() == 1) {
					AppUtil.showToast("至少保留一个指数");
					return true;
				}
				final StockInfo2 stockInfo = stockItems.get(position);
				new AlertDialog.Builder(IndexWidgetSetting.this).setMessage("删除 " + stockInfo.getCode() + "?")
						.setPositiveButton("删除", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								adapter.removeItem(stockInfo);
							}
						}).setNegativeButton("取消", null).show();
				return true;
			}
		});
		layout.addView(listView);
		setContentView(layout);
		TradeRequestSender.requestQuoteFields(codes, new byte[] { 1 }, null, handler);
	}

	/** Asks for the code in every security type of the init data. */
	private void search(String code) {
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
