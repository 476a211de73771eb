/*
 * Shows up to three of the user's saved stocks on the home screen and keeps their prices current.
 * OnResume either shows a placeholder or rebuilds codeInfos and stockList from the saved codes and
 * requests quote fields. The answer arrives in ReceiveData, and pushed prices arrive in onAutoPush
 * while the widget is registered with QuoteRegistry between OnResume and OnPause. Every path ends
 * in refreshStockViews, which posts an UpdateStockViewsTask to the UI thread that reads the same
 * stockList.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.quote.QuoteDataListener;
import com.wellebex.winner.quote.QuoteRegistry;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/***********************************************************************
 * @Description 主框架-自选股组件
 ***********************************************************************/
public class MyStockWidget extends HomeComponent implements QuoteDataListener {
	
	/**
	 * Passed unchanged as the key argument of each requestQuoteFields call.
	 */
	public static byte[] keyBytes = {0x01,0x02,0x4d,0x31};
	
	/***********************************************************************
	 * 引用变量
	 ***********************************************************************/
	/** 要处理行情的股票代码数组 */
	private List<CodeInfo> codeInfos;
	/** 包含股票详细信息的股票列表 */
	List<StockInfo2> stockList = new ArrayList<StockInfo2>();

	/***********************************************************************
	 * 缓存变量
	 ***********************************************************************/

	boolean initialized = false;
	/**
	 * Stock list tag seen by the previous loadStockCodes call; while it matches the current tag,
	 * the codes are not rebuilt.
	 */
	private String lastSelection;
	private String currentSelection;
	
	
	/***********************************************************************
	 * 组件
	 ***********************************************************************/
	/** 自选股列表 */
	ViewGroup stockContainer;
	
	View.OnClickListener itemClickListener = new MyStockClickListener(this);
	
	/***********************************************************************
	 * 方法
	 ***********************************************************************/
	/**
	 * 构造函数
	 */
	public MyStockWidget(AbstractActivity activity, Handler handler) {
		super(activity, handler);
	}

	@Override
	public void getView(ViewGroup container) {
		skin = skinFactory.getSkin(2);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup myStockLayout = (ViewGroup) inflater.inflate(R.layout.home_mystock_scroll_layout, container);
		stockContainer = (ViewGroup) myStockLayout.findViewById(R.id.container);
	}

	/**
	 * 重新刷新自选股
	 * 
	 * @param stockInfos
	 */
	private void refreshStockViews(List<StockInfo2> stockInfos) {
		// Views are redrawn only when mergeQuotes reports a match. Every caller here passes
		// stockList itself, so a non-empty list always matches, and an empty one leaves the old
		// views in place.
		if (mergeQuotes(stockInfos)) {
			activity.runOnUiThread(new UpdateStockViewsTask(this, stockInfos));
		}
	}

	/**
	 * 打印屏幕分辨率。
	 */
	private void logScreenResolution() {
		DisplayMetrics dm = new DisplayMetrics();
		Context context = activity.getApplicationContext();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		Log.d("--------屏幕分辨率为:","----"+ dm.widthPixels + " * " + dm.heightPixels);
	}

	/**
	 * 将新的行情报价中的数据合并到老的行情报价中。
	 * 
	 * @param newQuotes
	 * @return 行情报价是不是有变化。
	 */
	private boolean mergeQuotes(List<StockInfo2> newQuotes) {
		// Replaces each stockList row whose code equals a new quote's code with that quote object.
		// A quote that matches several rows replaces each of them, and a quote with no row is
		// dropped. For example, rows [A,B] and quotes [B'] give [A,B'] and return true.
		boolean hasChanged = false;
		if (stockList != null && newQuotes != null) {
			int n = stockList.size();
			for (StockInfo2 latest : newQuotes) {
				for (int i = 0; i < n; i++) {
					if (latest.getCode().equals(stockList.get(i).getCode())) {
						stockList.set(i, latest);
						hasChanged = true;
					}
				}
			}
		}
		return hasChanged;
	}

	@Override
	public void OnCreate() {
		logScreenResolution();
	}

	@Override
	public void OnPause() {
		QuoteRegistry.unregister(this);
	}

	@Override
	public void OnResume() {
		// 当没有收藏股票时，显示“无自选股列表”
		if (activity.getWinnerApplication().getMyStockManager().getMyStockCodes() == null) {
			stockContainer.removeAllViews();
			TextView textView = new TextView(activity.getApplicationContext());
			textView.setText("无自选股列表");
			textView.setTextColor(0xff56666d);
			textView.setPadding(0, 3, 0, 0);
			textView.setTextSize(25);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			stockContainer.addView(textView, layoutParams);
			logScreenResolution();
		} else {
			logScreenResolution();
			loadStockCodes();
		}
		QuoteRegistry.register(this);
	}

