/*
 * Drives a home-page panel whose tabs come from the "home_info_no" config, where each tab's type
 * picks the view shown: the own-stock list, the index grid, an info list, the message list or the
 * pingan view. getView must run first to find the views; OnCreate then parses the config, builds
 * the tabs and shows tab 0, and HomeNewsTabListener later switches tabs through
 * updateListVisibility. Stocks reach stockItems through HomeNewsDataListener, and quote replies in
 * ReceiveData and pushes in onAutoPush change those objects before refreshCurrent redraws on the
 * UI thread. The helper classes in this package read and write the package-private fields
 * directly.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.message.MsgListQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.adapter.HomeMyStockViewAdapter;
import com.wellebex.winner.application.widget.AEStyle;
import com.wellebex.winner.application.widget.HomeMessageListView;
import com.wellebex.winner.application.widget.HsTabView4NinePatch;
import com.wellebex.winner.application.widget.IndexStockListView;
import com.wellebex.winner.application.widget.InfoSerialsListView;
import com.wellebex.winner.application.widget.OnTabChangeListener;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.quote.QuoteDataListener;
import com.wellebex.winner.quote.QuoteRegistry;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;

import java.util.List;

/**
 * 推荐模块 股票行情列表
 */
public class HomeNewsComponent extends HomeComponent implements QuoteDataListener
{
	IndexStockListView stockList;
	InfoSerialsListView infoList;
	HomeMessageListView messageList;
	AEStyle pinganView;
	HsTabView4NinePatch tabView;
	/**
	 * Stock rows for the own-stock tab, replaced by HomeNewsDataListener; replies and pushes
	 * change prices on these objects in place, and while it is null every price update is skipped.
	 */
	List<StockInfo2> stockItems;
	List<CodeInfo> codeInfos;

	/**
	 * Position of the tab whose type is myStockType, or -1 if none; when several tabs share that
	 * type the last one is kept.
	 */
	private int myStockIndex = -1;
	private HomeMyStockViewAdapter<HomeMyStockView> myStockAdapter;

	int currentTabIndex = 0;

	/**
	 * One row per tab, with the title at [0] and the type code at [1]; stays null until loadConfig
	 * finds a non-empty config.
	 */
	private String[][] tabConfig;
	private int tabTextColor;

	private final String myStockType = "8";
	private final String indexType = "9";
	private final String pinganType = "10";
	private final String messageType = "11";
	/**
	 * Becomes true the first time the own-stock tab is shown; from then on OnResume registers with
	 * QuoteRegistry and OnPause unregisters.
	 */
	private boolean registered = false;
	protected boolean active = true;
	
	public int initialTab = 1;

	int messageTabIndex = -1;
	
	/**
	 * Static, so one value is shared by every instance; set from the message reply's row count and
	 * read by OnResume and HomeNewsTabRefresher.
	 */
	public static boolean hasMessages = false;

	public HomeNewsComponent(AbstractActivity activity, Handler mainHandler)
	{
		super(activity, mainHandler);
	}

	@Override
	public void getView(ViewGroup parent)
	{
		skin = skinFactory.getSkin(2);
		LinearLayout linearLayout;
		// With attachToRoot true, inflate returns parent itself, so parent must be a LinearLayout
		// and the lookups below search all of parent.
		linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_news_layout, parent, true);
		stockList = (IndexStockListView) linearLayout.findViewById(R.id.list);
		stockList.getLayoutParams();
		infoList = (InfoSerialsListView) linearLayout.findViewById(R.id.infolist);
		infoList.getLayoutParams();
		stockList.setTextFilterEnabled(false);
		stockList.requestFocus();
		stockList.requestFocusFromTouch();
		stockList.setPadding(0, 0, 0, 0);
		infoList.setPadding(0, 0, 0, 0);
		stockList.setOnItemClickListener(itemClickListener);
		stockList.setStockDataListener(new HomeNewsDataListener(this));
		
		messageList = (HomeMessageListView) linearLayout.findViewById(R.id.message_list);
		messageList.getLayoutParams();
		messageList.setPadding(0, 0, 0, 0);

		pinganView = (AEStyle) linearLayout.findViewById(R.id.pingan);

