/*
 * Hosts the stock detail screen: a head view, a bottom menu and a StockDetailView pager. The
 * pager's third page is the decor view of an F10 child activity, run by a static
 * LocalActivityManager. The head, background colour, manager, F10 view and stock are kept in
 * static fields and reached by other classes through static getters. Quotes come in two ways.
 * refreshQuote sends a fields request whose reply goes to handler. While the activity is resumed,
 * it is also registered with QuoteRegistry, and onAutoPush updates the price and forwards pushes
 * to the head and the pager. A stock change goes through applyStockInfo, which rebinds every part
 * and requests the quote again.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.realtime.RealTimeData;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.info.activity.NewF10QuoteActivity;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.base.items.BottomMenuView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.quote.QuoteDataListener;
import com.wellebex.winner.quote.QuoteRegistry;
import com.wellebex.winner.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票详情页
 */
public class StockDetailActivity extends AbstractStockActivity implements QuoteDataListener{

	/**
	 * Points at the newest screen's head view; onDestroy compares it with its own head to decide
	 * whether to release the statics.
	 */
	public static ColligateHeadView colligateHead;
	/**
	 * Kept static so onResume can reapply the last colour set through setBgColor.
	 */
	public static int bgColor;
	private static LocalActivityManager activityManager;
	private static View f10View;
	
	ColligateHeadView headView;
	StockDetailView  detailView;
	BottomMenuView    bottomMenu;
	
	
	/**
	 * Assigned from currentStock only in initLayout, and read through getStockInfo.
	 */
	private static StockInfo2 stockInfo;
	
	private Intent	f10Intent ;
	
	/**
	 * 返回  F10 view
	 */
	public static View getF10View(){
		return f10View;
	}
	
	/**
	 * Returns null until onWellebexCreate has created activityManager.
	 */
	private View startChildActivity(String key, Intent intent) {
        if(activityManager == null)
            return null;
        return activityManager.startActivity(key, intent).getDecorView();
    }
	
	
	/**
	 * Target for the fields replies sent by refreshQuote.
	 */
	public Handler handler = new StockDetailHandler(this);
	
	
	/**
	 * 刷新报价时请求的字段
	 */
	private List<Byte> buildFieldIds(CodeInfo codeInfo) {
		// Starts with nine ids every instrument gets, then adds 14, or 12 for kind 2 outside the
		// "cultural" app type. A type-specific group follows, skipped for market 4096 kind 3.
		// Example: a stock-type code outside that market gets 9 + 1 + 3 = 13 ids, and an index
		// gets 9 + 1 + 14 = 24.
		List<Byte> fieldIds = new ArrayList<Byte>();
		fieldIds.add(Byte.valueOf((byte) 2));
		fieldIds.add(Byte.valueOf((byte) 3));
		fieldIds.add(Byte.valueOf((byte) 4));
		fieldIds.add(Byte.valueOf((byte) 5));
		fieldIds.add(Byte.valueOf((byte) 8));
		
		fieldIds.add(Byte.valueOf((byte) 41));				
		fieldIds.add(Byte.valueOf((byte) 1));	
		fieldIds.add(Byte.valueOf((byte) 77));  
		fieldIds.add(Byte.valueOf((byte) 72));
		
		if (WinnerApplication.getInstance().getAppConfig().getAppType().equals("cultural")) {
			fieldIds.add(Byte.valueOf((byte) 14));
		} else {
			if (codeInfo.getKind() == 2) {
				fieldIds.add(Byte.valueOf((byte) 12));
			} else {
				fieldIds.add(Byte.valueOf((byte) 14)); 
			}
		}

		if (!(codeInfo.getMarket() == 4096 && codeInfo.getKind() == 3)) {
			// Stock and option types are checked first, so a code type matching one of them never
			// reaches the index branch.
			if (AppUtil.isStockType(codeInfo.getCodeType()) || AppUtil.isOptionType(codeInfo.getCodeType())) {
				fieldIds.add(Byte.valueOf((byte) 117));		
				fieldIds.add(Byte.valueOf((byte) 17));
				fieldIds.add(Byte.valueOf((byte) 18));
			} else if (AppUtil.isIndexType(codeInfo.getCodeType())) {
				byte[] indexFields = new byte[] { 49, 50, 51, 47, 48, 46, 98, 84, 72, 52, 53, 62, 63, 78 };
				for (int i = 0; i < indexFields.length; i++) {
					fieldIds.add(Byte.valueOf(indexFields[i]));
				}
			} else if(codeInfo.getCodeType() == 9729){
				fieldIds.add(Byte.valueOf((byte) 6));
				fieldIds.add(Byte.valueOf((byte) 8));
				fieldIds.add(Byte.valueOf((byte) 120));
				fieldIds.add(Byte.valueOf((byte) 40));
				fieldIds.add(Byte.valueOf((byte) 31));
				fieldIds.add(Byte.valueOf((byte) 41));
				fieldIds.add(Byte.valueOf((byte) 17));
				fieldIds.add(Byte.valueOf((byte) 121));
				fieldIds.add(Byte.valueOf((byte) 44));
				fieldIds.add(Byte.valueOf((byte) 42));
				fieldIds.add(Byte.valueOf((byte) 18));
			} else {
				fieldIds.add(Byte.valueOf((byte) 40));
				fieldIds.add(Byte.valueOf((byte) 7));
			}
		}

		return fieldIds;
	}
	
