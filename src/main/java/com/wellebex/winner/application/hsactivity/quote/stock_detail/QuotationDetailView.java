/*
 * A two-page pager for the auction detail: the first page is a QuotationMainView with a tick
 * chart, the second a ListView of auction ticks. The caller sets the stock and tick list and then
 * calls showDetail. The page views and the adapter are created once and reused, while every
 * showDetail call hands a new two-item page list to setPages. The onlyRefresh flag decides whether
 * the chart page is rebuilt or only redrawn.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.wellebex.armo.quote.tick.DynAuctionTick;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.quote.tick.QuotationMainView;
import com.wellebex.winner.application.hsactivity.quote.tick.QuotationView;
import com.wellebex.winner.application.items.HsViewPager;
import com.wellebex.winner.model.StockQuoteInfo;

import java.util.ArrayList;
import java.util.List;

public class QuotationDetailView extends HsViewPager {
	
	private QuotationMainView mainView;
	private QuotationView tickView;
	private ListView listView;
	private AuctionTickAdapter listAdapter;
	private StockQuoteInfo stockInfo;
	private List<DynAuctionTick> auctionTicks;
	private Context context;
	
	/**
	 * Creates the adapter on the first call and attaches it to listView, so listView must already
	 * exist. Each later call clears the adapter, loads the current list and notifies it.
	 */
	private void refreshList(){
		if(listAdapter == null){
			listAdapter = new AuctionTickAdapter(LayoutInflater.from(context));
			listView.setFadingEdgeLength(0);
			listView.setAdapter(listAdapter);
		}
		listAdapter.clear();
		listAdapter.setTicks(auctionTicks);
		listAdapter.notifyDataSetChanged();
	}
	
	/**
	 * With onlyRefresh false, the main view's layout is inflated again and the chart is
	 * initialised. With true, the chart keeps its layout and only restores its cursor and redraws.
	 * The tick count is the last index, for example 300 ticks gives 299.
	 */
	private void refreshTickView(boolean onlyRefresh){
		if(mainView != null){
			if(!onlyRefresh)
				this.mainView.inflateLayout(this.getContext());
			if(tickView == null)
				tickView = (QuotationView)mainView.findViewById(R.id.view_tick_quotation);
			tickView.setTicks(auctionTicks);
			tickView.setTickCount(auctionTicks.size() - 1);
			if(onlyRefresh){
				tickView.restoreCursor();
				tickView.invalidate();
			}
			else
				tickView.initView();
		}
	}
	
	public QuotationDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public void setStockInfo(StockQuoteInfo stockInfo){
		this.stockInfo = stockInfo;
	}
	
	public void setAuctionTicks(List<DynAuctionTick> auctionTicks){
		this.auctionTicks = auctionTicks;
	}
	
	/**
	 * mainView must exist before refreshTickView, which otherwise skips the chart. listView must
	 * exist before refreshList, which attaches the adapter to it.
	 */
	public void showDetail(boolean onlyRefresh){
		if(mainView == null)
			mainView = new QuotationMainView(getContext());
		mainView.setStockInfo(stockInfo);
		refreshTickView(onlyRefresh);
		if(listView == null){
			listView = new ListView(getContext());
			listView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
			// A cache colour hint of 0 is transparent, so the pager background shows through while
			// the list scrolls.
			listView.setCacheColorHint(0);
		}
		refreshList();
		List<View> viewPages = new ArrayList<View>();
		viewPages.add(mainView);
		viewPages.add(listView);
		this.setPages(viewPages);
	}
	    
}