	@Override
	public void ReceiveData(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 101:
			if (stockList == null) {
				stockList = new ArrayList<StockInfo2>();
			}
			QuoteRtdAutoPacket quotePacket = new QuoteRtdAutoPacket(event.getMessageBody());
			// Prices are updated in place on the existing rows; rows for which setAnsCodeInfo
			// fails keep their old price.
			for (StockInfo2 stockInfo2 : stockList) {
				
				if (quotePacket.setAnsCodeInfo(stockInfo2.getCodeInfo())) {
					stockInfo2.setNewPrice(quotePacket.getNewPrice());
					stockInfo2.setExtraInfo(null);
				}
			}
			refreshStockViews(stockList);
			break;
		case 1039:
			if (stockList == null) {
				stockList = new ArrayList<StockInfo2>();
			} else {
				// Rebuilds stockList in codeInfos order, with name, previous close and price taken
				// from the packet; codes for which setAnsCodeInfo fails get no row.
				if (stockList.size() > 0) {
					stockList.clear();
				}
			}
			QuoteFieldsPacket packet = new QuoteFieldsPacket(event.getMessageBody());
			for (CodeInfo codeInfo : codeInfos) {
				if (packet.setAnsCodeInfo(codeInfo)) {
					StockInfo2 stockInfo2 = new StockInfo2();
					stockInfo2.setCodeInfo(codeInfo);
					stockInfo2.setStockName(packet.getStockName());
					stockInfo2.setPreClosePrice(packet.getPreClosePrice());
					stockInfo2.setNewPrice(packet.getNewPrice());
					stockInfo2.setExtraInfo(null);
					stockList.add(stockInfo2);
				}
			}
			refreshStockViews(stockList);
			break;
		default:
			break;
		}
	}

	/**
	 * 重新加载用于取行情的codeInfo列表。
	 */
	public void loadStockCodes() {
		currentSelection = activity.getWinnerApplication().getMyStockManager().getStockListTag();
		// Codes are rebuilt on the first call and whenever both tags are non-null and differ. For
		// example, last "a" and current "b" rebuilds; last "a" and current null only re-requests
		// fields for the existing codes, and the null stored below forces a rebuild on the next
		// call.
		boolean needRefresh = (lastSelection == null || (lastSelection != null && currentSelection != null && !lastSelection.equals(currentSelection)));
		lastSelection = currentSelection;
		if (!needRefresh) {
			TradeRequestSender.requestQuoteFields(codeInfos, keyBytes, null, mHandler);
		} else {
			// Both lists are emptied before refilling, so rows and codes do not pile up across
			// rebuilds.
			if (stockList != null) {
				stockList.clear();
			}
			if (codeInfos != null) {
				codeInfos.clear();
			} else {
				codeInfos = new ArrayList<CodeInfo>();
			}
			// Null when no codes are saved (getCodeInfos then returns the empty list). Entries that
			// fail to parse are skipped.
			String[] codes = activity.getWinnerApplication().getMyStockManager().getMyStockCodes();
			// Returning here still leaves lastSelection updated, so a later call with the same tag
			// re-requests the now empty codeInfos instead of rebuilding.
			if (codes == null) {
				return;
			}
			for (String code : codes) {
				CodeInfo codeInfo = AppUtil.parseCodeInfo(code);
				if (codeInfo != null) {
					codeInfos.add(codeInfo);

					StockInfo2 stockInfo = new StockInfo2();
					stockInfo.setCodeInfo(codeInfo);
					// Each parsed code gets a bare row with only its code set; the name and prices
					// come with the 1039 answer.
					stockList.add(stockInfo);
				}
			}
			refreshStockViews(stockList);
			TradeRequestSender.requestQuoteFields(codeInfos, keyBytes, null,mHandler);
		}

	}

	@Override
	public void onAutoPush(QuoteRtdAutoPacket packet) {
		// When stockList is null or empty, the push only leaves an empty list and draws nothing.
		if (stockList == null) {
			stockList = new ArrayList<StockInfo2>();
		} else {
			if (stockList.size() > 0) {
				// Each row is matched by its own code: the 1039 answer leaves out the codes it does
				// not know, so stockList[i] need not belong to codeInfos[i].
				int l = stockList.size();
				for (int i = 0; i < l; i++) {
					CodeInfo codeInfo = stockList.get(i).getCodeInfo();
					if (packet.setAnsCodeInfo(codeInfo)) {
						StockInfo2 stockInfo = stockList.get(i);
						stockInfo.setCodeInfo(codeInfo);
						stockInfo.setNewPrice(packet.getNewPrice());
						stockInfo.setExtraInfo(null);
						stockList.remove(i);
						stockList.add(i, stockInfo);
					}
				}
				// Redrawn after every push even if no row matched, because the list is non-empty
				// here.
				refreshStockViews(stockList);
			}
		}
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		// Building the codes lazily also sends a quote-fields request.
		if (codeInfos == null) {
			loadStockCodes();
		}
		return codeInfos;
	}
	
}