		tabView = (HsTabView4NinePatch) linearLayout.findViewById(R.id.tabview);
		tabView.setLineDrawable(R.drawable.home_tab_line);
		tabView.setTabBackgrounds(R.drawable.tabview_selector_left, R.drawable.tabview_selector_middle, R.drawable.tabview_selector_right);
		tabView.setHighlightedBackgrounds(R.drawable.s_home_tab_l_highlighted, R.drawable.s_home_tab_c_highlighted, R.drawable.s_home_tab_r_highlighted);
		// applyTabConfig uses tabView and this color, so getView has to run before OnCreate.
		tabTextColor = parent.getResources().getColor(R.color.tab_normal_btn_color);
	}

	
	/**
	 * 根据数据配置显示tab和list的visible状态
	 */
	final void updateListVisibility()
	{
		// Clearing every adapter first means loadIndexList and refreshMyStock find no adapter and
		// install a fresh one on the next refresh.
		stockList.setAdapter(null);
		infoList.setAdapter(null);
		messageList.setAdapter(null);

		if (tabConfig == null || tabConfig.length == 0)
		{
			return;
		}

		String type = tabConfig[currentTabIndex][1];

		if (type.equals(pinganType))
		{
			pinganView.setVisibility(View.VISIBLE);
			infoList.setVisibility(View.GONE);
			stockList.setVisibility(View.GONE);
			messageList.setVisibility(View.GONE);
		}
		else if (type.equals(myStockType)) // 加载自选股
		{
			stockList.setDividerHeight(1);
			pinganView.setVisibility(View.GONE);
			infoList.setVisibility(View.GONE);
			stockList.setVisibility(View.VISIBLE);
			messageList.setVisibility(View.GONE);
			registered = true; // 注册推送行情
			if (myStockIndex != -1 && currentTabIndex == myStockIndex) // 自选股
																		// 特殊处理
			{
				requestIndexQuote();
			}
		}
		else if (type.equals(indexType)) // 指数格子
		{
			loadIndexList();
			stockList.setDividerHeight(0);
			pinganView.setVisibility(View.GONE);
			infoList.setVisibility(View.GONE);
			stockList.setVisibility(View.VISIBLE);
			messageList.setVisibility(View.GONE);
		}
		else if (messageType.equals(type))
		{
			stockList.setVisibility(View.GONE);
			pinganView.setVisibility(View.GONE);
			infoList.setVisibility(View.GONE);
			messageList.setVisibility(View.VISIBLE);
			messageList.setDividerHeight(1);
			
			messageList.loadMessages();
		}
		else
		{
			infoList.setVisibility(View.VISIBLE);
			stockList.setVisibility(View.GONE);
			pinganView.setVisibility(View.GONE);
			infoList.loadInfo(type);
			infoList.setDividerHeight(1);
			messageList.setVisibility(View.GONE);
		}

	}

	/** 价格推送数据需要deal一下*/
	private void postPriceUpdate(QuoteRtdAutoPacket packet)
	{
		activity.runOnUiThread(new HomeNewsPriceUpdater(this, packet));
	}
	
	/**刷新股票列表*/
	private void refreshMyStock()
	{
		if (tabConfig[currentTabIndex][1].equals(myStockType))
		{
			HomeMyStockView.editable = false;
			if(myStockAdapter == null){
				myStockAdapter = new HomeMyStockViewAdapter<HomeMyStockView>(activity, HomeMyStockView.class);
			}
			myStockAdapter.setItems(stockItems);
			
			if (stockItems == null)
			{
				stockList.setAdapter(null);
			}
			else
			{
				// Sets the adapter when the list has none or is tagged "yes", then tags it "no" so
				// later refreshes only call notifyDataSetChanged.
				if (stockList.getAdapter() == null || stockList.getTag().equals("yes"))
				{
					stockList.setTag("no");
					stockList.setAdapter(myStockAdapter);
				}
				else
				{
					myStockAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	private void loadIndexList()
	{
		// Installs the grid adapter only when the index tab is current and the list has none or is
		// tagged "yes"; otherwise the existing grid is left as it is.
		if (tabConfig[currentTabIndex][1].equals(indexType) && (stockList.getAdapter() == null || stockList.getTag().equals("yes")))
		{
			stockList.setTag("no");
			SecuTypeGridAdapter adapter = new SecuTypeGridAdapter(activity);
			stockList.setAdapter(adapter);
		}
	}

	/**
	 * 刷新当前tab的列表数据
	 */
	final void refreshCurrent()
	{
		if (tabConfig != null)
		{
			String type = tabConfig[currentTabIndex][1];

			if (type.equals(myStockType)) // 自选股
			{
				refreshMyStock();
			}
			else if (type.equals(indexType))
			{
				loadIndexList();
			}
		}
	}

	private void requestIndexQuote()
	{
		// Keeps the request id so the 1039 branch of ReceiveData can tell this reply from stale
		// ones; HomeNewsDataListener also overwrites it.
		requestId = stockList.requestQuote(mHandler); // 获取指数行情
		refreshOnUiThread();
	}

	final void refreshOnUiThread()
	{
		activity.runOnUiThread(new HomeNewsRefreshTask(this));
	}

	@Override
	public void OnCreate()
	{
		loadConfig();
	}
	
	@Override
	public void OnPause()
	{
		if (registered)
		{
			QuoteRegistry.unregister(this);
		}
	}

	@Override
	public void OnResume()
	{
		// When hasMessages is already true the icon is set directly; otherwise the message list is
		// requested and the 730003 branch decides the icon.
		if(messageTabIndex != -1)
		{
			if(hasMessages)
			{	
				tabView.setTabIcon(messageTabIndex, R.drawable.xy_notification_icon);		
			}
			else
			{
				TradeRequestSender.requestMessageList(AppUtil.getClientId(), 1, 20, mHandler);
			}
		}

		// The own-stock tab re-requests quotes on resume; other tabs refresh the info list if it
		// is on screen.
		if (myStockIndex != -1 && currentTabIndex == myStockIndex) // 自选股
																	// 特殊处理
		{
			requestIndexQuote();
		}
		else if (infoList.getVisibility() == View.VISIBLE)
		{
			infoList.refresh();
		}
		if (registered)
		{
			QuoteRegistry.register(this);
		}
	}
	
	private void loadConfig()
	{
		String config = activity.getWinnerApplication().getConfig().getString("home_info_no");
		// For "Stocks-8,News-5" the groups are "Stocks-8" and "News-5", giving rows {"Stocks","8"}
		// and {"News","5"}: two tabs, the first an own-stock list and the second an info list of
		// type 5.
		if (config != null && config.length() != 0)
		{
			// [{tab1,type1},{tab2,type2}]
			String[] groups = config.split(",");
			String[][] con = new String[groups.length][];
			for (int i = 0; i < con.length; i++)
			{
				String[] group = groups[i].split("-");
				con[i] = group;
			}
			applyTabConfig(con);
		}
	}
	
	private void applyTabConfig(String[][] con)
	{
		if (con == null && tabConfig == null)
		{
			return;
		}
		// With a config already in place the types are compared position by position and the
		// method returns unchanged as soon as one position matches; a config with no matching
		// position replaces it.
		if (con != null && tabConfig != null)
		{
			boolean same = false;
			for (int i = 0; i < tabConfig.length; i++)
			{
				if (tabConfig[i][1].equals(con[i][1]))
				{
					same = true;
					break;
				}
			}
			if (same)
			{
				return;
			}
			tabConfig = con;
			updateListVisibility();
		}
		else if (tabConfig == null)
		{
			tabConfig = con;
			updateListVisibility();
		}
		tabView.setOnTabChangeListener(tabChangeListener);

		for (int i = 0; i < tabConfig.length; i++)
		{
			tabView.addTab(tabConfig[i][0], AppUtil.px2sp(AppUtil.getDimension(R.dimen.font_small)), tabTextColor);
		}

		tabView.setSelectedTextColor(ColorUtil.getColor(R.color.pressed_btn_color));
		tabView.initTabs();

		if (tabConfig.length == 1)
		{
		}

		for (int i = 0; i < tabConfig.length; i++)
		{
			if (tabConfig[i][1].equals(myStockType))
			{
				myStockIndex = i;
			}
			else if (tabConfig[i][1].equals(indexType))
			{
			}
			else if (tabConfig[i][1].equals(messageType))
			{
				messageTabIndex = i;
			}
		}
	}

	@Override
	public void ReceiveData(INetworkEvent data)
	{
		// A return code of 1 is treated as an error: its message is shown as a toast and the body
		// is not parsed.
		if (data.getReturnCode() == 1)
		{
			AppUtil.showToast(data.getErrorInfo());
		}
		else
		{
			switch (data.getFunctionId())
			{
			
				case 36862:
				{
					QuoteComboPacket cp = new QuoteComboPacket(data.getMessageBody());
					if (cp == null || cp.getAnsDataObj() == null)
					{
						break;
					}
					int ansSize = cp.getAnsSize();
					for (int i = 0; i < ansSize; i++)
					{
						byte[] ret = cp.getAnsPacket(i);
						QuotePacket packetin = QuoteReponsePacketFactory.getQuotePacket(ret);
						if (packetin instanceof QuoteFieldsPacket)
						{
							QuoteFieldsPacket fp = (QuoteFieldsPacket) packetin;
							if (stockItems == null)
							{
								// This break leaves the loop over sub-packets, so with no stocks
								// loaded the remaining sub-packets are skipped.
								break;
							}
							for (StockInfo2 si : stockItems)
							{
								// When setAnsCodeInfo accepts a stock's code, that stock takes the
								// packet's name, previous close and new price, and its extra info
								// is cleared.
								if (fp.setAnsCodeInfo(si.getCodeInfo()))
								{
									si.setStockName(fp.getStockName());
									si.setPreClosePrice(fp.getPreClosePrice());
									si.setNewPrice(fp.getNewPrice());
									si.setExtraInfo(null);
								}
							}

							refreshOnUiThread(); // 更新股票行情数据
						}
						else if (packetin instanceof QuoteTrendPacket)
						{
						}
						else if (packetin instanceof QuoteLeadTrendPacket)
						{
						}
					}
				}
					break;
				case 1039:
				{// 主要用于推荐模块请求指数行情数据
					// A reply is taken when its event id equals requestId or is 0; with requestId
					// 7, a reply with event id 5 is dropped while 7 or 0 is used.
					if (requestId != data.getEventId() && data.getEventId() != 0)
					{
						break;
					}
					if (data.getMessageBody() == null)
					{
						break;
					}
					QuoteFieldsPacket p = new QuoteFieldsPacket(data.getMessageBody());
					if (stockItems != null)
					{
						for (StockInfo2 si : stockItems)
						{
							if (p.setAnsCodeInfo(si.getCodeInfo()))
							{
								si.setStockName(p.getStockName());
								si.setPreClosePrice(p.getPreClosePrice());
								si.setNewPrice(p.getNewPrice());
								si.setExtraInfo(null);
							}
						}
						refreshOnUiThread();
					}
					break;
				}
				case 730003:
				{
					if(messageTabIndex != -1)
					{
						MsgListQuery query = new MsgListQuery(data.getMessageBody());
						// Any row count above zero sets hasMessages; the tab icon is then updated
						// on the UI thread.
						hasMessages = (query.getRowCount() <= 0) ? false : true;									
						activity.runOnUiThread(new HomeNewsTabRefresher(this));
					}
					
					break;
				}
			}
		}
	}

	AdapterView.OnItemClickListener itemClickListener = new HomeNewsItemClickListener(this);
	private OnTabChangeListener tabChangeListener = new HomeNewsTabListener(this);

	@Override
	public void onAutoPush(QuoteRtdAutoPacket data)
	{
		postPriceUpdate(data);
	}

	public int requestId = 0;

	@Override
	public List<CodeInfo> getCodeInfos()
	{
		// With an own-stock tab in the config the codes are read from stockList on every call;
		// otherwise a non-null codeInfos, from an earlier call or from HomeNewsDataListener, is
		// returned as is.
		if (codeInfos == null || myStockIndex != -1)
		{
			codeInfos = stockList.getCodeInfos();
		}
		return codeInfos;
	}
}
