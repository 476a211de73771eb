/*
 * Shows the auction detail for one instrument, which arrives in the intent under "stock_key", and
 * keeps it updated while the screen is in front. Each network request goes through EventSender
 * with netHandler as the reply target. bindFields copies a fields reply into stockInfo, and
 * refreshViews copies stockInfo into the text views and the QuotationDetailView pager. The first
 * refreshViews after a start also starts two one-second countdowns and a ten-second polling
 * executor. stopTimers tears all three down on pause and destroy, so the next refreshViews starts
 * them again. The package-visible fields (serverTime, auctionTicks, the remaining times and the
 * handlers) are the state that helpers in this package can reach.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.tick.DynAuctionTick;
import com.wellebex.armo.sdk.common.busi.macs.MacsGetSysTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDynAuctionTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.model.StockQuoteInfo;
import com.wellebex.winner.network.EventSender;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.NumberUtils;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class QuotationDetailActivity extends AbstractActivity {
	TextView 				hangOutRemainView;
	TextView 				fillingRemainView;
	/**
	 * Handed to detailView unchanged on every refreshViews; QuotationDetailView reads its size
	 * when it builds the tick page.
	 */
	List<DynAuctionTick> 	auctionTicks;
	/**
	 * Server clock in epoch milliseconds as a decimal string. startCountdown parses it with
	 * Long.valueOf, so it must hold digits before a countdown starts for a non-empty end time.
	 */
	String 					serverTime;
	
	private LinearLayout 			bodyLayout;
	private TextView                newPriceView;
	private TextView                depositView; //保证金比例
	private TextView                hangOutDateView;
	private TextView                hangOutPriceView;
	private TextView                hangOutFinishView;
	private TextView                fillingFinishView;
	private StockQuoteInfo 			stockInfo;
	private QuotationDetailView		detailView;
	private ScheduledExecutorService pollExecutor;
	
	/**
	 * Shown when an end time exists but has already passed, as opposed to "--" when there is no
	 * end time at all.
	 */
	String placeholderText = "0天00小时\n00分00秒";
	/**
	 * startCountdown compares its type argument only against hangOutType, so any other value,
	 * fillingType included, takes the filling branch.
	 */
	int hangOutType = 0;
	private int fillingType = 1;
	/**
	 * Remaining milliseconds, computed by startCountdown as end time minus serverTime.
	 */
	long hangOutRemainMillis = 0l;
    long fillingRemainMillis = 0l;
    
    /**
     * Null unless a countdown is running; startCountdown returns null when there is nothing to
     * count down.
     */
    Timer hangOutTimer = null;
    Timer fillingTimer = null;
    
    /**
     * False until the first refreshViews after a start or a stopTimers. It gates the colour setup
     * and the countdown start, and it is passed to showDetail as onlyRefresh.
     */
    private boolean    pollingStarted = false;
    private Handler netHandler = new QuotationNetHandler(this);
    /**
     * Created during construction, so both handlers are bound to the main thread's looper.
     * Messages sent to them are handled by their Callback objects on that thread.
     */
    Handler countdownHandler = new Handler(new CountdownCallback(this));
    Handler refreshHandler = new Handler(new RefreshCallback(this));
	
	/**
	 * Only the length is checked. A date needs exactly 8 characters and a date-time at least 14; a
	 * 7-character date gives "0-0-0". Any format value other than these two gives "--".
	 */
	private String formatTime(String timeString, int format) {
        String timeDisplay = "--";
        if (format == AppUtil.FORMAT_DATE) {
            timeDisplay = timeString.length() == 8 ? AppUtil.formatDate(timeString,
                    AppUtil.FORMAT_DATE) : "0-0-0";
        } else if (format == AppUtil.FORMAT_DATE_TIME) {
            timeDisplay = timeString.length() >= 14 ? AppUtil.formatDate(timeString,
                    AppUtil.FORMAT_DATE_TIME) : "0-0-0\n00:00:00";
        }
        return timeDisplay;
    }
	
	
    /**
     * Called from onPause and onDestroy. Nulling the fields lets startPolling build a new executor
     * later, and clearing pollingStarted lets the next refreshViews start the countdowns again.
     * shutdown stops future RefreshTask runs but does not interrupt one already running.
     */
    private void stopTimers() {
    	if(hangOutTimer != null){
    		hangOutTimer.cancel();
    		hangOutTimer = null;
    	}
    	
    	if(fillingTimer != null){
    		fillingTimer.cancel();
    		fillingTimer = null;
    	}
    	
    	if(pollExecutor != null){
    		pollExecutor.shutdown();
    		pollExecutor = null;
    	}
    	pollingStarted = false;
    }
    
	
	/**
	 * setIndex(0) selects the first record before any getter is read. The margin ratio is scaled
	 * by 1E06, so a raw 15000000 becomes 15.0 before it is formatted to two places and given a
	 * "%". The time fields go through + "", which is why startCountdown treats "0" and "null" as
	 * an absent time.
	 */
	final void bindFields(QuoteFieldsPacket field) {
        if (stockInfo != null) {
            field.setIndex(0);
            stockInfo.setNewPrice(NumberUtils.formatNumber(Long.valueOf(field.getCaeNewPrice()), 2));
            stockInfo.setMarginRatio(NumberUtils.formatNumber(Double.valueOf(field.getCaeMarginRatio()
                    / 1E06), 2) + "%");
            stockInfo.setListDate(field.getCaelistDate() + "");
            stockInfo.setListPrice(NumberUtils.formatNumber(Long.valueOf(field.getCaeListPrice()), 2));
            stockInfo.setValidListingTime(field.getCaeValidListingTime() + "");
            stockInfo.setCompleteEndTime(field.getCaeCompleteEndTime() + "");
            stockInfo.setStockName(field.getStockName());
        }
    }
	
	 /**
	  * Sets the remaining view for the chosen type and returns a running Timer, or null. Example:
	  * an end time 90,000 ms after serverTime shows formatRemainTime(90000) at once. CountdownTask
	  * then first runs 1 s later and every 1 s after that, on the Timer's own thread.
	  */
	 private Timer startCountdown(String beginTimeStr, int timerType) {
	        String display = "--";
	        Timer timer = null;

	        if (timerType == hangOutType) {
	            if (beginTimeStr.equals("0") || beginTimeStr.equals("null")
	                    || TextUtils.isEmpty(beginTimeStr)) {
	                hangOutRemainMillis = 0l;
	            } else {
	                display = placeholderText;
	                hangOutRemainMillis = (AppUtil.parseDate(beginTimeStr)
	                        .getTime() - Long.valueOf(serverTime));
	            }
	            // Returns null in two cases. An absent time leaves display at "--", and a time
	            // already past leaves the zero placeholder set just above.
	            if (hangOutRemainMillis <= 0) {
	                hangOutRemainView.setText(display);
	                return null;
	            }

	            hangOutRemainView.setText(AppUtil
	                    .formatRemainTime(hangOutRemainMillis));
	        } else {
	            if (beginTimeStr.equals("0") || beginTimeStr.equals("null")
	                    || TextUtils.isEmpty(beginTimeStr)) {
	                fillingRemainMillis = 0l;
	            } else {
	                display = placeholderText;
	                fillingRemainMillis = (AppUtil
	                        .parseDate(beginTimeStr).getTime() - Long.valueOf(serverTime));
	            }
	            if (fillingRemainMillis <= 0) {
	                fillingRemainView.setText(display);
	                return null;
	            }

	            fillingRemainView.setText(AppUtil
	                    .formatRemainTime(fillingRemainMillis));
	        }
	        // Reached only with a positive remaining time, so each Timer created here has
	        // something to count down.
	        timer = new Timer();
	        timer.schedule(new CountdownTask(this, timerType), 1000, 1000);
	        return timer;
	    }
	 
	/**
	 * Must run after setContentView, because findViewById returns null until the layout is set.
	 */
	private void bindViews(){
		newPriceView 			= (TextView)findViewById(R.id.TV_new_price_value);
		depositView 			= (TextView)findViewById(R.id.TV_deposit_value); 
		hangOutDateView 		= (TextView)findViewById(R.id.TV_hang_out_date_value);
		hangOutPriceView 		= (TextView)findViewById(R.id.TV_hang_out_price_value);
		hangOutFinishView 		= (TextView)findViewById(R.id.TV_hang_out_finish_value);
		hangOutRemainView 		= (TextView)findViewById(R.id.TV_hang_out_remain_value);
		fillingFinishView 		= (TextView)findViewById(R.id.TV_filling_money_finish_value);
		fillingRemainView 		= (TextView)findViewById(R.id.TV_filling_money_remain_value);
		detailView 				= (QuotationDetailView)findViewById(R.id.view_quotation_detail);
	}
	
	/**
	 * Does nothing without stockInfo. The static labels are rewritten on every call, but colours
	 * and countdowns are set up only while pollingStarted is false.
	 */
	final void refreshViews(){
		if(stockInfo == null)
			return;
			
        newPriceView.setText(stockInfo.getNewPrice());
        depositView.setText(stockInfo.getMarginRatio());
        hangOutDateView.setText(formatTime(stockInfo.getListDate(),
                AppUtil.FORMAT_DATE));
        hangOutPriceView.setText(stockInfo
                .getListPrice());
        hangOutFinishView.setText(formatTime(
                stockInfo.getValidListingTime(), AppUtil.FORMAT_DATE_TIME));
        fillingFinishView.setText(formatTime(
                stockInfo.getCompleteEndTime(), AppUtil.FORMAT_DATE_TIME));
        
        if(!pollingStarted){
	        hangOutRemainView.setTextColor(-859136);
	        fillingRemainView.setTextColor(-859136);
	        newPriceView.setTextColor(-59625);
	        // The returned timers are kept in fields so stopTimers can cancel them; a null return
	        // means no timer was started.
	        hangOutTimer = startCountdown(stockInfo.getValidListingTime(), hangOutType);
	        fillingTimer = startCountdown(stockInfo.getCompleteEndTime(), fillingType);
        }
        
        detailView.setStockInfo(stockInfo);
        detailView.setAuctionTicks(auctionTicks);
        // Reads pollingStarted before startPolling sets it. The first call after a start therefore
        // gets a full rebuild (false), and later poll-driven calls get a light refresh (true).
        detailView.showDetail(pollingStarted);
        bodyLayout.setVisibility(View.VISIBLE);
        startPolling();
        
    }
	
	final void requestDetailFields(){
		// Requires a non-null stockInfo. Nine field ids are requested for its code, and the reply
		// arrives on netHandler.
		CodeInfo codeInfo = stockInfo.getCodeInfo();
		QuoteFieldsPacket fieldPacket = new QuoteFieldsPacket();
		fieldPacket.addField((byte) -1);
		fieldPacket.addField((byte) -2);
		fieldPacket.addField((byte) -3);
		fieldPacket.addField((byte) -4);
		fieldPacket.addField((byte) -5);
		fieldPacket.addField((byte) -6);
		fieldPacket.addField((byte) -7);
		fieldPacket.addField((byte) -8);
		fieldPacket.addField((byte) 1);
		fieldPacket.addCodeInfo(codeInfo);
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(fieldPacket);
		EventSender.sendRequest(event, netHandler);
	}
	
	private void requestSysTime(){
		MacsGetSysTimePacket packet = new MacsGetSysTimePacket();
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		EventSender.sendRequest(event, netHandler);
	}
	
	final void  requestAuctionTicks(){
		// Asks for up to 300 ticks starting at offset 0. pack() is called before the packet is
		// attached to the event.
		QuoteDynAuctionTickPacket packet = new QuoteDynAuctionTickPacket();
		packet.setReqCodeInfo(stockInfo.getCodeInfo());
		packet.setReqCount((short) 300);
		packet.setReqOffset((short) 0);
		packet.pack();
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		EventSender.sendRequest(event, netHandler);
	}
	
	private void startPolling(){
		// The flag is set before the executor check, so it is true even when polling is already
		// running.
		this.pollingStarted = true;
		if(pollExecutor == null){
			pollExecutor = Executors.newSingleThreadScheduledExecutor();
			// One executor exists at a time until stopTimers clears the field. RefreshTask first
			// runs after 1 s, then at a fixed 10 s rate on the executor's thread, not the UI
			// thread.
			pollExecutor.scheduleAtFixedRate(new RefreshTask(this), 1l, 10, TimeUnit.SECONDS);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, so the timers and executor are still live while the base
		// class tears down.
		stopTimers();
	}
	
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
    	
        setContentView(R.layout.quote_quotation_detail_activity);
        // May be null if the intent lacks the extra. refreshViews then does nothing and onResume
        // leaves the title unset.
        stockInfo = (StockQuoteInfo)getIntent().getSerializableExtra("stock_key");
        bodyLayout = (LinearLayout)findViewById(R.id.quote_quotation_detail_bodyer);
        bindViews();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Stops the countdowns and polling while the screen is hidden; they resume only when
    	// refreshViews runs again.
    	stopTimers();
    }
    
 
    
    @Override
    protected void onResume() {
    	super.onResume();
    	if(stockInfo != null){
    		this.setCustomeTitle(stockInfo.getCodeInfo().getCode()+":"+stockInfo.getStockName());
    	}
    	// Each resume asks for the server time again, and the reply is handled through netHandler.
    	requestSysTime();
    	
    }
}
