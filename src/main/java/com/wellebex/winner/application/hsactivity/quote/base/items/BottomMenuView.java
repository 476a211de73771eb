/*
 * A bottom action bar for a quote screen with four buttons (watchlist add/remove, buy, sell,
 * detail) and a popup of related-blocks, related-news and F10 entries. The constructor inflates
 * the bar, wires its buttons and builds the popup. setStock then stores the stock, reads its
 * watchlist state, rebuilds the popup and hides entries that do not apply to the stock's type.
 * onClick sends buy and sell to different trade functions depending on the code type. Popup
 * entries are handled by BottomMenuClickListener, which reads this view's stock, perHand and
 * popupWindow fields.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.QuoteNavigator;

public class BottomMenuView extends LinearLayout implements View.OnClickListener {
	private View root;

	private LinearLayout addOrDelLayout;
	private LinearLayout buyLayout;
	private LinearLayout sellLayout;
	private LinearLayout detailLayout;

	private LayoutInflater inflater;
	private ImageView addStockImage;
	private TextView addStockText;
	/**
	 * Package-private so the popup listener can read it; null until setStock, and onClick
	 * dereferences it, so any tap before setStock throws NullPointerException.
	 */
	StockInfo2 stock;
	/**
	 * Cached in setStock and flipped by the add/remove button, so it reflects the last action here
	 * rather than a fresh lookup.
	 */
	private boolean inWatchlist;

	/**
	 * Replaced by a new instance on every initPopupMenu call, including each setStock.
	 */
	PopupWindow popupWindow;
	private TextView relatedBlockText;
	private TextView relatedNewsText;
	private View relatedBlockDivider;
	private View relatedNewsDivider;
	private TextView f10Text;
	private View f10Divider;

	/**
	 * Zero selects the generic tick-detail screen; any other value is forwarded as per_hand.
	 */
	int perHand = 0;

	/**
	 * The order matters: initViews finds the button layouts that bindClickListeners uses and sets
	 * the inflater that initPopupMenu needs.
	 */
	public BottomMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
		bindClickListeners();
		initPopupMenu();
	}

	/**
	 * Only positive sizes overwrite the current layout params, so passing 0 keeps that dimension
	 * as laid out; a null view is ignored.
	 */
	private void setViewSize(View item, int width, int height) {
		if (item != null) {
			ViewGroup.LayoutParams lp = item.getLayoutParams();
			if (width > 0)
				lp.width = width;
			if (height > 0)
				lp.height = height;
			item.setLayoutParams(lp);
		}
	}

	protected void bindClickListeners() {
		addOrDelLayout.setOnClickListener(this);
		buyLayout.setOnClickListener(this);
		sellLayout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
	}

	public void setPerHand(int perHand) {
		this.perHand = perHand;
	}

	protected void initViews(Context context) {
		inflater = LayoutInflater.from(context);
		// With attachToRoot true, inflate returns this view, so root and this are the same parent
		// of the bar's children.
		root = inflater.inflate(R.layout.quote_bottom_menu_layout, this, true);

		addOrDelLayout = (LinearLayout) root.findViewById(R.id.bmenu_addordel);
		buyLayout = (LinearLayout) root.findViewById(R.id.bmenu_mairu);
		sellLayout = (LinearLayout) root.findViewById(R.id.bmenu_maichu);
		detailLayout = (LinearLayout) root.findViewById(R.id.bmenu_MingXi);

		addStockImage = (ImageView) root.findViewById(R.id.add_my_stock_btn);
		addStockText = (TextView) root.findViewById(R.id.add_my_stock_text);
	}

	/**
	 * stock must be non-null; its code info decides the watchlist icon and label, and its code and
	 * code type decide which entries are hidden.
	 */
	public void setStock(StockInfo2 stock) {
		this.stock = stock;

		inWatchlist = WinnerApplication.getInstance().getMyStockManager().contains(stock.getCodeInfo());
		if (inWatchlist) {
			addStockImage.setImageResource(R.drawable.del_my_stock_btn);
			addStockText.setText("删除自选");
		} else {
			addStockImage.setImageResource(R.drawable.add_my_stock_btn);
			addStockText.setText("添加自选");
		}

		// All four buttons are reset to visible first, because the checks below only ever hide, so
		// a view reused for another stock would otherwise keep earlier hidden buttons.
		addOrDelLayout.setVisibility(View.VISIBLE);
		buyLayout.setVisibility(View.VISIBLE);
		sellLayout.setVisibility(View.VISIBLE);
		detailLayout.setVisibility(View.VISIBLE);
		// Rebuilding the popup undoes visibility changes made for a previous stock and repoints
		// the entry fields at the new views before they are hidden below.
		initPopupMenu();

		if (AppUtil.isOtcFund(stock.getCode())) {
			relatedBlockDivider.setVisibility(View.GONE);
			relatedBlockText.setVisibility(View.GONE);
			relatedNewsDivider.setVisibility(View.GONE);
			relatedNewsText.setVisibility(View.GONE);
		}
		
		// The checks are independent and cumulative; a stock matching several hides the union,
		// e.g. an index hides the detail button both here and in the last check.
		if (AppUtil.isSpotGoodsType(stock.getCodeType())) {
			detailLayout.setVisibility(View.GONE);
			relatedBlockText.setVisibility(View.GONE);
			f10Text.setVisibility(View.GONE);

			if (WinnerApplication.getInstance().getConfig().isFunctionEnabled("1-23-1")) {

			}
		} else if (AppUtil.isIndexType(stock.getCodeType()) || AppUtil.isSectorType(stock.getCodeType())) {
			detailLayout.setVisibility(View.GONE);
		}
		if (AppUtil.isMoneyFund(stock.getCode()) || AppUtil.isCashFund(stock.getCode())) {
			relatedBlockDivider.setVisibility(View.GONE);
			relatedBlockText.setVisibility(View.GONE);
		}

		if (AppUtil.isOptionType(stock.getCodeType()) || AppUtil.isBondCode(stock.getCode())) {
			relatedBlockDivider.setVisibility(View.GONE);
			relatedBlockText.setVisibility(View.GONE);
			relatedNewsDivider.setVisibility(View.GONE);
			relatedNewsText.setVisibility(View.GONE);
			f10Divider.setVisibility(View.GONE);
			f10Text.setVisibility(View.GONE);
		}
		
		if (AppUtil.isIndexType(stock.getCodeType())) {
			detailLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The popup content is inflated without a parent, then wrapped in a 100dp-wide PopupWindow
	 * whose height follows the content.
	 */
	protected void initPopupMenu() {

		View popContent = inflater.inflate(R.layout.quote_bottom_popmenu_layout, null);
		relatedBlockText = (TextView) popContent.findViewById(R.id.widget_menu_guanlianbankuai);
		relatedNewsText = (TextView) popContent.findViewById(R.id.widget_menu_guanlianzixun);
		relatedBlockDivider = popContent.findViewById(R.id.widget_menu_guanlianbankuai_line);
		relatedNewsDivider = popContent.findViewById(R.id.widget_menu_guanlianzixun_line);
		f10Divider = popContent.findViewById(R.id.widget_menu_f10_line);
		popupWindow = new PopupWindow(popContent, AppUtil.dip2px(100.0f),
				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.shape_black));
		// Alpha 200 of 255 leaves the black background partly transparent.
		popupWindow.getBackground().setAlpha(200);
		popupWindow.setFocusable(true);
		// With a background drawable set, focusable plus outside-touchable lets a touch outside
		// the popup dismiss it.
		popupWindow.setOutsideTouchable(true);
		BottomMenuClickListener popListener = new BottomMenuClickListener(this);
		// Entry width is a fraction of screen width: on a 1080 px wide screen, 216 px when
		// function "1-23-1" is enabled, otherwise 270 px.
		int itemWidth;
		if (WinnerApplication.getInstance().getConfig().isFunctionEnabled("1-23-1")) {
			itemWidth = getResources().getDisplayMetrics().widthPixels / 5;
		} else {
			itemWidth = getResources().getDisplayMetrics().widthPixels / 4;
		}
		setViewSize(relatedBlockText, itemWidth, 0);
		
		// The news entry and its divider are hidden unless the runtime flag
		// "source_of_information" is true.
		if (!WinnerApplication.getInstance().getRuntimeConfig().getBoolean("source_of_information")) {
			relatedNewsText.setVisibility(View.GONE);
			relatedNewsDivider.setVisibility(View.GONE);
		}
		// The F10 entry is looked up here and gets the shared popup listener before being sized.
		f10Text = (TextView) popContent.findViewById(R.id.widget_menu_f10);
		f10Text.setOnClickListener(popListener);
		
		setViewSize(f10Text, itemWidth, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bmenu_mairu:
			// The exact code type 0x2601 is checked before the index, sector, futures and mask
			// checks, so it never reaches them.
			if (stock.getCodeType() == 0x2601) {
				// A logged-in non-general account stops here with a toast; when no one is logged
				// in the request still goes ahead.
				if (WinnerApplication.getInstance().getTradeManager().isLoggedIn()
						&& !WinnerApplication.getInstance().getTradeManager().getCurrentAccount().isGeneralAccount()) {
					AppUtil.showToast("请切换到普通交易账号,再重新操作");
					break;
				}
				Intent it = new Intent();
				// The buy side sends int index 1 and the sell side int index 2 to function
				// "1-21-39".
				it.putExtra("index", 1);
				it.putExtra("stock_key", stock);
				it.putExtra("trade_is_buy_key", true);
				QuoteNavigator.openFunction(getContext(), "1-21-39", it);
				break;
			}
			if (AppUtil.isIndexType(stock.getCodeType())
					|| AppUtil.isSectorType(stock.getCodeType())) {
				QuoteNavigator.showTradeUnsupported(getContext());
				break;
			} else if (AppUtil.isFuturesType(stock.getCodeType())) {
				// Futures trading opens "2-8-3" only when the app type is "future"; any other type
				// just shows a toast.
				if (WinnerApplication.getInstance().getAppConfig().getAppType().equals("future")) {
					QuoteNavigator.openFunction(getContext(), "2-8-3", null);
				} else {
					AppUtil.showToast("本版本暂不支持期货交易");
				}

				break;
			} else if (0x1C00 == (0xff00 & stock.getCodeType())) {
				if (!WinnerApplication.getInstance().getConfig().isFunctionEnabled("1-21-30")) {
					AppUtil.showToast("本版本暂不支持股转交易");
					break;
				}
				if (WinnerApplication.getInstance().getTradeManager().isLoggedIn()
						&& !WinnerApplication.getInstance().getTradeManager().getCurrentAccount().isGeneralAccount()) {
					AppUtil.showToast("请切换到普通交易账号,再重新操作");
					break;
				} else {
					Intent intent = new Intent();
					// This branch passes index as the string "2" for buy and "1" for sell, and
					// opens "1-21-30-3" or "1-21-30-4".
					intent.putExtra("index", "2");
					intent.putExtra("stock_key", stock);
					intent.putExtra("trade_is_buy_key", true);
					QuoteNavigator.openFunction(getContext(), "1-21-30-3", intent);
				}

				break;
			} else if (AppUtil.isOptionType(stock.getCodeType())) {
				Intent intent = new Intent();
				
				intent.putExtra("stock_key", stock);
				intent.putExtra("trade_is_buy_key", true);
				// Options buy passes login_trade_type "4"; return exits just as break would, since
				// nothing follows the switch.
				intent.putExtra("login_trade_type", String.valueOf(4));
				
				QuoteNavigator.openFunction(getContext(), "1-21-24", intent);
				return;
			} else {
				// Any remaining type opens the standard trade screen with the buy flag true; the
				// sell branch passes false.
				QuoteNavigator.openTrade((Activity) getContext(), stock,
						true, false, -1);
			}

			break;
		case R.id.bmenu_maichu:
			// The sell branch mirrors buy step by step, with the buy flag false and the other
			// index values.
			if (stock.getCodeType() == 0x2601) {
				if (WinnerApplication.getInstance().getTradeManager().isLoggedIn()
						&& !WinnerApplication.getInstance().getTradeManager().getCurrentAccount().isGeneralAccount()) {
					AppUtil.showToast("请切换到普通交易账号,再重新操作");
					break;
				}
				Intent it = new Intent();
				it.putExtra("index", 2);
				it.putExtra("stock_key", stock);
				it.putExtra("trade_is_buy_key", false);
				QuoteNavigator.openFunction(getContext(), "1-21-39", it);
				break;
			} else if (AppUtil.isIndexType(stock.getCodeType()) || AppUtil.isSectorType(stock.getCodeType())) {
				QuoteNavigator.showTradeUnsupported(getContext());
				break;
			} else if (AppUtil.isFuturesType(stock.getCodeType())) {
				if (WinnerApplication.getInstance().getAppConfig().getAppType().equals("future")) {
					QuoteNavigator.openFunction(getContext(), "2-8-3", null);
				} else {
					AppUtil.showToast("本版本暂不支持期货交易");
				}
				break;
			} else if (0x1C00 == (0xff00 & stock.getCodeType())) {

				if (!WinnerApplication.getInstance().getConfig().isFunctionEnabled("1-21-30")) {
					AppUtil.showToast("本版本暂不支持股转交易");
					break;
				}
				if (WinnerApplication.getInstance().getTradeManager().isLoggedIn()
						&& !WinnerApplication.getInstance().getTradeManager().getCurrentAccount().isGeneralAccount()) {
					AppUtil.showToast("请切换到普通交易账号,再重新操作");
					break;
				} else {
					Intent intent = new Intent();
					intent.putExtra("index", "1");
					intent.putExtra("stock_key", stock);
					intent.putExtra("trade_is_buy_key", false);
					QuoteNavigator.openFunction(getContext(), "1-21-30-4", intent);
				}

				break;
			} else if (AppUtil.isOptionType(stock.getCodeType())) {
				// Options sell opens the same function as buy but with no extras.
				QuoteNavigator.openFunction(getContext(), "1-21-24", null);
				return;
			} else {
				QuoteNavigator.openTrade((Activity) getContext(), stock,
						false, false, -1);
			}

			break;
		// The icon, label and flag toggle whatever the manager returns. The toast appears only on
		// success.
		case R.id.bmenu_addordel:
			if (inWatchlist) { // 删除自选股
				if (WinnerApplication.getInstance().getMyStockManager().remove(stock.getCodeInfo())
						&& stock.getCode() != null) {
					AppUtil.showToast(stock.getStockName() + " 删除成功");

				}
				addStockImage.setImageResource(R.drawable.add_my_stock_btn);
				addStockText.setText("添加自选");
				inWatchlist = false;
			} else { // 添加自选股
				if (WinnerApplication.getInstance().getMyStockManager().add(stock.getCodeInfo())
						&& stock.getCode() != null) {
					AppUtil.showToast(stock.getStockName() + " 添加成功");
				}
				addStockImage.setImageResource(R.drawable.del_my_stock_btn);
				addStockText.setText("删除自选");
				inWatchlist = true;
			}
			break;
		// The same routing as the popup's detail entry, without any popup to dismiss.
		case R.id.bmenu_MingXi:
			if (perHand == 0) {
				QuoteNavigator.openTickDetail((Activity) getContext(), stock);
			} else {
				Intent intent = new Intent(getContext(),
						ChengjiaomingxiActivity.class);
				intent.putExtra("stock_key", stock);
				intent.putExtra("info_site", "FA");
				intent.putExtra("per_hand", perHand);
				EventTracker.forward(getContext(), "1-6-4", intent);
			}

			break;
		}
	}
}
