package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.cultural.OTCDealToEntrust;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCGainCanBuyCount;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

/**
 * Base of the entrust screens. The subclass sets a layout holding the entrust form
 * (trade_entrust_view) before calling onWellebexCreate. A 6-digit code is looked up (name,
 * exchange, last price, limit-up and limit-down prices); a price shows its tip and asks the
 * amount that can be traded; the submit button calls submitEntrust(), whose packet
 * confirmEntrust() shows for confirmation and sendEntrust() sends. Every answer comes back to
 * handleEvent() through entrustHandler. The screen opened with the Intent extra "stock_key"
 * starts with that stock's code.
 */
public abstract class BuyEntrustActivity extends TradeAbstractActivity {

	/** The limit-up and limit-down prices of the stock; 0 when unknown. */
	public static class PriceLimit {
		private final float upperLimit;
		private final float lowerLimit;

		public PriceLimit(float upperLimit, float lowerLimit) {
			this.upperLimit = upperLimit;
			this.lowerLimit = lowerLimit;
		}

		public float getUpperLimit() {
			return upperLimit;
		}

		public float getLowerLimit() {
			return lowerLimit;
		}
	}

	protected TradeNormalEntrustView entrustView;
	/** The exchange of the stock looked up; null before. */
	protected String exchangeCode;
	protected PriceLimit priceLimit;
	/** The risk-match flag sent with the order (function 1-21-4-27). */
	protected String eligRiskMatchFlag = "1";
	/** false on the market screens, which take no price. */
	protected boolean needPrice = true;
	/** "1" buy, "2" sell. */
	protected String entrustBs = "1";
	/** The stock looked up for the code; null while there is none. */
	protected StockInfo2 stock;