	/**
	 * Order matters. headView must be found before bindStock receives it, and f10View must be
	 * started before bindStock, because buildPages places getF10View() as the third page.
	 */
	private void initLayout(Intent  data){
		setContentView(R.layout.quote_stockdetail_activity);
		stockInfo = currentStock;
		bottomMenu = (BottomMenuView)findViewById(R.id.bottomMenuView);
		bottomMenu.setStock(currentStock);
		headView = (ColligateHeadView) findViewById(R.id.quote_colligate_head_view_zhou);
		colligateHead = headView;
		headView.setActivity(this);
		headView.setListener(this);
		headView.setStockInfo(currentStock);
		detailView = (StockDetailView)findViewById(R.id.stock_detail_view);
		f10Intent =new Intent(this,NewF10QuoteActivity.class);
		f10Intent.putExtra("isview", "true");
		// Null when activityManager has not been created, which leaves the pager's third page
		// null.
		f10View = startChildActivity("A", f10Intent);
		detailView.bindStock(currentStock, headView);
	}
	
	public static StockInfo2 getStockInfo() {
		return stockInfo;
	}
	
	public static LocalActivityManager getActivityManager(){
		return activityManager;
	}

	/**
	 * Updates the application-wide current stock, rebinds the head, pager and menu, then requests
	 * fresh fields for the new code.
	 */
	private void applyStockInfo(StockInfo2 nowStock) {
		getWinnerApplication().getRuntimeData().setCurrentStock(nowStock);
		this.currentStock = nowStock;
        headView.setStockInfo(this.currentStock);
	    detailView.bindStock(currentStock, headView);
		bottomMenu.setStock(this.currentStock);
		refreshQuote();
	}
	
	/**
	 * Stored statically as well as applied, so onResume can repaint with it after the activity
	 * returns.
	 */
	public void setBgColor(int bgColor){
		StockDetailActivity.bgColor = bgColor;
        mainLayout.setBackgroundColor(bgColor);
	}
	
	/**
	 * Ignores pushes that do not carry the current code. The raw price is divided by the security
	 * type's price unit, or by 1000 when the type is unknown; for example a raw 12340 becomes
	 * 12.34.
	 */
	@Override
	public void onAutoPush(QuoteRtdAutoPacket packet) {
		//动态行情刷新
        if(packet.getAnsCodeInfo(currentStock.getCodeInfo())){
            RealTimeData realTimeData = packet.getRealTimeData(currentStock.getCodeInfo());
            SimpleSecuType securityInfo = QuoteSimpleInitPacket.getInstance().getSecuType(currentStock.getCodeInfo().getCodeType());
            float priceUnit = 1000;
            if(securityInfo != null){
            	priceUnit = securityInfo.priceUnit;
            }
            currentStock.setNewPrice(realTimeData.getData().getNewPrice() / priceUnit);
            currentStock.setExtraInfo(null);
            
			if(headView != null){
				headView.onAutoPush(packet);
            }
			// The same auto packet is passed to both pager entry points: one fans it out to the
			// chart and detail views, the other feeds only the intraday chart.
			detailView.onRealTimeData(packet);
        	detailView.onRtdAutoData(packet);
            
        }
    }

	@Override
	protected void onStockSelected(StockInfo2 stock) {
		applyStockInfo(stock);
	}

	@Override
	protected void onStockChanged(StockInfo2 stock) {
		applyStockInfo(stock);
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> list = new ArrayList<CodeInfo>();
		list.add(currentStock.getCodeInfo());
		return list;
	}

	@Override
	protected boolean isDefaultPushEnabled() {
		return false;
	}

	public void refreshQuote() {
		CodeInfo codeInfo = currentStock.getCodeInfo();
		// The second list argument is null; only the ids built for this code are sent.
		TradeRequestSender.sendFieldsRequest(codeInfo, buildFieldIds(codeInfo),null, handler);
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		// Created before initLayout, because startChildActivity returns null without a manager.
		// dispatchCreate passes the saved state on to the child activities.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);
		initLayout(getIntent());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Sets the content view again, so the head, menu and pager are new objects. The head shows
		// no data until the fields reply arrives.
		initLayout(intent);
		if(headView!=null){
			headView.showNoData();
		}
		refreshQuote();
	}
	
	
	@Override
	protected void onPause() {
		// Unregistered before super.onPause, so no pushes are delivered to a paused screen.
		QuoteRegistry.unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshQuote();
		// Registered after the fields request has been sent, so the initial quote request is
		// already out before pushes start arriving.
		QuoteRegistry.register(this);
		mainLayout.setBackgroundColor(bgColor);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroys the F10 child and lets go of the static fields, unless a later screen has
		// replaced them with its own.
		if (colligateHead == headView && activityManager != null) {
			// Passing isFinishing() means child activities are finished only when this activity
			// itself is finishing.
			activityManager.dispatchDestroy(isFinishing());
			activityManager = null;
			f10View = null;
			colligateHead = null;
		}
	}
}
