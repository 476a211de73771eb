package com.wellebex.winner.application.hsactivity.quote.trend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateDataListener;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;

/**
 * The intraday page of the stock detail: the day's chart (fenshi_view) over the panels of the
 * code's kind: the five prices and the stock info for a stock, the index panels for an index,
 * the option panels for an option. The detail view feeds the chart and the panels.
 */
public class FenshiMainView extends LinearLayout {

	private ViewGroup panels;
	/** The layout of the panels shown, 0 for none. */
	private int panelLayout;

	public FenshiMainView(Context context) {
		this(context, null);
	}

	public FenshiMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void inflateLayout(Context context) {
		removeAllViews();
		LayoutInflater.from(context).inflate(R.layout.quote_fenshi_main_view, this, true);
		panels = (ViewGroup) findViewById(R.id.fenshi_panels);
		panelLayout = 0;
	}

	/** Puts up the panels of the code's kind, unless they are up already. */
	public void setCodeInfo(CodeInfo codeInfo) {
		int layout = R.layout.quote_fenshi_stock_panels;
		if (AppUtil.isIndexType(codeInfo.getCodeType())) {
			layout = R.layout.quote_fenshi_index_panels;
		} else if (AppUtil.isOptionType(codeInfo.getCodeType())) {
			layout = R.layout.quote_fenshi_option_panels;
		}
		if (layout != panelLayout) {
			panelLayout = layout;
			panels.removeAllViews();
			LayoutInflater.from(getContext()).inflate(layout, panels, true);
		}
	}

	/** Hands the stock to the panels. */
	public void setStockInfo(StockInfo2 stock) {
		for (int i = 0; i < panels.getChildCount(); i++) {
			View panel = panels.getChildAt(i);
			if (panel instanceof ColligateDataListener) {
				((ColligateDataListener) panel).setStockInfo(stock);
			}
		}
	}

	/** Redraws the chart after a real-time answer or push. */
	public void updateRealTime(StockInfo2 stock, QuoteRealTimePacket packet) {
		findViewById(R.id.fenshi_view).postInvalidate();
	}

	/** Redraws the chart after a trend answer. */
	public void updateTrend(StockInfo2 stock, QuoteTrendAbstractPacket packet) {
		findViewById(R.id.fenshi_view).postInvalidate();
	}
}
