package com.wellebex.winner.application.hsactivity.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.widget.WikiFunction;
import com.wellebex.winner.menu.BottomMenuItem;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.quote.QuoteDataListener;
import com.wellebex.winner.quote.QuoteRegistry;
import com.wellebex.winner.util.QuoteNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a screen that shows one page at a time of a list of stocks as a table (an H-list: a
 * column a figure, scrolled sideways), under tabs that name the pages and over a bottom menu that
 * syncs the watchlist. The rows' figures come from the fields request (1039, columnIds) and the
 * real-time data (101); pushes keep them current while the page is shown. The news page shows the
 * info items of the watchlist instead.
 * <p>
 * The subclass builds the content in initContent: it holds a ListView android.R.id.list under a
 * LinearLayout R.id.hlist_header, and may hold the empty view android.R.id.empty.
 */
public abstract class AbstractSinglePageHListActivity extends AbstractActivity implements QuoteDataListener,
		AdapterView.OnItemClickListener {

	/** A bar of functions above the list. These screens have none, so it stays null. */
	public interface FunctionBar {
		void setSelectedIndex(int index);
	}

	/** Told when the fields of the rows shown have arrived. */
	public interface DataCallback {
		void onDataLoaded(ListView listView);
	}

	protected FunctionBar functionBar;

	protected String[] columnTitles;
	/** The sort field of each column; -1 where the column cannot be sorted. */
	protected int[] columnParams;
	/** The field ids asked for (1039). */
	protected byte[] columnIds;
	/** The figure of each column (see HListAdapter). */
	protected byte[] columnTypes;

	protected int dataMode;
	protected int pageNo;
	protected int startIndex;
	protected int pageCount;
	protected int totalCount;
	/** The row clicked last; -1 for none. */
	protected int selectedIndex = -1;
	/** The list's first visible row when a row was clicked; public for the data callbacks. */
	public int firstVisiblePosition;
	protected short pageSize;
	protected String pageName;
	/** Set once the columns, the list and the data callback are in place. */
	protected boolean dataReady;
	/** The codes of the page shown. */
	protected ArrayList<CodeInfo> displayList;
	/** The page names the tabs show, in order; the first page is the watchlist. */
	protected String[] tabItems;
	protected HListAdapter listAdapter;

	private InfoRowAdapter newsAdapter;
	private DataCallback dataCallback;
	private ListView listView;

	private final Handler quoteHandler = new HListQuoteHandler(this);

	private final View.OnClickListener titleClickListener = new ColumnTitleClickListener(this);

	private final View.OnClickListener bottomMenuListener = new HListBottomMenuListener(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hlist_activity);
		listAdapter = new HListAdapter(this);
		newsAdapter = new InfoRowAdapter(this);
		LinearLayout bottomMenu = (LinearLayout) findViewById(R.id.bottom_menu);
		for (int textResId : new int[] { R.string.menu_more_1_text, R.string.menu_more_2_text }) {
			Button button = new Button(this);
			button.setText(textResId);
			button.setTag(new BottomMenuItem(textResId));
			button.setOnClickListener(bottomMenuListener);
			bottomMenu.addView(button);
		}
		initContent();
	}

	/** Builds the content area (R.id.content) and shows the first page. */
	protected abstract void initContent();

	/** Sets pageCount from the paging fields. */
	protected abstract void calculatePageCount();

	public abstract void onFunctionChanged(WikiFunction wikiFunction);

	/** The content's list, wired to this screen on first use. */
	private ListView listView() {
		if (listView == null) {
			listView = (ListView) findViewById(android.R.id.list);
			listView.setEmptyView(findViewById(android.R.id.empty));
			listView.setOnItemClickListener(this);
			registerForContextMenu(listView);
		}
		return listView;
	}

	/** Puts the page names on the tabs and hides the tabs left over. */
	protected void setTabItems(String[] items) {
		int[] tabIds = { R.id.first, R.id.second, R.id.thrid };
		for (int i = 0; i < tabIds.length; i++) {
			Button tab = (Button) findViewById(tabIds[i]);
			tab.setVisibility(i < items.length ? View.VISIBLE : View.GONE);
			if (i < items.length) {
				tab.setText(items[i]);
			}
		}
	}

	protected void setDataCallback(DataCallback callback) {
		dataCallback = callback;
	}

	/** The columns were set: rebuilds the title row and drops the sort. */
	protected void resetPageState() {
		listAdapter.setColumns(columnTitles, columnTypes);
		listAdapter.fillHeader((LinearLayout) findViewById(R.id.hlist_header), titleClickListener);
	}

	/** Drops the rows shown. */
	protected void clearPageState() {
		listAdapter.setItems(new ArrayList<CodeInfo>());
	}

	/** Loads the page again from its top. */
	protected void reloadPage() {
		listView().setSelection(0);
		loadPage();
	}

	/**
	 * Shows the rows that the adapter holds (the subclass sets them) under the page's title and asks
	 * for their fields; the answer subscribes them to pushes.
	 */
	protected void loadPage() {
		if (listView().getAdapter() != listAdapter) {
			findViewById(R.id.hlist_header).setVisibility(View.VISIBLE);
			listView.setAdapter(listAdapter);
		}
		setCustomeTitle(pageName);
		calculatePageCount();
		updateSummary();
		List<CodeInfo> codes = listAdapter.getCodeInfos();
		if (codes.isEmpty()) {
			QuoteRegistry.unregister(this);
		} else {
			TradeRequestSender.requestQuoteFields(codes, columnIds, null, quoteHandler);
		}
	}

	/** Shows the info items that name the watchlist's stocks. */
	protected void showNewsPage() {
		findViewById(R.id.hlist_header).setVisibility(View.GONE);
		newsAdapter.setTable(null);
		listView().setAdapter(newsAdapter);
		String[] codes = getWinnerApplication().getMyStockManager().getMyStockCodes();
		if (codes != null) {
			TradeRequestSender.requestMyStockInfo(TextUtils.join(",", codes), quoteHandler);
		}
	}

	protected void updateSummary() {
		((TextView) findViewById(R.id.hlist_summary)).setText("共" + totalCount + "只");
	}

	void onAnswer(INetworkEvent event) {
		if (event.getReturnCode() != 0) {
			showToast(event.getErrorInfo());
			return;
		}
		switch (event.getFunctionId()) {
		case QuoteFieldsPacket.FUNCTION_ID:
			listAdapter.setFields(new QuoteFieldsPacket(event.getMessageBody()));
			if (dataReady && dataCallback != null) {
				dataCallback.onDataLoaded(listView);
			}
			// the page may have changed to the news page meanwhile
			if (listView.getAdapter() == listAdapter) {
				QuoteRegistry.register(this);
				TradeRequestSender.requestRealtimeData(quoteHandler);
			}
			break;
		case QuoteRtdAutoPacket.FUNCTION_ID:
			listAdapter.setRealTime(new QuoteRtdAutoPacket(event.getMessageBody()));
			break;
		default: // the info items of requestMyStockInfo
			newsAdapter.setTable(new TablePacket(event.getMessageBody()));
		}
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		return listAdapter.getCodeInfos();
	}

	@Override
	public void onAutoPush(QuoteRtdAutoPacket packet) {
		listAdapter.setRealTime(packet);
	}

	@Override
	protected void onPause() {
		super.onPause();
		QuoteRegistry.unregister(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onListItemClick((ListView) parent, view, position, id);
	}

	/** A stock row opens the stock's quote screen; an info row opens the item. */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		selectedIndex = position;
		if (l.getAdapter() == listAdapter) {
			QuoteNavigator.openStock(this, listAdapter.getStock(position));
		} else {
			TablePacket row = newsAdapter.getRow(position);
			QuoteNavigator.showInfoDetail(this, row.getInfoByParam("vc_content"), row.getInfoByParam("vc_title"),
					row.getInfoByParam("l_send_date"), row.getInfoByParam("l_serial_no"), null, null);
		}
	}

	/** On the watchlist page, a long press offers to take the stock off the watchlist (item 6). */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		if (listView.getAdapter() == listAdapter && tabItems[0].equals(pageName)) {
			menu.add(0, 6, 0, "删除自选");
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 6) {
			int position = ((AdapterContextMenuInfo) item.getMenuInfo()).position;
			getWinnerApplication().getMyStockManager().remove(listAdapter.getStock(position).getCodeInfo());
			return true;
		}
		return super.onContextItemSelected(item);
	}

	/** A bottom menu item was clicked; false when this screen does not handle it. */
	protected boolean onMyButtomMenuItemClicked(View v, BottomMenuItem item) {
		return false;
	}
}
