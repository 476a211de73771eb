/*
 * Shows the user's stock watchlist as a quote list, with tabs for the watchlist, a watchlist news
 * page (only when function "1-45" is enabled) and recently browsed stocks. initContent builds the
 * list view, wires the tab buttons and then calls handleIntent, which picks the first page from
 * the intent's "type" extra. stockList is the shared working list: refreshFromLocalStocks fills it
 * from the saved watchlist codes, and loadRecentBrowse fills it from the recent-browse codes.
 * refreshDisplayList and loadPage copy it into displayList and the adapter. pageName records the
 * current page, and reloadByMode uses it to rebuild that page on resume and when the soft keyboard
 * closes. The menu's upload and download items open confirmation dialogs that hand off to the
 * stock manager's syncMyStocks.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.BaseView;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.application.widget.WikiFunction;
import com.wellebex.winner.menu.BottomMenuItem;
import com.wellebex.winner.quote.QuoteRegistry;
import com.wellebex.winner.util.AppUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * The column arrays, pageName, dataMode, startIndex and similar fields come from the base class;
 * each page loader overwrites them before the list is reloaded.
 */
public class MyStockActivity extends
		AbstractSinglePageHListActivity {
	
	int sortType = 0;
	
	ArrayList<CodeInfo> stockList = new ArrayList<CodeInfo>();
	
	/**
	 * Only the first call of initColumns or loadRecentBrowse resets dataMode and pageNo to 0;
	 * later calls keep whatever paging state the base class holds.
	 */
	private boolean firstLoad = true;
	
	LinearLayout contentLayout;

	private Class<? extends BaseView> viewClass;

	/**
	 * Set only when the reflective construction in initContent succeeds; onResume and
	 * onExitSoftBoard cast it to MyStockListView.
	 */
	BaseView currentView = null;
	
	/**
	 * The parsed watchlist codes joined with commas, or null when no code parsed; rebuilt on each
	 * refreshFromLocalStocks.
	 */
	private String codesParam;
	
	private com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockListView stockView;
	
	Button[] tabButtons;
	
	View selectedTab;
	
	/**
	 * Read once per instance; it decides both the tab labels (three tabs with the news tab, else
	 * two) and which tab index means recent browsing.
	 */
	private boolean hasEditPermission = WinnerApplication.getInstance().getConfig().isFunctionEnabled("1-45");
	
	public Handler handler = new MyStockHandler(this);
	
	private String editLabel;

	public MyStockActivity(){
		editLabel = "自选编辑";
	}
	
	OnClickListener tabClickListener = new TabClickListener(this);
	
	/**
	 * A "history" type opens recent browsing and a "stockinfo" type opens the news page; any other
	 * type, or a null intent, builds the watchlist.
	 */
	private void handleIntent(Intent intent) {
		if (intent != null) {

			String type = intent.getStringExtra("type");

			if (null != type && type.equals("history")) {
				// With the permission the tabs are [watchlist, news, recent], so recent is index
				// 2; without it they are [watchlist, recent], so recent is index 1.
				int defaultTabIndex = 1;
				if(hasEditPermission){
					defaultTabIndex = 2;
				}
				loadRecentBrowse();					
				refreshDisplayList();
				// When the base class provides a function bar, selection goes through it;
				// otherwise the tab buttons are highlighted by hand.
				if (functionBar != null) {
					functionBar.setSelectedIndex(defaultTabIndex);
				}else{
					selectTab(defaultTabIndex);
				}
				return;
			} else if (!AppUtil.isEmpty(type) && type.equals("stockinfo")) {
				initColumns();
				showNewsPage();
				if (functionBar != null) {
					functionBar.setSelectedIndex(1);
				}else{
					selectTab(1);
				}
				return;
			}
		}
		initColumns();
	}
	
	/**
	 * Swaps highlight backgrounds between the old and new tab; first, second and thrid use the
	 * left, center and right drawables. It needs tabButtons and selectedTab, which initContent
	 * sets, and does nothing when the tab is already selected.
	 */
	void selectTab(int index){
		Button currentTab = tabButtons[index];
		int id = currentTab.getId();
		if(selectedTab != tabButtons[index]){
			// When the new tab is the edit button, the previously selected tab keeps its
			// highlighted background.
			if(id != R.id.edit){
				switch(selectedTab.getId()){
				case R.id.first:
					selectedTab.setBackgroundResource(R.drawable.s_home_tab_l);
					break;
				case R.id.second:
					selectedTab.setBackgroundResource(R.drawable.s_home_tab_c);
					break;
				case R.id.thrid:
					selectedTab.setBackgroundResource(R.drawable.s_home_tab_r);
					break;
				}
			}
			switch(id){
			case R.id.first:
				currentTab.setBackgroundResource(R.drawable.s_home_tab_l_highlighted);
				break;
			case R.id.second:
				currentTab.setBackgroundResource(R.drawable.s_home_tab_c_highlighted);
				break;
			case R.id.thrid:
				currentTab.setBackgroundResource(R.drawable.s_home_tab_r_highlighted);
				break;
			}
			selectedTab = currentTab;
		}
		
	}
	
	/**
	 * Picks one of three column layouts: futures apps, lite mode or the default. It then reloads
	 * stockList from the saved watchlist and rebuilds displayList from it, so it must run before
	 * the list is loaded.
	 */
	final void initColumns() {
		if (WinnerApplication.getInstance().getAppConfig().getAppType().equals("future")) {
			columnTitles = new String[] { "名称", "最新", "涨跌", "均价", "涨幅",
					"委买价", "委买量", "委卖价", "委卖量","总手","持仓","日增仓","开盘","最高","最低","昨结算价","昨收",
					"振幅" };
			columnParams = new int[] { -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1 };

			columnIds = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 46,98,84,40,41,
					14, 12, 3, 93, 72,52,53,62,63,77,78 };
			columnTypes = new byte[] { 0, 1, 2, 3,20, 4,52,53,62,63,18,19,17,21,22,23,24,5, 10 };
			
			dataMode = 0;
		} else if(WinnerApplication.getInstance().getParamConfig().isLiteMode()){
			columnTitles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收",
					"成交量", "成交额", "最高", "最低", "振幅", "量比", "换手"};
			
			columnParams = new int[] { -1,10049,10050,10057,-1,10051,10067,-1,-1,-1,-1,-1 };
			
			columnIds = new byte[] { 1, 49, 2, 50, 51, 47, 77,48,7,
					40,41,14,12,3, 93, 106 };

			columnTypes = new byte[] { 0, 1, 2, 3,4,5,6,7,22,
					23, 10,11 };
		}else {
			columnTitles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收",
					"成交量", "成交额", "最高", "最低", "振幅", "量比", "涨速", "换手",
					"市盈", "市净率" };
			columnParams = new int[] { -1,10049,10050,10057,-1,10051,10067,-1,-1,-1,-1,-1,-1,-1,-1 };

			columnIds = new byte[] { 1, 49,2, 50,51, 47,77, 48, 7, 40,41,14,12,3,93,72, 106};

			columnTypes = new byte[] { 0, 1, 2, 3,4,5,6,7,22,23, 10,13,11,12,15,16 };
		}
		
		pageName = "我的自选";

		resetPageState();

		// stockList must be refilled here because refreshDisplayList below copies from it.
		refreshFromLocalStocks();
		
		if (firstLoad) {
			firstLoad = false;
			dataMode=0;
			
			pageNo = 0;
			startIndex = 0;
		}
		
		setTabItems(tabItems);
		
		// A fresh list makes displayList differ from stockList, so refreshDisplayList copies rows
		// instead of skipping the copy.
		displayList = new ArrayList<CodeInfo>();
		
		refreshDisplayList();
		
		setDataCallback(new StockDataCallback(this));
		
		dataReady = true;
	}

	/**
	 * 根据总量和起始位置，创建动态列表
	 */
	final void refreshDisplayList() {
			
		// A non-zero dataMode makes displayList share stockList. Otherwise the rows from
		// startIndex to the end are copied: with 10 stocks and startIndex 3, displayList gets the
		// 7 stocks at positions 3 to 9. No copy happens when both already point to the same list.
		if(dataMode!=0){
			displayList = stockList;
		}else {
			int needRefreshCount = stockList.size()-startIndex;
			
			if (displayList != stockList) {
				if (displayList == null) {
					displayList = new ArrayList<CodeInfo>();
				}
				
				displayList.clear();
				
				int i = 0;
				int k = startIndex;
				
				while (i<needRefreshCount) {
					displayList.add(stockList.get(k));
					i++;
					k++;
				}
			}
		}
		
	}

	/**
	 * Rebuilds whichever page pageName names. Both list pages clear their state before reloading,
	 * and every path ends unregistered from QuoteRegistry.
	 */
	private void reloadByMode() {
	
		String currentPage = pageName;

		if (currentPage.equals("我的自选")) {
			clearPageState();
			initColumns();
			reloadPage();
		} else if (currentPage.equals("自选资讯")) {
			showNewsPage();
		} else if (currentPage.equals("最近浏览")) {
			clearPageState();
			loadRecentBrowse();
			refreshDisplayList();
			reloadPage();
		}
		QuoteRegistry.unregister(this);
	}
	
	/**
	 * Uses the same column choice as initColumns, except that the lite-mode layout gains a 涨速
	 * column. It then replaces stockList's contents with the recent-browse codes.
	 */
	final void loadRecentBrowse() {
		if (WinnerApplication.getInstance().getAppConfig().getAppType().equals("future")) {
			columnTitles = new String[] { "名称", "最新", "涨跌", "均价", "涨幅",
					"委买价", "委买量", "委卖价", "委卖量","总手","持仓","日增仓","开盘","最高","最低","昨结算价","昨收",
					"振幅" };
			columnParams = new int[] { -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1 };

			columnIds = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 46,98,84,40,41,
					14, 12, 3, 93, 72,52,53,62,63,77,78 };
			columnTypes = new byte[] { 0, 1, 2, 3,20, 4,52,53,62,63,18,19,17,21,22,23,24,5, 10 };
			
			dataMode = 0;
		} else if(WinnerApplication.getInstance().getParamConfig().isLiteMode()){
			columnTitles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收",
					"成交量", "成交额", "最高", "最低", "振幅", "量比", "涨速", "换手"};
			columnParams = new int[] { -1,10049,10050,10057,-1,10051,10067,-1,-1,-1,-1,-1,-1 };

			columnTypes = new byte[] { 0, 1, 2, 3,4,5,6,7,22,23,10,13,11,12 };
			columnIds = new byte[] { 1, 49, 2, 50, 51, 47, 77, 48, 7, 40,41,14,12,3,93,72, 106};
		}else {
			columnTitles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收",
					"成交量", "成交额", "最高", "最低", "振幅", "量比", "涨速", "换手",
					"市盈", "市净率" };
			columnTypes = new byte[] { 0, 1, 2, 3,4,5,6,7,22,23, 10,13,11,12,15,16 };
			columnParams = new int[] { -1,10049,10050,10057,-1,10051,10067,-1,-1,-1,-1,-1,-1,-1,-1 };
			columnIds = new byte[] { 1, 49,2, 50,51, 47,77, 48, 7, 40,41,14,12,3,93,72, 106};
		}

		if (firstLoad) {
			firstLoad = false;
			dataMode = 0;
			pageNo = 0;
		}

		pageName = "最近浏览";

		resetPageState();

		ArrayList<String> recentBrowse = getWinnerApplication().getMyStockManager()
				.getRecentBrowseCodes();

		if (stockList == null) {
			stockList = new ArrayList<CodeInfo>();
		} else {
			stockList.clear();
		}
		// The loop walks the stored codes backwards, so stored [A, B, C] becomes stockList [C, B,
		// A]. Codes that AppUtil.parseCodeInfo cannot parse are dropped.
		int curSize = recentBrowse.size();
		if (curSize != 0) {
			// 倒序加入，最近浏览的排在前面
			for (int i = curSize - 1; i > -1; i--) {
				CodeInfo stock = AppUtil.parseCodeInfo(recentBrowse
						.get(i));
				if (stock != null){
					stockList.add(stock);
				}
				
			}

			// With no recent codes, neither the summary nor totalCount is updated, so both keep
			// their previous values.
			updateSummary();
			
			totalCount = stockList.size();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The scroll position is saved before the base class handles the click.
		firstVisiblePosition = l.getFirstVisiblePosition();
		super.onListItemClick(l, v, position, id);
	}
	@Override
	public void onFunctionChanged(WikiFunction wikiFunction) {
	  
	}
	@Override
	protected void showNewsPage() {
		super.showNewsPage();
		
		// The news page shows no quote list, so the activity leaves QuoteRegistry. stockList is
		// still refilled from the saved watchlist.
		QuoteRegistry.unregister(this);
		
		pageName = "自选资讯";
		
		setCustomeTitle("自选资讯");
		
		refreshFromLocalStocks();
	}
	
	@Override
	protected void clearPageState () {
		super.clearPageState();
		// Unregistering happens only once the list view has been built.
		if (stockView!=null) {
			QuoteRegistry.unregister(this);
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "我的自选";
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void initContent() {
		// Builds the list view through its (Context, String, Bundle) constructor, passing "1-7"
		// and no bundle. Only then does it set up tabs and route the intent. handleIntent must
		// come last because selectTab reads tabButtons and selectedTab.
		Intent intent = getIntent();
		
		contentLayout = (LinearLayout) findViewById(R.id.content);
		viewClass = com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockListView.class;
		// This local shadows the field; the field and stockView are set only after the constructor
		// returns.
		BaseView currentView = null;
		try {
			Constructor<? extends BaseView> cons = viewClass
					.getConstructor(Context.class, String.class,
							Bundle.class);

			currentView = cons.newInstance(contentLayout.getContext(),
					"1-7", null);

			this.currentView = currentView;
			stockView = (com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockListView) currentView;

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		contentLayout.removeAllViews();
		View contentView = currentView.getView();

		contentLayout.addView(contentView);
		tabItems = hasEditPermission ? new String[] { "我的自选", "自选资讯", "最近浏览" } : new String[] { "我的自选", "最近浏览" };
		setTabItems(tabItems);
		tabButtons = new Button[] { (Button) findViewById(R.id.first), (Button) findViewById(R.id.second), (Button) findViewById(R.id.thrid) };
		// The first tab starts as selected, so selectTab always has a previous tab to reset.
		selectedTab = tabButtons[0];
		for (Button tab : tabButtons) {
			tab.setOnClickListener(tabClickListener);
		}
		handleIntent(intent);
	}

	@Override
	protected void loadPage() {
		ArrayList<CodeInfo> dataList = new ArrayList<CodeInfo>();
		startIndex = 0;
		pageSize= (short) stockList.size();
		
		for (int i = startIndex; i < stockList.size(); i++) {
			dataList.add(stockList.get(i));
		}
		
		if (listAdapter != null) {
			listAdapter.setItems(dataList);
		}
		
		super.loadPage();
	}

	@Override
	protected void calculatePageCount() {
		// An empty page size counts as one page. Otherwise startIndex / pageSize + 1 is used:
		// startIndex 0 with pageSize 12 gives 1.
		pageCount = pageSize == 0 ? 1 : startIndex/pageSize+1;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean ret = super.onContextItemSelected(item);
		
		// After the base class handles the item, ids 6 and 7 reload the saved watchlist and the
		// page.
		switch (item.getItemId()) {
		case 6:
		case 7:
			refreshFromLocalStocks();
			loadPage();
			break;
		}
		return ret;
	}

	@Override
	public void onExitSoftBoard() {
		// The watchlist may have been edited while the keyboard was open, so it is reread before
		// the current page is rebuilt.
		refreshFromLocalStocks();
		reloadByMode();
		((com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockListView)currentView).refresh();
	}

	@Override
	protected boolean onMyButtomMenuItemClicked(View v, BottomMenuItem item) {
		boolean ret = true;
		// The base class gets the item first. Upload and download are handled here only if it
		// declines, and any other item returns false. When the sync page is enabled, both items
		// forward to "1-3" instead of opening a dialog.
		if (!super.onMyButtomMenuItemClicked(v, item)) {
			switch (item.getTextResId()) {
			case R.string.menu_more_1_text:// 上传自选股
				if (getWinnerApplication().getMyStockManager().isSyncPageEnabled()) {
					EventTracker.forward(this,"1-3");
				}else {
					uploadStocks();
				}
				break;
			case R.string.menu_more_2_text:// 下载自选股
				if (getWinnerApplication().getMyStockManager().isSyncPageEnabled()) {
					EventTracker.forward(this,"1-3");
				}else {
					downloadStocks();
				}

				break;
			default:
				ret = false;
			}
		}

		return ret;
	}

	@Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// totalCount is set from whatever stockList held before the current page reloads.
		totalCount = stockList.size();
		reloadByMode();
		((com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockListView)currentView).refresh();
	}

	/**
	 * 获取本地自选股列表中的代码串
	 */
	public void refreshFromLocalStocks() {
		
		// Rebuilds stockList from the saved watchlist, skipping empty strings and unparsable
		// codes. It also clears the adapter's sort packet and selection, rebuilds codesParam and
		// updates totalCount.
		String[] codes = getWinnerApplication().getMyStockManager().getMyStockCodes();
		// an empty watchlist (null) must clear the list as well
		if (codes == null) {
			codes = new String[0];
		}
		StringBuilder sb = new StringBuilder();
		if (codes != null) {
			if (stockList == null) {
				stockList = new ArrayList<CodeInfo>();
			} else if (stockList.size() > 0) {
				stockList.clear();
			}

			CodeInfo codeInfo;

			for (String code : codes) {
				if (!"".equals(code)) {
					codeInfo = AppUtil.parseCodeInfo(code);
					if (codeInfo != null) {
						stockList.add(codeInfo);
						sb.append(codeInfo.getCode() + ",");
					}
				}
			}
			
			if (listAdapter!=null) {
				listAdapter.setSortPacket((QuoteMacsSortPacket) null, 0);
				listAdapter.notifyDataSetChanged();
				selectedIndex = -1;
			}
			
			if (sb.length() != 0) {
				// The substring drops the trailing comma: parsed codes A and B build "A,B," and
				// keep "A,B".
				codesParam = sb.substring(0, sb.length() - 1);
			}else{
				codesParam = null;
			}		
			
			updateSummary();
			
			totalCount = stockList.size();
		}
	}
	/**
	 * Unless the config value "mystockdefendtype" is "1", a confirmation calls syncMyStocks(0, -1)
	 * directly. With "1", a trade account user id is needed: without one the user is offered a
	 * trade login, and with one the confirmation passes the id to UploadConfirmListener.
	 */
	public void uploadStocks() {
	
		if (!"1".equals(getWinnerApplication().getConfig().getString("mystockdefendtype"))) {
			Builder builder = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage("确定上传自选股至服务器？\n服务器自选股将被覆盖。")
					.setCancelable(true)
					.setPositiveButton(android.R.string.ok,
									new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,int which) {
											dialog.dismiss();
											((WinnerApplication) getApplication()).getMyStockManager().syncMyStocks(0,-1);
										}
									});
			builder.setTitle("信息提示");
			builder.show();
		} else {
			String userId = null;
			if (WinnerApplication.getInstance().getTradeManager().getCurrentAccount() != null) {
				userId = WinnerApplication.getInstance().getTradeManager().getCurrentAccount().getUserId();
			}
			if (TextUtils.isEmpty(userId)) {
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("您未曾登录过交易！请登录交易后上传我的自选。")
						.setCancelable(true)
						.setPositiveButton("登录交易",
								new UploadLoginListener(this))
						.setNegativeButton(android.R.string.cancel,
								new LoginCancelListener(this)).setTitle("提示")
						.show();
			} else {
				Builder builder = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("确定上传自选股至服务器？\n服务器自选股将被覆盖。")
						.setCancelable(true)
						.setPositiveButton(android.R.string.ok,
								new UploadConfirmListener(this,userId));

				builder.setTitle("信息提示");
				builder.show();
			}
		}
	}

	/**
	 * Mirrors uploadStocks for download. The direct path calls syncMyStocks(0, 1), and the
	 * logged-in path passes the user id to DownloadConfirmListener.
	 */
	public void downloadStocks() {
		if (!"1".equals(getWinnerApplication().getConfig().getString("mystockdefendtype"))) {
			Builder builder = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage("确定下载自选股至本地？\n本地自选股将被覆盖。")
					.setCancelable(true)
					.setPositiveButton(android.R.string.ok,
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									((WinnerApplication) getApplication()).getMyStockManager()
											.syncMyStocks(0, 1);
								}
							});
			builder.setTitle("信息提示");
			builder.show();
		} else {
			String userId = null;
			if (WinnerApplication.getInstance().getTradeManager().getCurrentAccount() != null) {
				userId = WinnerApplication.getInstance().getTradeManager().getCurrentAccount().getUserId();
			}
			if (TextUtils.isEmpty(userId)) {
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("您未曾登录过交易！请登录交易后下载我的自选。")
						.setCancelable(true)
						.setPositiveButton("登录交易",
								new DownloadLoginListener(this))
						.setNegativeButton(android.R.string.cancel,
								new DownloadCancelListener(this)).setTitle("提示")
						.show();
			} else {
				Builder builder = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("确定下载自选股至本地？\n本地自选股将被覆盖。")
						.setCancelable(true)
						.setPositiveButton(android.R.string.ok,
								new DownloadConfirmListener(this,userId));

				builder.setTitle("信息提示");
				builder.show();
			}
		}
	}
	

}
