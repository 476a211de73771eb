/*
 * Shows a horizontally scrolling strip of market indexes on the home screen, one item per
 * comma-separated code in the home_indexs setting, and keeps each item's name, money, price and
 * change text current from quote data. getView builds the item layouts. OnResume parses the codes
 * into indexItems and requests quotes for the three items in view. ReceiveData and onAutoPush
 * write the answers into the matching IndexItemData, and refreshViews then posts an
 * IndexItemUpdater per item to the UI thread. indexItems, itemLayouts, codeInfos and scrollView
 * are shared with the package's scroll listener and settle task, which replace the contents of
 * codeInfos with the newly visible codes after a scroll.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.realtime.RealTimeData;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateFenshiView;
import com.wellebex.winner.application.hsactivity.quote.colligate.FenshiViewType;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.quote.QuoteDataListener;
import com.wellebex.winner.quote.QuoteRegistry;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with QuoteRegistry from OnResume until OnPause, and onAutoPush is its
 * QuoteDataListener callback.
 */
public class HomeIndexComponent extends HomeComponent
    implements QuoteDataListener
{

    /**
     * The three palette values are fixed here and colorFor picks among them. indexItems starts
     * empty, and itemLayouts stays null until getView fills it.
     */
    public HomeIndexComponent(AbstractActivity activity, Handler handler)
    {
         super(activity,handler);
        itemViews = new ArrayList<View>();
        selectedIndex = 0;
        loaded = false;
        indexItems = new ArrayList<IndexItemData>();
        itemLayouts = null;
        neutralColor = -10066330;
        fallColor = -15745157;
        riseColor = -1698268;
        itemClickListener = new IndexItemClickListener(this);
    }

    /**
     * Only function id 36862, a combo answer holding several quote packets, is handled; any other
     * id falls through the switch and is ignored. Each inner packet is decoded by the factory and
     * handled by its type. Only the fields answer sets name, preClosePrice and dataLoaded. The
     * trend answers work out price color and change against the preClosePrice already stored on
     * the item.
     */
    @Override
    public void ReceiveData(INetworkEvent event)
    {
        switch(event.getFunctionId())
        {
        case 36862: 
            QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());
            if(comboPacket == null || comboPacket.getAnsDataObj() == null)
            {
                return;
            } else
            {
                int ansSize = comboPacket.getAnsSize();
                for(int i = 0; i < ansSize; i++)
                {
                    // The factory picks the concrete packet class, so the instanceof checks below
                    // choose the handling.
                    QuotePacket quotePacket = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(i));
                    if(quotePacket instanceof QuoteFieldsPacket)
                    {
                        QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket)quotePacket;
                        // setAnsCodeInfo is tried for each requested code. When it returns true,
                        // the packet's getters read that code's values, and every item with the
                        // same code is filled from them.
                        for(int k = 0; k < codeInfos.size(); k++)
                        {
                        	CodeInfo codeInfo = codeInfos.get(k);
                            if(fieldsPacket.setAnsCodeInfo(codeInfo))
                            {
                                for(int l = 0; l < indexItems.size(); l++)
                                    if(indexItems.get(l).code.equals(codeInfo.getCode()))
                                    {
                                        indexItems.get(l).name = fieldsPacket.getStockName();
                                        indexItems.get(l).preClosePrice = fieldsPacket.getPreClosePrice();
                                        indexItems.get(l).dataLoaded = true;
                                        indexItems.get(l).nameColor = skin.zsNameColor;
                                        byte multiplier;
                                        // Money for codes of kind 0 on market 0x1000 is scaled by
                                        // 100 before formatting, so 1234.5 becomes 123450; all
                                        // other codes keep their value. The same rule is repeated
                                        // in both trend handlers and in onAutoPush.
                                        if(codeInfo.getKind() == 0 && codeInfo.getMarket() == 0x1000)
                                            multiplier = 100;
                                        else
                                            multiplier = 1;
                                        indexItems.get(l).money = AppUtil.formatNumber(String.valueOf(multiplier * fieldsPacket.getMoney()), 2);
                                        indexItems.get(l).moneyColor = skin.zsMoneyColor;
                                        // Price color compares the new price with the previous
                                        // close, and colorFor maps the result onto this
                                        // component's palette.
                                        indexItems.get(l).priceColor = colorFor(ColorUtil.getPriceColor(fieldsPacket.getNewPrice(), fieldsPacket.getPreClosePrice()));
                                        indexItems.get(l).price = QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(fieldsPacket.getNewPrice());
                                        indexItems.get(l).upDown = AppUtil.formatUpDown(codeInfo, fieldsPacket.getNewPrice(), fieldsPacket.getPreClosePrice());
                                        indexItems.get(l).upDownPercent = AppUtil.formatUpDownPercent(fieldsPacket.getNewPrice(), fieldsPacket.getPreClosePrice());
                                    }

                                // refreshViews runs once for each matched code, and it redraws
                                // every item each time, not just this one.
                                refreshViews();
                            }
                        }

                    } else
                    if(quotePacket instanceof QuoteTrendPacket)
                    {
                        QuoteTrendPacket trendPacket = (QuoteTrendPacket)quotePacket;
                        for(int index = 0; index < indexItems.size(); index++)
                            if(indexItems.get(index).code.equals(trendPacket.getAnsInfo().getCode()))
                            {
                                // itemLayouts is read with the same index as indexItems, so the
                                // two lists have to hold items in the same order.
                                ColligateFenshiView fenshiView = (ColligateFenshiView)itemLayouts.get(index).findViewById(R.id.quote_colligate_fenshi_view);
                                StockInfo2 stockInfo = new StockInfo2();
                                stockInfo.setPreClosePrice(indexItems.get(index).preClosePrice);
                                stockInfo.setNewPrice(trendPacket.getNewPrice());
                                stockInfo.setCodeInfo(trendPacket.getAnsInfo());
                                indexItems.get(index).priceColor = colorFor(ColorUtil.getPriceColor(trendPacket.getNewPrice(), indexItems.get(index).preClosePrice));
                                byte multiplier;
                                if(trendPacket.getAnsInfo().getKind() == 0 && trendPacket.getAnsInfo().getMarket() == 0x1000)
                                    multiplier = 100;
                                else
                                    multiplier = 1;
                                indexItems.get(index).money = AppUtil.formatNumber((new StringBuilder()).append("").append(multiplier * trendPacket.getTotalAmountOfMoney()).toString(), 2);
                                indexItems.get(index).price = QuoteSimpleInitPacket.getDecimalFormat(trendPacket.getAnsInfo()).format(trendPacket.getNewPrice());
                                indexItems.get(index).upDown = AppUtil.formatUpDown(trendPacket.getAnsInfo(), trendPacket.getNewPrice(), indexItems.get(index).preClosePrice);
                                indexItems.get(index).upDownPercent = AppUtil.formatUpDownPercent(trendPacket.getNewPrice(), indexItems.get(index).preClosePrice);
                                // Only the chart item layout has this view. With the text-only
                                // layout findViewById returns null, so only the item's text fields
                                // change.
                                if(fenshiView != null)
                                {
                                    if(fenshiMode)
                                        fenshiView.setViewType(FenshiViewType.INDEX);
                                    fenshiView.setData(trendPacket, trendPacket.getAnsInfo());
                                    fenshiView.setStockInfo(stockInfo);
                                    // postInvalidate schedules a redraw through the view's UI
                                    // thread, so it can be called from any thread.
                                    fenshiView.postInvalidate();
                                }
                                refreshViews();
                            }

                    } else
                    if(quotePacket instanceof QuoteLeadTrendPacket)
                    {
                        // Takes the same steps as the trend answer, except that the chart is fed
                        // the lead-trend packet.
                        QuoteLeadTrendPacket leadTrendPacket = (QuoteLeadTrendPacket)quotePacket;
                        for(int index = 0; index < indexItems.size(); index++)
                            if(indexItems.get(index).code.equals(leadTrendPacket.getAnsInfo().getCode()))
                            {
                                ColligateFenshiView fenshiView = (ColligateFenshiView)itemLayouts.get(index).findViewById(R.id.quote_colligate_fenshi_view);
                                StockInfo2 stockInfo = new StockInfo2();
                                stockInfo.setPreClosePrice(indexItems.get(index).preClosePrice);
                                stockInfo.setNewPrice(leadTrendPacket.getNewPrice());
                                stockInfo.setCodeInfo(leadTrendPacket.getAnsInfo());
                                indexItems.get(index).priceColor = colorFor(ColorUtil.getPriceColor(leadTrendPacket.getNewPrice(), indexItems.get(index).preClosePrice));
                                byte multiplier;
                                if(leadTrendPacket.getAnsInfo().getKind() == 0 && leadTrendPacket.getAnsInfo().getMarket() == 0x1000)
                                    multiplier = 100;
                                else
                                    multiplier = 1;
                                indexItems.get(index).money = AppUtil.formatNumber((new StringBuilder()).append("").append(multiplier * leadTrendPacket.getTotalAmountOfMoney()).toString(), 2);
                                indexItems.get(index).price = QuoteSimpleInitPacket.getDecimalFormat(leadTrendPacket.getAnsInfo()).format(leadTrendPacket.getNewPrice());
                                indexItems.get(index).upDown = AppUtil.formatUpDown(leadTrendPacket.getAnsInfo(), leadTrendPacket.getNewPrice(), indexItems.get(index).preClosePrice);
                                indexItems.get(index).upDownPercent = AppUtil.formatUpDownPercent(leadTrendPacket.getNewPrice(), indexItems.get(index).preClosePrice);
                                if(fenshiView != null)
                                {
                                    if(fenshiMode)
                                        fenshiView.setViewType(FenshiViewType.INDEX);
                                    fenshiView.setData(leadTrendPacket, leadTrendPacket.getAnsInfo());
                                    fenshiView.setStockInfo(stockInfo);
                                    fenshiView.postInvalidate();
                                }
                                refreshViews();
                            }

                    }
                }

                break;
            }

        }
    }

    /**
     * Walks indexItems in order. For each item it looks up the views in the matching layout and
     * posts an IndexItemUpdater with activity.runOnUiThread, so the text is always set on the UI
     * thread. The item is passed by reference, so the updater shows the field values as they are
     * when it runs.
     */
    public void refreshViews()
    {
        int index = 0;
        while(true)
        {
            int size = indexItems.size();
            // An exception for one item is printed, for example when itemLayouts is null or
            // shorter than indexItems, and the loop goes on to the next index. The loop still ends
            // once index reaches size.
            try{
	            if(index >= size)
	            {
	                return;
	            }
	            LinearLayout layout = itemLayouts.get(index);
	            IndexItemData item = indexItems.get(index);
	            // A null layout ends the whole walk, so later items keep their old text until the
	            // next call.
	            if(layout == null)
	            {
	                return;
	            }
	            ColligateFenshiView fenshiView = (ColligateFenshiView)layout.findViewById(R.id.quote_colligate_fenshi_view);
	            if(fenshiView != null)
	            {
	                if(fenshiMode)
	                    fenshiView.setViewType(FenshiViewType.INDEX);
	                fenshiView.setTag(indexItems.get(index).code);
	            }
	            layout.setTag(indexItems.get(index).code);
	            TextView nameView = (TextView)layout.findViewById(R.id.TV_home_index_name);
	            TextView moneyView = (TextView)layout.findViewById(R.id.TV_home_index_money);
	            ImageView iconView = (ImageView)layout.findViewById(R.id.TV_home_index_icon);
	            TextView priceView = (TextView)layout.findViewById(R.id.TV_home_index_price);
	            TextView updownView = (TextView)layout.findViewById(R.id.TV_home_index_updown);
	            TextView updownPercentView = (TextView)layout.findViewById(R.id.TV_home_index_updownprecent);
	            // Views missing from the item layout reach the updater as null.
	            activity.runOnUiThread(new IndexItemUpdater(this,nameView,item,moneyView,priceView,updownPercentView,updownView));
	        }catch (Exception e)
	        {
				e.printStackTrace();
			}
            index++;
        }
    }

    /**
     * For each requested code that the pushed packet holds, the raw new price is divided by the
     * security type's priceUnit; for example 3250120 with a unit of 1000 gives 3250.12. The total
     * amount is not divided; it only gets the market 0x1000 scaling. Matching items are updated,
     * their chart gets the push packet, and then every item is refreshed once per code.
     */
    @Override
    public void onAutoPush(QuoteRtdAutoPacket packet)
    {
        for(int i = 0; i < codeInfos.size(); i++)
        {
        	CodeInfo codeInfo = codeInfos.get(i);
            // getAnsCodeInfo returns false for codes the push does not carry, and those codes are
            // skipped.
            if(packet.getAnsCodeInfo(codeInfo))
            {
                // Default price divisor when this code's security type is unknown; set again for
                // each code, so no code takes the previous code's unit.
                float priceUnit = 1000F;
                RealTimeData realTimeData = packet.getRealTimeData(codeInfo);
                SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(codeInfo.getCodeType());
                if(secuType != null)
                    priceUnit = secuType.priceUnit;
                float newPrice = realTimeData.getData().getNewPrice() / priceUnit;
                float totalAmount = realTimeData.getData().getTotalAmount();
                for(int j = 0; j < indexItems.size(); j++)
                    if(indexItems.get(j).code.equals(codeInfo.getCode()))
                    {
                        indexItems.get(j).priceColor = colorFor(ColorUtil.getPriceColor(newPrice, indexItems.get(j).preClosePrice));
                        byte multiplier;
                        if(codeInfo.getKind() == 0 && codeInfo.getMarket() == 0x1000)
                            multiplier = 100;
                        else
                            multiplier = 1;
                        // The float product goes through a string into AppUtil.formatNumber with
                        // the same argument 2 that ReceiveData uses.
                        indexItems.get(j).money = AppUtil.formatNumber((new StringBuilder()).append("").append((float)multiplier * totalAmount).toString(), 2);
                        indexItems.get(j).price = QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(newPrice);
                        indexItems.get(j).upDown = AppUtil.formatUpDown(codeInfo, newPrice, indexItems.get(j).preClosePrice);
                        indexItems.get(j).upDownPercent = AppUtil.formatUpDownPercent(newPrice, indexItems.get(j).preClosePrice);
                        ColligateFenshiView fenshiView = (ColligateFenshiView)itemLayouts.get(j).findViewById(R.id.quote_colligate_fenshi_view);
                        StockInfo2 stockInfo = new StockInfo2();
                        stockInfo.setPreClosePrice(indexItems.get(j).preClosePrice);
                        stockInfo.setNewPrice(newPrice);
                        stockInfo.setCodeInfo(codeInfo);
                        // An item without a chart skips only the chart steps. continue moves on to
                        // the next item, and the refresh after the loop still runs.
                        if(fenshiView == null)
                            continue;
                        if(fenshiMode)
                            fenshiView.setViewType(FenshiViewType.INDEX);
                        fenshiView.setData(packet, codeInfo);
                        fenshiView.setStockInfo(stockInfo);
                        fenshiView.postInvalidate();
                    }
                refreshViews();
            }
        }
    }

    // maps the price color to this component's own palette
    private int colorFor(int priceColor)
    {
        // A getPriceColor value of -15212288 selects fallColor and -59625 selects riseColor. Any
        // other value gives neutralColor.
        int color;
        if(priceColor == -15212288)
            color = fallColor;
        else
        if(priceColor == -59625)
            color = riseColor;
        else
            color = neutralColor;
        return color;
    }

    /**
     * Returns the field itself. loadIndexes and the settle task clear and refill this list in
     * place, while InitLists replaces it with a new list.
     */
    @Override
    public List<CodeInfo> getCodeInfos()
    {
        return codeInfos;
    }

    /**
     * skin, which resetItem reads, and itemLayout, which OnCreate reads, are set here, so this
     * runs before those are used. The root layout is inflated straight into viewgroup, and one
     * item layout per code in home_indexs is added to the home_index_vf container and to
     * itemLayouts.
     */
    @Override
    public void getView(ViewGroup viewgroup)
    {
        skin = skinFactory.getSkin(2);
        LayoutInflater inflater = (LayoutInflater)activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout rootLayout = (LinearLayout)inflater.inflate(R.layout.home_index_full_layout, viewgroup);
        LinearLayout container = (LinearLayout)rootLayout.findViewById(R.id.home_index_vf);
        // The lists are created only if none exist yet, so a second call keeps the current lists.
        if(codeInfos == null)
            InitLists();
        fenshiMode = WinnerApplication.getInstance().getConfig().getInt("home_index_show_mode") == 0;
        int itemLayoutId;
        int j;
        // fenshiMode is set to false after the config read, so the text-only item layout is chosen
        // and the chart setup in the loop below is skipped.
        fenshiMode = false;
        if(fenshiMode)
            itemLayoutId = R.layout.home_index_item_text;
        else
            itemLayoutId = R.layout.home_index_item_without_fenshi;
        indexCodes = activity.getWinnerApplication().getSettings().getString("home_indexs").split(",");
        for(j = 0; j < indexCodes.length; j++)
        {
            // Items are inflated without a parent and are attached by the addView below.
            itemLayout = (LinearLayout)inflater.inflate(itemLayoutId, null);
            if(fenshiMode)
            {
                ColligateFenshiView fenshiView = (ColligateFenshiView)itemLayout.findViewById(R.id.quote_colligate_fenshi_view);
                if(fenshiMode)
                    fenshiView.setViewType(FenshiViewType.INDEX);
                fenshiView.setShowLabels(false);
                fenshiView.setOnClickListener(itemClickListener);
                fenshiView.setFocusableInTouchMode(false);
                fenshiView.setShowCrossLine(false);
            } else
            {
                // Each item adds one pixel to the container's top padding, so five codes raise it
                // by five pixels.
                container.setPadding(container.getPaddingLeft(), 1 + container.getPaddingTop(), container.getPaddingRight(), container.getPaddingBottom());
            }
            itemLayout.setOnClickListener(itemClickListener);
            itemLayout.setFocusableInTouchMode(false);
            // Each item is a third of the screen width, so three fit on screen. loadIndexes and
            // the scroll task rely on this to map a scroll position to an item index. Each item is
            // as tall as its own text, so the strip is as tall as its tallest item.
            itemLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(SplashActivity.screenWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
            container.addView(itemLayout);
            if(itemLayouts == null)
                itemLayouts = new ArrayList<LinearLayout>();
            // itemLayouts grows with each call. loadIndexes compares its size with the code count
            // to decide whether the screen must be rebuilt.
            itemLayouts.add(itemLayout);
        }

        scrollView = (HorizontalScrollView)rootLayout.findViewById(R.id.home_index_hs);
        // The touch listener starts the settle check, which requests quotes for items scrolled
        // into view.
        scrollView.setOnTouchListener(new IndexScrollTouchListener(this));
    }


    /**
     * Gives codeInfos and indexItems new empty lists and drops any codes or items held before.
     */
    private void InitLists()
    {
        codeInfos = new ArrayList<CodeInfo>();
        indexItems = new ArrayList<IndexItemData>();
    }

    /**
     * Resets the lists and sizes the last item built by getView to a third of the screen width.
     * itemLayout is null until getView has run.
     */
    @Override
    public void OnCreate()
    {
        InitLists();
        itemLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(SplashActivity.screenWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Stops push updates while the screen is paused; OnResume registers the component again.
     */
    @Override
    public void OnPause()
    {
        QuoteRegistry.unregister(this);
    }

    /**
     * loadIndexes rebuilds the items and requests the visible codes, and only then does the
     * component register for pushes.
     */
    @Override
    public void OnResume()
    {
        loadIndexes();
        prepareRefresh();
        QuoteRegistry.register(this);
    }

    /**
     * An item is pending until a fields answer in ReceiveData sets dataLoaded. resetItem clears
     * the flag again on each loadIndexes.
     */
    boolean isPending(IndexItemData item)
    {
    	return !item.dataLoaded;
    }

    private void loadIndexes()
    {
        indexCodes = activity.getWinnerApplication().getSettings().getString("home_indexs").split(",");
        // 指数设置 changed how many indexes there are: the home is built again for them.
        if(itemLayouts != null && itemLayouts.size() != indexCodes.length)
        {
            // The method returns right after recreate, so no items or requests are built for the
            // old layout.
            activity.recreate();
            return;
        }
        // Items are rebuilt from scratch on each resume, so every item is pending again until a
        // fields answer arrives. A code that AppUtil.parseCodeInfo rejects gets no item.
        indexItems.clear();
        for(int i = 0; i < indexCodes.length; i++)
        {
        	CodeInfo codeInfo = AppUtil.parseCodeInfo(indexCodes[i]);
            if(codeInfo != null)
            {
            	IndexItemData item = new IndexItemData();
                resetItem(item);
                item.code = codeInfo.getCode();
                indexItems.add(item);
            }
        }

        // request the three indexes visible at the current scroll position
        int scrollX;
        if(scrollView != null)
            scrollX = scrollView.getScrollX();
        else
            scrollX = 0;
        // With screenWidth 1080 an item is 360 wide. scrollX 720 divides exactly and gives first
        // 2, so codes 2, 3 and 4 are requested where they exist. scrollX 500 takes the other
        // branch: 500/360 = 1.38, which truncates to 1, so codes 1, 2 and 3 are requested.
        if(scrollX % (SplashActivity.screenWidth / 3) == 0)
        {
            int first = scrollX / (SplashActivity.screenWidth / 3);
            codeInfos.clear();
            codeInfos.add(AppUtil.parseCodeInfo(indexCodes[first]));
            if(first + 1 < indexCodes.length)
                codeInfos.add(AppUtil.parseCodeInfo(indexCodes[first + 1]));
            if(first + 2 < indexCodes.length)
                codeInfos.add(AppUtil.parseCodeInfo(indexCodes[first + 2]));
        } else
        {
            int first = (int)((double)scrollX / ((double)SplashActivity.screenWidth / 3D));
            codeInfos.clear();
            codeInfos.add(AppUtil.parseCodeInfo(indexCodes[first]));
            if(first + 1 < indexCodes.length)
                codeInfos.add(AppUtil.parseCodeInfo(indexCodes[first + 1]));
            if(first + 2 < indexCodes.length)
                codeInfos.add(AppUtil.parseCodeInfo(indexCodes[first + 2]));
        }
        // codeInfos now holds just the visible codes. ReceiveData and onAutoPush apply data
        // only for codes in this list.
        TradeRequestSender.requestQuotes(codeInfos, requestParams, null, mHandler);
    }

    private void prepareRefresh()
    {
    }

    /**
     * Puts an item into its placeholder state: "--" text, the skin's name and money colors, and
     * priceColor -1, which IndexItemUpdater treats specially. skin has to be set by getView before
     * this runs.
     */
    private void resetItem(IndexItemData item)
    {
        // loadIndexes overwrites code right after this call.
        item.code = "--";
        item.name = "--";
        item.nameColor = skin.zsNameColor;
        item.money = "--";
        item.moneyColor = skin.zsMoneyColor;
        item.priceColor = -1;
        item.price = "--";
        item.upDown = "--";
        item.upDownPercent = "--";
        item.dataLoaded = false;
    }

    /**
	 * 指数请求参数
	 */
	public static byte[] requestParams = new byte[] { 0x01, 0x02, 0x4d, 0x31, 0x33 };

    public int selectedIndex;
    /**
     * Set by getView. While it is still null, loadIndexes treats the scroll position as 0.
     */
    HorizontalScrollView scrollView;
    /**
     * One entry per parsable code in home_indexs, in setting order, read with the same indexes as
     * itemLayouts.
     */
    List<IndexItemData> indexItems;
    /**
     * When true, items carry a chart set to the INDEX view type, and IndexItemUpdater leaves the
     * name and money colors unchanged.
     */
    boolean fenshiMode;
    boolean loaded;
    /**
     * Last item layout inflated by getView.
     */
    private LinearLayout itemLayout;
    ArrayList<View> itemViews;
    /**
     * One layout per code in home_indexs, in order; null until getView runs.
     */
    private List<LinearLayout> itemLayouts;
    /**
     * Text colors returned by colorFor.
     */
    private int neutralColor;
    private int fallColor;
    private int riseColor;
    /**
     * Raw codes from the home_indexs setting, read again on each getView and loadIndexes.
     */
    String indexCodes[];
    /**
     * Codes currently requested. ReceiveData and onAutoPush match answers against these codes
     * only.
     */
    List<CodeInfo> codeInfos;
	/**
	 * One listener instance is shared by every item layout and chart.
	 */
	View.OnClickListener itemClickListener;

}