	protected Handler entrustHandler = new EntrustAnswerHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		entrustView = (TradeNormalEntrustView) findViewById(R.id.trade_entrust_view);
		entrustView.getCodeEdit().addTextChangedListener(new EntrustCodeWatcher(this));
		entrustView.getPriceEdit().addTextChangedListener(new EntrustPriceWatcher(this));
		entrustView.getSubmitButton().setOnClickListener(new SubmitEntrustClickListener(this));
		requestInitData();
		queryTodayEntrust();
		StockInfo2 given = (StockInfo2) getIntent().getSerializableExtra("stock_key");
		if (given != null) {
			entrustView.getCodeEdit().setText(given.getCode());
		}
	}

	/** Asks for the money the screen starts from. */
	protected abstract void requestInitData();

	/** The order of the form, built and handed to confirmEntrust. */
	protected abstract void submitEntrust();

	/** The entrust number of an order's answer. */
	protected abstract String getEntrustNo(INetworkEvent event);

	/** The warning for a price (a number) outside the limits; "" when none. */
	protected String getPriceTip(String price) {
		return "";
	}

	/** A 6-digit code asks for its stock; a shorter one clears what the last stock filled. */
	void onCodeChanged(String code) {
		if (code.length() == 6) {
			TradeQuery query = new TradeQuery(103, 105);
			query.setInfoByParam("stock_code", code);
			TradeRequestSender.send(query, entrustHandler, true);
		} else if (stock != null) {
			resetInput(false);
		}
	}

	/** A price shows its tip and asks the amount that can be traded at it. */
	void onPriceChanged(String price) {
		if (!needPrice) {
			return;
		}
		boolean numeric = AppUtil.isNumeric(price);
		entrustView.setPriceTip(numeric ? getPriceTip(price) : "");
		if (numeric && stock != null) {
			queryEnableAmount(price);
		}
	}

	/** The stock of the code was found; the market screens ask their amount here. */
	protected void onStockChanged(StockInfo2 stock) {
	}

	/** Asks the amount that can be bought at the price ("1": at the market price). */
	protected void queryEnableAmount(String entrustPrice) {
		queryCanBuyCount(entrustPrice);
	}

	/** Asks how many shares the free cash buys at the price (301); the answer is onAmountLoaded's. */
	protected void queryCanBuyCount(String entrustPrice) {
		TradeQuery query = new TradeQuery(103, 301);
		query.setInfoByParam("exchange_type", entrustView.getExchangeType());
		query.setInfoByParam("stock_code", entrustView.getStockCode());
		query.setInfoByParam("entrust_price", entrustPrice);
		query.setInfoByParam("entrust_prop", entrustView.getEntrustProp());
		TradeRequestSender.send(query, entrustHandler, true);
	}

	/** Asks the day's orders that the layout lists (trade_today_entrust_list), if it has one. */
	protected void queryTodayEntrust() {
	}

	/** The amount the account can trade (type "1" buy, "2" sell) of the market is known. */
	protected void onAmountLoaded(String type, String market, String value) {
		entrustView.setEnableAmount(value);
	}

	/** The code, price and amount must be given; a blank one is refused with its message. */
	protected boolean validateInput() {
		if (AppUtil.isBlank(entrustView.getStockCode())) {
			showToast("证券代码不能为空！");
			return false;
		}
		if (stock == null) {
			showToast("证券代码不存在！");
			return false;
		}
		if (needPrice && !AppUtil.isNumeric(entrustView.getPrice())) {
			showToast("委托价格不正确！");
			return false;
		}
		if (AppUtil.isBlank(entrustView.getAmount())) {
			showToast("委托数量不能为空！");
			return false;
		}
		return true;
	}

	/** The text the confirm dialog asks about. */
	protected String getConfirmMessage() {
		return "股东账号: " + entrustView.getStockAccount() + "\n证券代码: " + entrustView.getStockCode()
				+ "\n证券名称: " + entrustView.getStockName() + "\n委托价格: "
				+ (needPrice ? entrustView.getPrice() : "市价") + "\n委托数量: " + entrustView.getAmount()
				+ "\n确定" + ("2".equals(entrustBs) ? "卖出" : "买入") + "吗？";
	}

	/** Asks to confirm the order; OK sends the packet. */
	protected void confirmEntrust(TablePacket packet) {
		new AlertDialog.Builder(this).setTitle(getCustomeTitle()).setMessage(getConfirmMessage())
				.setPositiveButton("确定", new SendEntrustListener(this, packet)).setNegativeButton("取消", null).show();
	}

	protected void sendEntrust(TablePacket packet) {
		showProgressDialog();
		TradeRequestSender.send(packet, entrustHandler);
	}

	/** The title of the submit button; type 0 buys (red), 1 sells (blue). */
	protected void setEntrustTitle(int type, String title) {
		entrustView.setSubmitText(title);
		entrustView.getSubmitButton().setTextColor(type == 0 ? 0xFFFF1717 : 0xFF1D3F73);
	}

	/** Clears the form after an order (purchase, the code too) or when the code changes. */
	protected void resetInput(boolean purchase) {
		stock = null;
		exchangeCode = null;
		priceLimit = null;
		entrustView.setStock("", "");
		entrustView.setPrice("");
		entrustView.setEnableAmount("");
		entrustView.setAmount("");
		if (purchase) {
			entrustView.getCodeEdit().setText("");
		}
	}

	/**
	 * Handles an answer: an error shows its text; the stock of the code fills the form; the
	 * amount that can be bought goes to onAmountLoaded; an order's answer shows its entrust number
	 * and clears the form. Returns whether the answer was one of these.
	 */
	protected boolean handleEvent(INetworkEvent event) {
		dismissProgressDialog();
		TradeQuery answer = new TradeQuery(event.getMessageBody());
		if (event.getReturnCode() != 0) {
			AppUtil.showDialog(this, event.getErrorInfo());
			return true;
		}
		switch (event.getFunctionId()) {
		case 405:
			entrustView.setEnableBalance(answer.getInfoByParam("enable_balance"));
			return true;
		case 105:
			onStockLoaded(answer);
			return true;
		case 301:
		case OTCGainCanBuyCount.FUNCTION_ID:
			onAmountLoaded("1", entrustView.getExchangeType(), answer.getInfoByParam("enable_amount"));
			return true;
		case EntrustConfirmPacket.FUNCTION_ID:
		case MarginEntrustConfirmPacket.FUNCTION_ID:
		case OTCDealToEntrust.FUNCTION_ID:
			AppUtil.showDialog(this, "委托已提交，委托编号: " + getEntrustNo(event));
			resetInput(true);
			requestInitData();
			queryTodayEntrust();
			return true;
		case NewStockEntrustQueryPacket.FUNCTION_ID:
			showTodayEntrust(answer);
			return true;
		default:
			return false;
		}
	}

	/** Fills the form with the stock of the code; an unknown code says so. */
	private void onStockLoaded(TradeQuery answer) {
		if (answer.getRowCount() == 0 || !answer.getInfoByParam("stock_code").equals(entrustView.getStockCode())) {
			return;
		}
		stock = new StockInfo2();
		stock.setCode(answer.getInfoByParam("stock_code"));
		stock.setStockName(answer.getInfoByParam("stock_name"));
		stock.setNewPrice(Float.parseFloat(answer.getInfoByParam("last_price")));
		exchangeCode = answer.getInfoByParam("exchange_type");
		// a counter product has no limits ("")
		String up = answer.getInfoByParam("up_price");
		String down = answer.getInfoByParam("down_price");
		priceLimit = new PriceLimit(AppUtil.isNumeric(up) ? Float.parseFloat(up) : 0, AppUtil.isNumeric(down) ? Float.parseFloat(down) : 0);
		entrustView.setStock(stock.getStockName(), exchangeCode);
		if (needPrice) {
			entrustView.setPrice(answer.getInfoByParam("last_price"));
		}
		onStockChanged(stock);
	}

	/** Lists the day's orders under the form. */
	private void showTodayEntrust(TradeQuery answer) {
		LinearLayout list = (LinearLayout) findViewById(R.id.trade_today_entrust_list);
		if (list == null) {
			return;
		}
		list.removeAllViews();
		for (int i = 0; i < answer.getRowCount(); i++) {
			SixInfoButtonViewBsName item = new SixInfoButtonViewBsName(this);
			item.setRow(answer, i, null);
			list.addView(item);
		}
	}
}
