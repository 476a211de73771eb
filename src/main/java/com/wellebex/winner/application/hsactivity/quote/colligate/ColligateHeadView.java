/*
 * A stock detail header that shows the current price, the change and percent change, open,
 * previous close, volume and turnover rate. More figures sit in a PopupWindow that opens and
 * closes when the view is clicked. Quote callbacks feed the views. onRealTimeData stores the stock
 * and its number format in the static DetailDataCache and queues an updater on the handler.
 * onAutoPush passes a push on only when autoRefresh is on and the cache holds the same code.
 * onFieldsData stores capital figures. Child views are bound in onFinishInflate, so methods that
 * touch them must run after inflation.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.quote.QuoteDataListener;
import com.wellebex.winner.quote.QuoteRegistry;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.trade.items.MarqueeTextView;
import com.wellebex.winner.model.DetailDataCache;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ColligateHeadView extends LinearLayout implements
		View.OnClickListener, QuoteDataListener, ColligateDataListener {
	/**
	 * Only applyBgColor reads this, and it casts it to StockDetailActivity, so any non-null value
	 * must be of that type.
	 */
	private Activity activity;
	private MarqueeTextView priceView;// 价格
	private TextView upDownValueView;// 上涨的值
	private TextView upDownPercentView;// 上涨的百分比
	TextView openPriceView;// 今开
	TextView lastCloseView;// 昨收
	TextView highestPriceView;// 最高价
	TextView lowestPriceView;// 最低价
	TextView amountView;// 成交量
	TextView turnoverRateView;// 换手率
	private ColligateListener listener;

	float circulationCapital;// 流通股本
	float totalCapital;// 总股本
	/**
	 * Last price taken from a real-time packet; onRealTimeData also copies it into the stock
	 * before the updater runs.
	 */
	private float newPrice;
	long fiveDayVolume;// 5日成交量

	private float financePerAssets;
	private float currentQuarter;// 当前季度
	float circulationMarketValue;
	StockInfo2 stockInfo;
	/**
	 * Gates onAutoPush; it starts true, so pushes are handled until setAutoRefresh(false) is
	 * called.
	 */
	private boolean autoRefresh = true;
	private float defaultValue = 1000f;
	/**
	 * One listener instance is shared by the previous and next buttons.
	 */
	protected OnClickListener headClickListener = new HeadClickListener(this);
	TextView currentAmountView;// 现手
	TextView innerPlateView;
	PopupWindow popupWindow;
	ImageView dropDownView;// 向下箭头
	TextView volumeRateView;// 量比
	TextView entrustDiffView;// 委差

	TextView orderRateView;// 委比
	TextView amplitudeView;// 振幅

	TextView totalAssetsView;// 总资产

	TextView turnoverView;
	TextView outerPlateView;// 外盘

	TextView floatShareView;// 流通股
	private LinearLayout popLayout;
	private TableRow normalRow;
	private TableRow compactRow;

	private ImageButton previousButton;
	private ImageButton nextButton;
	private View priceNowView;
	private View switchView;

	private TextView nameView;

	/**
	 * initViews and setLayoutMode read these paddings, but nothing in this class assigns them, so
	 * they stay 0 unless code in the same package sets them before inflation finishes.
	 */
	int paddingTop;
	int paddingBottom;
	int paddingLeft;
	int paddingRight;

	public ColligateHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Synchronization covers only this getter; the other methods read and write the static field
	 * directly.
	 */
	public static synchronized DetailDataCache getDetailDataCache() {
		return detailDataCache;
	}

	/**
	 * 行情详情的缓存数据
	 */
	static DetailDataCache detailDataCache = new DetailDataCache();

	/**
	 * 显示下一只股票
	 */
	protected void showNextStock() {
		// If the current stock is null or not in the list, index stays 0 and the next stock shown
		// is at position 1; with 3 stocks and the current one at 2, (2 + 1) % 3 wraps to 0.
		int index = 0;
		List<StockInfo2> list = WinnerApplication.getInstance().getStockManager().getStockList();
		if (list != null && stockInfo != null) {
			for (int i = 0; i < list.size(); ++i) {
				if (list.get(i).getCodeInfo().equals(stockInfo.getCodeInfo())) {
					index = i;
					break;
				}
			}
		}
		if (list != null) {
			StockInfo2 info = list.get((index + 1) % list.size());
			if (listener != null) {
				listener.onStockUpdated(info);
			}
		}
	}

	/**
	 * 显示前一只股票
	 */
	final void showPreviousStock() {
		int index = 0;
		List<StockInfo2> list = WinnerApplication.getInstance().getStockManager().getStockList();
		if (list != null) {
			if (stockInfo != null) {
				for (int i = 0; i < list.size(); ++i) {
					if (list.get(i).getCodeInfo().equals(stockInfo.getCodeInfo())) {
						index = i;
						break;
					}
				}
			}
			// Adding list.size() keeps the dividend non-negative before the modulo: in a list of 4
			// with index 0, (4 + 0 - 1) % 4 = 3, the last stock.
			StockInfo2 info = list.get((list.size() + index - 1) % list.size());
			if (listener != null) {
				listener.onQuoteUpdated(info);
			}
		}
	}

	public void setListener(ColligateListener listener) {
		this.listener = listener;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The step buttons appear only when the list has more than one stock to cycle through. A null
	 * stock leaves the buttons and name untouched. Registration with QuoteRegistry happens on
	 * every call, whatever the stock.
	 */
	@Override
	public void setStockInfo(StockInfo2 stock) {
		stockInfo = stock;
		List<StockInfo2> list = WinnerApplication.getInstance().getStockManager().getStockList();
		if (list != null && list.size() > 1 && stockInfo != null) {
			previousButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			nameView.setText(stockInfo.getStockName());
		} else if (stockInfo != null) {
			previousButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			nameView.setText(stockInfo.getStockName());
		}
		QuoteRegistry.register(this);
	}

	Handler handler = new Handler();

	/**
	 * The background color is forwarded to the hosting activity so it can match the header's up,
	 * down or no-data color.
	 */
	public void applyBgColor(int color) {
		if (activity != null) {
			((StockDetailActivity) activity).setBgColor(color);
		}
	}

	/**
	 * The price gets a fixed 15dp top padding and the two change views a 15dp bottom padding,
	 * while their other sides use the padding fields. The click listener on the whole view drives
	 * the popup toggle in onClick.
	 */
	private void initViews() {
		initPopupView();

		dropDownView = (ImageView) findViewById(R.id.drop_down);
		dropDownView.setOnClickListener(new DropDownClickListener(this));
		previousButton = (ImageButton) findViewById(R.id.previous_button);
		nextButton = (ImageButton) findViewById(R.id.next_button);
		previousButton.setOnClickListener(headClickListener);
		nextButton.setOnClickListener(headClickListener);
		nameView = (TextView) findViewById(R.id.name);

		switchView = this.findViewById(R.id.switch_view);
		priceNowView = this.findViewById(R.id.TableLayout_price_now);
		priceView = (MarqueeTextView) findViewById(R.id.TV_price_current);
		priceView.setPadding(paddingLeft, AppUtil.dip2px(15.0F), paddingRight,
				paddingBottom);
		upDownValueView = (TextView) findViewById(R.id.TV_up_down_value);
		upDownValueView.setPadding(paddingLeft, paddingTop, paddingRight,
				AppUtil.dip2px(15.0F));
		upDownPercentView = (TextView) findViewById(R.id.TV_up_down_persent);
		upDownPercentView.setPadding(paddingLeft, paddingTop, paddingRight,
				AppUtil.dip2px(15.0F));
		lastCloseView = (TextView) findViewById(R.id.TV_last_close_value);
		openPriceView = (TextView) findViewById(R.id.TV_open_price_value);
		amountView = (TextView) findViewById(R.id.TV_chengjiao_amount_value);
		turnoverRateView = (TextView) findViewById(R.id.TV_huanshou_value);
		normalRow = (TableRow) findViewById(R.id.normal_row);
		compactRow = (TableRow) findViewById(R.id.compact_row);
		this.setOnClickListener(this);
	}

	/**
	 * The popup content is inflated with no parent and sized MATCH_PARENT both ways. High, low,
	 * order rate and the other extra figures live in this content, so the refresh and no-data
	 * paths write into these views even while the popup is hidden.
	 */
	protected void initPopupView() {
		View contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.head_view_more, null);
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// 最高
		highestPriceView = (TextView) contentView
				.findViewById(R.id.highest_price);
		// 最低
		lowestPriceView = (TextView) contentView.findViewById(R.id.lowest_price);
		// 委比
		orderRateView = (TextView) contentView.findViewById(R.id.order_rate);
		// 委差
		entrustDiffView = (TextView) contentView.findViewById(R.id.weicha);
		// 现手
		currentAmountView = (TextView) contentView
				.findViewById(R.id.current_amount);
		// 量比
		volumeRateView = (TextView) contentView.findViewById(R.id.volume_rate);
		innerPlateView = (TextView) contentView.findViewById(R.id.trays);
		// 外盘
		outerPlateView = (TextView) contentView.findViewById(R.id.outerplate);
		// 流通股
		floatShareView = (TextView) contentView.findViewById(R.id.liutong);
		// 振幅
		amplitudeView = (TextView) contentView.findViewById(R.id.zhenfu);
		// 总资产
		totalAssetsView = (TextView) contentView
				.findViewById(R.id.total_assets);
		turnoverView = (TextView) contentView.findViewById(R.id.turnover);
		popLayout = (LinearLayout) contentView.findViewById(R.id.pop_layout);
		popLayout.setOnClickListener(new PopupClickListener(this));
	}

	/**
	 * findViewById can resolve children only after inflation, which is why view binding waits for
	 * this callback.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	public void setAutoRefresh(boolean isRefresh) {
		this.autoRefresh = isRefresh;
	}

	public boolean isAutoRefresh() {
		return autoRefresh;
	}

	/**
	 * A push is applied only when a stock is set, the packet carries its code and autoRefresh is
	 * on. It also needs the cache to already hold a stock with the same code, so pushes are
	 * ignored until onRealTimeData or onFieldsData has stored one. post queues the work on this
	 * view's message queue.
	 */
	@Override
	public void onAutoPush(QuoteRtdAutoPacket packet) {
		if (stockInfo != null && packet.getAnsCodeInfo(stockInfo.getCodeInfo())
				&& autoRefresh) {
			if (detailDataCache.getStockInfo() != null
					&& detailDataCache.getStockInfo().getCode().equals(stockInfo.getCode())) {
				detailDataCache.setStockInfo(stockInfo);
				postAutoPacket(packet);
			}
		}
	}

	/**
	 * Returns null rather than an empty list when no stock is set.
	 */
	@Override
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> packetStocks = null;
		if (stockInfo != null) {
			packetStocks = new ArrayList<CodeInfo>();
			packetStocks.add(stockInfo.getCodeInfo());
		}
		return packetStocks;
	}

	public void postAutoPacket(final QuoteRtdAutoPacket packet) {
		post(new AutoPacketPoster(this, packet));
	}

	/**
	 * The stock and format go into the cache before the updater is posted, and the new price is
	 * written into the stock first, so the queued ColligateHeadUpdater reads current values. The
	 * handler was created with the view, so it runs on the thread that built it.
	 */
	@Override
	public void onRealTimeData(StockInfo2 stock, QuoteRealTimePacket packet) {
		this.stockInfo = stock;
		detailDataCache.setStockInfo(stockInfo);
		DecimalFormat formatter = QuoteSimpleInitPacket.getDecimalFormat(stockInfo
				.getCodeInfo());
		detailDataCache.setFormat(formatter);
		newPrice = packet.getNewPrice();
		stock.setNewPrice(newPrice);
		handler.post(new ColligateHeadUpdater(this, packet, formatter, stock));
	}

	/**
	 * 更新行情
	 */
	void updateQuoteViews(StockInfo2 stock, float defaultNewPrice) {
		if (stock == null) {
			return;
		}
		if (stock.getNewPrice() == 0) {
			applyBgColor(getResources().getColor(R.color.stock_detail_no_data));
			setBackgroundResource(R.color.stock_detail_no_data);
			if (defaultNewPrice == 0) {
				priceView.setText(stock.getPrevClosePriceText());
				upDownPercentView.setText(R.string.no_data);
				upDownValueView.setText(R.string.no_data);
			} else {
				priceView.setText(String.valueOf(defaultNewPrice));
				upDownPercentView.setText(R.string.no_data);
				upDownValueView.setText(R.string.no_data);
			}
		} else {
			priceView.setText(stock.getNewPriceText());
			if (stock.getNewPriceText().length() >= 7) {
				priceView.setTextSize(33);
			} else {
				priceView.setTextSize(33);
			}
			// The sign is not taken from the values themselves; a "-" or "+" is prefixed below
			// according to the color that compares the new price with the previous close.
			String upDownValueText = AppUtil.formatValue(stock.getUpDownValue());
			String upDownPercentText = AppUtil.formatValue(stock.getUpDownPercent());
			int color = ColorUtil.getPriceColor(stock.getNewPrice(), stock.getPreClosePrice());
			if (color == -15212288) {// 绿色，下跌
				upDownValueText = "-" + upDownValueText;
				upDownPercentText = "-" + upDownPercentText;
				applyBgColor(getContext().getResources().getColor(
						R.color.fz_color_green));
				setBackgroundResource(R.color.fz_color_green);

			} else if (color == -59625) {// 红色，上涨
				upDownValueText = "+" + upDownValueText;
				upDownPercentText = "+" + upDownPercentText;
				applyBgColor(getContext().getResources().getColor(
						R.color.fz_color_red));
				setBackgroundResource(R.color.fz_color_red);
			} else {
				applyBgColor(getResources()
						.getColor(R.color.stock_detail_no_data));
				setBackgroundResource(R.color.stock_detail_no_data);
			}
			// The text turns white because it now sits on a colored background.
			priceView.setTextColor(getResources().getColor(R.color.white));
			upDownPercentView
					.setTextColor(getResources().getColor(R.color.white));
			upDownValueView
					.setTextColor(getResources().getColor(R.color.white));
			upDownPercentView.setText(upDownPercentText + "%");
			upDownValueView.setText(upDownValueText);
		}
	}

	/**
	 * Redraws the header and popup from the shared cache, and the cached open price serves as the
	 * fallback price for updateQuoteViews. The volume gets a "手" suffix only when
	 * AppUtil.usesHandUnit accepts the code type, and the cached circulation capital is copied
	 * back into this view.
	 */
	public void refreshFromCache() {
		stockInfo = detailDataCache.getStockInfo();
		updateQuoteViews(stockInfo, detailDataCache.getOpenPrice());
		DecimalFormat formatter = detailDataCache.getFormat();
		if (detailDataCache != null) {
			openPriceView.setText(formatter.format(detailDataCache.getOpenPrice()));
			openPriceView.setTextColor(Color.WHITE);
			lastCloseView.setText(stockInfo.getPrevClosePriceText());
			lastCloseView.setTextColor(Color.WHITE);
			highestPriceView.setText(formatter.format(detailDataCache
					.getHighPrice()));
			highestPriceView.setTextColor(detailDataCache.getHighColor());
			lowestPriceView.setText(formatter.format(detailDataCache
					.getLowPrice()));
			lowestPriceView.setTextColor(detailDataCache.getLowColor());

			if (AppUtil.usesHandUnit(stockInfo.getCodeInfo().getCodeType())) {
				amountView.setText(detailDataCache.getAmountText() + "手");
			} else {
				amountView.setText(detailDataCache.getAmountText());
			}
			turnoverRateView.setText(detailDataCache.getTurnoverRateText());
			turnoverRateView.setTextColor(Color.WHITE);
			circulationCapital = detailDataCache.getCirculationCapital();
		}
	}

	/**
	 * 组装请求字段
	 */
	public void addPacketFields(StockInfo2 stockInfo, List<Byte> fields) {
		fields.add(Byte.valueOf((byte) 2));
		fields.add(Byte.valueOf((byte) 3));
		fields.add(Byte.valueOf((byte) 4));
		fields.add(Byte.valueOf((byte) 5));
		fields.add(Byte.valueOf((byte) 8));
		fields.add(Byte.valueOf((byte) 41));
		fields.add(Byte.valueOf((byte) 1));
		fields.add(Byte.valueOf((byte) 77));
		if (WinnerApplication.getInstance().getAppConfig().getAppType()
				.equals("cultural")) {
			fields.add(Byte.valueOf((byte) 14));
		} else {
			if (stockInfo.getCodeInfo().getKind() == 2) {
				fields.add(Byte.valueOf((byte) 12));
			} else {
				fields.add(Byte.valueOf((byte) 14));
			}
		}
		// By De Morgan, this block is skipped only when market is 4096 and kind is 3 at the same
		// time.
		if (stockInfo.getCodeInfo().getMarket() != 4096
				|| stockInfo.getCodeInfo().getKind() != 3) {
			if (AppUtil.isStockType(stockInfo.getCodeInfo().getCodeType())) {
				fields.add(Byte.valueOf((byte) 117));
			} else {
				fields.add(Byte.valueOf((byte) 40));
				fields.add(Byte.valueOf((byte) 7));
			}
		}

	}

	/**
	 * 用Bundle中的数据更新行情
	 * 
	 * @param stock
	 * @param bundle
	 */
	public void updateFromBundle(StockInfo2 stock, Bundle bundle) {
		stock.setPreClosePrice(Float.valueOf(bundle.getString("prevClosePrice"))
				.floatValue());
		stock.setNewPrice(bundle.getFloat("closePrice"));
		stock.setExtraInfo(null);
		updateQuoteViews(stock, Float.valueOf(bundle.getString("openPrice"))
				.floatValue());
		openPriceView.setText(bundle.getString("openPrice"));
		openPriceView.setTextColor(Color.parseColor("#FFFFFF"));
		lastCloseView.setText(stock.getPrevClosePriceText());
		lastCloseView.setTextColor(Color.WHITE);
		upDownPercentView.setText(bundle.getString("range"));
		if (AppUtil.usesHandUnit(stock.getCodeType())) {
			amountView.setText(bundle.getString("amount") + "手");
		} else {
			amountView.setText(bundle.getString("amount"));
		}
		turnoverRateView.setText(bundle.getString("hand"));
		highestPriceView.setText(bundle.getString("maxPrice"));
		lowestPriceView.setText(bundle.getString("minPrice"));
		turnoverView.setText(bundle.getString("money"));
	}

	/**
	 * Capital figures are multiplied by 10000 before they are stored; for example, a packet value
	 * of 12.5 becomes 125000. Kind 2 takes the B capital as circulation capital, except in the
	 * "cultural" app type. Only circulation capital is pushed into the cache.
	 */
	@Override
	public void onFieldsData(StockInfo2 stock, QuoteFieldsPacket packet) {
		this.stockInfo = stock;
		detailDataCache.setStockInfo(stockInfo);
		String marketType = WinnerApplication.getInstance().getAppConfig().getAppType();
		totalCapital = packet.getCapitalizationTotal() * 10000;
		if (marketType.equals("cultural")) {
			circulationCapital = packet.getCapitalizationPassA() * 10000;
		} else {
			if (stock.getCodeInfo().getKind() == 2) {
				circulationCapital = packet.getCapitalizationB() * 10000;
			} else {
				circulationCapital = packet.getCapitalizationPassA() * 10000;
			}
		}
		fiveDayVolume = packet.getFiveDayVol();
		financePerAssets = packet.getFinancePerAssets();
		currentQuarter = packet.getCurrentQuarter();
		detailDataCache.setCirculationCapital(circulationCapital);
	}

	/**
	 * Toggles the popup anchored below the arrow and flips the arrow icon to match its state.
	 */
	@Override
	public void onClick(View v) {
		if(popupWindow.isShowing()){
			popupWindow.dismiss();
			dropDownView.setImageResource(R.drawable.drag_down);
		}else{
			popupWindow.showAsDropDown(dropDownView);
			dropDownView.setImageResource(R.drawable.drag_up);
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// The view receives pushes only while its window is visible.
		if (visibility == View.VISIBLE) {
			QuoteRegistry.register(this);
		} else {
			QuoteRegistry.unregister(this);
		}
	}

	/**
	 * Writes the no_data string into the name, the header fields and several popup fields.
	 */
	@Override
	public void showNoData() {
		String noDataString = getResources().getString(R.string.no_data);
		nameView.setText(noDataString);
		openPriceView.setText(noDataString);
		lastCloseView.setText(noDataString);
		upDownPercentView.setText(noDataString);
		highestPriceView.setText(noDataString);
		amountView.setText(noDataString);
		turnoverRateView.setText(noDataString);
		priceView.setText(noDataString);
		upDownValueView.setText(noDataString);
		currentAmountView.setText(noDataString);
		innerPlateView.setText(noDataString);
		entrustDiffView.setText(noDataString);
		volumeRateView.setText(noDataString);
		amplitudeView.setText(noDataString);
		outerPlateView.setText(noDataString);
		floatShareView.setText(noDataString);
	}

	/**
	 * Mode 2 is compact and any other value selects normal. Compact shows the switch view, hides
	 * the up/down layout and swaps normalRow for compactRow with 1px vertical padding.
	 */
	public void setLayoutMode(int mode) {
		if (mode == 2) {// 紧缩模式
			switchView.setVisibility(View.VISIBLE);
			priceNowView.setPadding(paddingLeft, 1, paddingRight, 1);
			findViewById(R.id.Layout_up_down).setVisibility(View.GONE);
			normalRow.setVisibility(View.GONE);
			compactRow.setVisibility(View.VISIBLE);
		} else {// 普通模式
			switchView.setVisibility(View.GONE);
			priceNowView.setPadding(paddingLeft, paddingTop, paddingRight,
					paddingBottom);
			findViewById(R.id.Layout_up_down).setVisibility(View.VISIBLE);
			compactRow.setVisibility(View.GONE);
			normalRow.setVisibility(View.VISIBLE);
		}
	}
}
