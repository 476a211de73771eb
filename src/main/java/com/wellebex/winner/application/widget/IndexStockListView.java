package com.wellebex.winner.application.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股行情列表: builds the watchlist's stocks and asks for their quotes. The owner gets the
 * stocks through its StockListDataListener and the quotes (1039) through the Handler it passes.
 */
public class IndexStockListView extends ListView {
	/**
	 * Name, previous close, new price and money.
	 */
	private static final byte[] quoteFields = { 0x01, 0x02, 0x4d, 0x31 };

	private ArrayList<CodeInfo> codeInfos = new ArrayList<CodeInfo>();
	private StockListDataListener stockDataListener;

	public IndexStockListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStockDataListener(StockListDataListener listener) {
		stockDataListener = listener;
	}

	/**
	 * The codes of the last requestQuote.
	 */
	public List<CodeInfo> getCodeInfos() {
		return codeInfos;
	}

	/**
	 * Rebuilds the stocks from the watchlist and requests their quote fields.
	 *
	 * @return the request's id, which its answer carries as event id; 0 when the watchlist is
	 *         empty and nothing was sent
	 */
	public int requestQuote(Handler handler) {
		ArrayList<CodeInfo> codes = new ArrayList<CodeInfo>();
		List<StockInfo2> stocks = new ArrayList<StockInfo2>();
		String[] myStocks = WinnerApplication.getInstance().getMyStockManager().getMyStockCodes();
		if (myStocks != null) {
			for (String code : myStocks) {
				CodeInfo codeInfo = AppUtil.parseCodeInfo(code);
				if (codeInfo != null) {
					codes.add(codeInfo);
					StockInfo2 stock = new StockInfo2();
					stock.setCodeInfo(codeInfo);
					stocks.add(stock);
				}
			}
		}
		codeInfos = codes;
		int requestId = 0;
		if (!codes.isEmpty()) {
			requestId = TradeRequestSender.requestQuoteFields(codes, quoteFields, null, handler);
		}
		if (stockDataListener != null) {
			stockDataListener.onStockDataLoaded(stocks, codes, requestId);
		}
		return requestId;
	}
}
