/*
 * A three-page pager for one stock: an intraday view, a K-line view and the F10 view taken from
 * StockDetailActivity. bindStock stores the stock in a static field and rebuilds the pages.
 * setupFenshi caches the chart, five-price and detail sub-views found inside the freshly inflated
 * intraday layout. The data entry points (onRealTimeData, onRtdAutoData, onTrendData,
 * onFieldsData, onFieldsUpdate) route each packet to those cached views. Each of them does nothing
 * while the stock is null and skips any view that is null. The K-line view is created once and
 * reused, while a new intraday view is built on every bind.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteStockTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateDataListener;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateFenshiView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateIndexDetailDownView;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineViewMain;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiView;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiMainView;
import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;
import com.wellebex.winner.application.items.HsViewPager;
import com.wellebex.winner.model.StockInfo2;

import java.util.ArrayList;
import java.util.List;

public class StockDetailView extends HsViewPager {

	private final byte tabFenshi = 0;
	private final byte tabKline = 1;
	private final byte tabTick = 2;
	private final byte tabPrice = 3;
	private final byte tabIndex  = 5;
	private final byte tabF10 = 6;
	private final byte tabBottom = 7;
	
	private ColligateHeadView headView;
    private FenshiMainView fenshiMainView;
    private ColligateFenshiView fenshiChart;
    private ColligateFenshiView colligateFenshiView;
    private KlineViewMain klineView;
    private KlineViewMain klineDetailView;
    ChengjiaomingxiView tickDetailView;
    private FivePriceInfoView fivePriceView;
    private ColligateDataListener rightDetailView;
    private ColligateDataListener indexDetailView;

	
	/**
	 * Static, so every instance shares the stock most recently passed to bindStock.
	 */
	static StockInfo2 stockInfo;
	
	/**
	 * The default of 40 is replaced in the constructor by the site_item_height dimension,
	 * converted to pixels.
	 */
	private int headerHeight = 40;
 

	public StockDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = context.getResources().getDimensionPixelSize(
                R.dimen.site_item_height) ;
	}
	
	/**
	 * Caches the view as klineView only when a stock is bound; with no stock, any earlier
	 * reference is kept.
	 */
	private void setupKline(KlineViewMain klineView) {
		if(klineView == null)
			return;
		if(stockInfo != null){
			klineView.setHeadView(headView);
			klineView.setStockInfo(stockInfo);
			this.klineView = klineView;
		}
	}
	
	private void setupFenshi(FenshiMainView fenshiMainView) {
		if(fenshiMainView == null)
			return ;
		
		if(stockInfo != null){
			// The layout must be inflated first, because every findViewById below searches inside
			// it.
			fenshiMainView.inflateLayout(getContext());
	        ColligateFenshiView fenshiView = (ColligateFenshiView) fenshiMainView.findViewById(R.id.fenshi_view);
	        fenshiView.setStockInfo(stockInfo);
			fenshiMainView.setCodeInfo(stockInfo.getCodeInfo());
			fenshiMainView.setStockInfo(stockInfo);
			this.fenshiMainView = fenshiMainView;
			this.fenshiChart = fenshiView;
			// fenshiChart and colligateFenshiView are assigned the same chart view, so onTrendData
			// hands the trend data to that one view twice.
			this.colligateFenshiView = fenshiView;
			this.fivePriceView = (FivePriceInfoView) fenshiMainView.findViewById(R.id.five_price_view);
			this.indexDetailView = (ColligateDataListener) fenshiMainView.findViewById(R.id.detail_down_view);
			this.rightDetailView = (ColligateDataListener) fenshiMainView.findViewById(R.id.detail_right_view);
		}
	}
	
	
	private String pendingKey = "";
	
	int currentIndex = 0;
	
	/**
	 * Remembers the position even when there is no tick view to forward it to.
	 */
	public void setSelectedIndex(int position) {
		if(this.tickDetailView != null){
			this.tickDetailView.setSelection(position);
		}
		this.currentIndex = position;
	}

	public Handler handler = new StockDetailViewHandler(this);

	private void buildPages() {
		List<View> pages = new ArrayList<View>();
		FenshiMainView fenShiView = new FenshiMainView(getContext());
		setupFenshi(fenShiView);
		
		// A newly created K-line view needs no period refresh. A reused one gets
		// refreshSelectedPeriod after its stock is updated.
		boolean isFirstInit = false;
		if (klineDetailView == null){
			klineDetailView = new KlineViewMain(this.getContext());
			isFirstInit = true;
		}
		setupKline(klineDetailView);
		if(!isFirstInit){
			klineDetailView.refreshSelectedPeriod();
		}
		// Page order is intraday at 0, K-line at 1 and F10 at 2.
		pages.add(fenShiView);
		pages.add(klineDetailView);
		pages.add(StockDetailActivity.getF10View());
		setPages(pages);
	}

	private OnClickListener clickListener = new StockDetailClickListener(this);

	/**
	 * Fans one real-time packet out to every cached intraday sub-view and to the K-line view.
	 */
	public void onRealTimeData(QuoteRealTimePacket quoteRealTimePacket) {
		if (stockInfo != null) {
			//推送
			if(colligateFenshiView != null){
				colligateFenshiView.updateRealTime(stockInfo, quoteRealTimePacket);
	        }
			if(indexDetailView != null){
				indexDetailView.onRealTimeData(stockInfo, quoteRealTimePacket);
			}
			if(fivePriceView != null){
				fivePriceView.updateRealTime(stockInfo, quoteRealTimePacket);
			}
			if(fenshiMainView != null){
				fenshiMainView.updateRealTime(stockInfo, quoteRealTimePacket);
			}
			if(rightDetailView != null){
				rightDetailView.onRealTimeData(stockInfo, quoteRealTimePacket);
			}
			if(klineView != null){
				klineView.setRealTimePacket(quoteRealTimePacket);
			}
		}

	}

	/**
	 * Only the intraday chart takes auto-push data; it is given the current stock's code alongside
	 * the packet.
	 */
	public void onRtdAutoData(QuoteRtdAutoPacket quoteRtdAutoData) {
		if(stockInfo == null || quoteRtdAutoData == null)
			return;
		if(fenshiChart != null){
			fenshiChart.setData(quoteRtdAutoData, stockInfo.getCodeInfo());
		}
	}
	
	public void onStockTick(QuoteStockTickPacket quoteStockTickPacket) {
	}
	
	/**
	 * The chart views take only QuoteTrendPacket and QuoteLeadTrendPacket. Any other trend
	 * subclass reaches only the five-price, intraday and right-detail views. The intraday view
	 * gets its code and stock set again after its trend update.
	 */
	public void onTrendData(QuoteTrendAbstractPacket quoteTrendData) {
		if (stockInfo != null) {
			if(colligateFenshiView != null){
				if(quoteTrendData instanceof QuoteTrendPacket){
					colligateFenshiView.setStockInfo(stockInfo);
					colligateFenshiView.setData((QuoteTrendPacket)quoteTrendData, stockInfo.getCodeInfo());
				} else if (quoteTrendData instanceof QuoteLeadTrendPacket) {
					colligateFenshiView.setStockInfo(stockInfo);
					colligateFenshiView.setData(
							(QuoteLeadTrendPacket) quoteTrendData, stockInfo.getCodeInfo());
				}
	        }
			
			if(fivePriceView != null){
				fivePriceView.updateTrend(stockInfo, quoteTrendData);
				fivePriceView.postInvalidate();
			}
			
			if(fenshiMainView != null){
				fenshiMainView.updateTrend(stockInfo, quoteTrendData);
			}
			
			if(rightDetailView != null){
				rightDetailView.updateTrend(stockInfo, quoteTrendData);
			}
			
			if(fenshiMainView != null){
				fenshiMainView.setCodeInfo(stockInfo.getCodeInfo());
				fenshiMainView.setStockInfo(stockInfo);
			}
			
			// 设置真实分时数据
			if (fenshiChart != null) {
				fenshiChart.setStockInfo(stockInfo);
				if (quoteTrendData instanceof QuoteTrendPacket) {
					fenshiChart.setData((QuoteTrendPacket) quoteTrendData,
							stockInfo.getCodeInfo());
				} else if (quoteTrendData instanceof QuoteLeadTrendPacket) {
					fenshiChart.setData((QuoteLeadTrendPacket) quoteTrendData,
							stockInfo.getCodeInfo());
				}
			}
		}
	}
	
	/**
	 * Only reaches the lower detail view, and only when that view is a
	 * ColligateIndexDetailDownView.
	 */
	public void onFieldsData(QuoteFieldsPacket quoteFieldsData){
		if (stockInfo != null) {
			if (quoteFieldsData != null) {
				if (indexDetailView != null
						&& indexDetailView instanceof ColligateIndexDetailDownView) {
					ColligateIndexDetailDownView detailDownView = (ColligateIndexDetailDownView) indexDetailView;
					detailDownView.onFieldsData(stockInfo, quoteFieldsData);
				}
			}
		}	
	}
	
	/**
	 * The stock is stored in the static field before buildPages runs, because the setup methods
	 * read it.
	 */
	public void bindStock(StockInfo2 stock, ColligateHeadView head){
		stockInfo = stock;
		headView 	 = head;
		buildPages();
    }
	
	/**
	 * Unlike onFieldsData, this sends the packet to every listener, the chart and the K-line view.
	 */
	public void onFieldsUpdate(QuoteFieldsPacket quoteFieldsPacket){
		if (stockInfo == null || quoteFieldsPacket == null) {
			return;
		}
		
		if (colligateFenshiView != null) {
		colligateFenshiView.updateFields(stockInfo, quoteFieldsPacket);
		} 
		if (indexDetailView != null) {
			indexDetailView.onFieldsData(stockInfo, quoteFieldsPacket);
		} 
		if (rightDetailView != null) {
			rightDetailView.onFieldsData(stockInfo, quoteFieldsPacket);
		}
		if (klineView != null) {
			klineView.updateStockFields(quoteFieldsPacket);
		}
	}
}
