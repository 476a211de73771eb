package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.util.AppUtil;

/**
 * The entrust form of the buy and sell screens: shareholder account, code, name, price, the free
 * cash, the amount the account can trade, amount, promise number and the submit button. The screen fills
 * the name, exchange and amount it looks up.
 */
public class TradeNormalEntrustView extends LinearLayout {

	protected final Spinner accountSpinner;
	protected final EditText codeEdit;
	protected final TextView nameText;
	/** The price row; the market form hides it. */
	protected final LinearLayout priceRow;
	protected final EditText priceEdit;
	protected final TextView priceTipText;
	protected final TextView enableBalanceText;
	protected final TextView enableAmountText;
	protected final EditText amountEdit;
	protected final EditText promiseEdit;
	protected final Button submitButton;
	private final TextView codeLabel;
	private final TextView nameLabel;
	private final TextView amountLabel;
	/** Row 0 the exchange types, row 1 the accounts of the trade session. */
	private CharSequence[][] accounts;
	private String exchangeType = "";

	public TradeNormalEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		accountSpinner = new Spinner(context);
		addRow("股东账号", accountSpinner);
		codeEdit = new EditText(context);
		codeEdit.setSingleLine();
		codeLabel = addRow("证券代码", codeEdit);
		nameText = new TextView(context);
		nameLabel = addRow("证券名称", nameText);
		priceEdit = new EditText(context);
		priceEdit.setSingleLine();
		addRow("委托价格", priceEdit);
		priceRow = (LinearLayout) priceEdit.getParent();
		priceTipText = new TextView(context);
		priceTipText.setTextColor(0xFFFF1717);
		addView(priceTipText);
		enableBalanceText = new TextView(context);
		addRow("可用资金", enableBalanceText);
		enableAmountText = new TextView(context);
		amountLabel = addRow("可买", enableAmountText);
		amountEdit = new EditText(context);
		amountEdit.setSingleLine();
		addRow("委托数量", amountEdit);
		promiseEdit = new EditText(context);
		promiseEdit.setSingleLine();
		addRow("承诺编号", promiseEdit);
		submitButton = new Button(context);
		submitButton.setText("买入");
		addView(submitButton);
		loadAccounts();
	}

	/** A label and its field in one line; returns the label. */
	private TextView addRow(String label, View field) {
		LinearLayout row = new LinearLayout(getContext());
		TextView labelView = new TextView(getContext());
		labelView.setText(label);
		row.addView(labelView, new LayoutParams(AppUtil.dip2px(80), LayoutParams.WRAP_CONTENT));
		row.addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(row);
		return labelView;
	}

	/** Lists the shareholder accounts of the trade session as "exchange-account". */
	private void loadAccounts() {
		if (WinnerApplication.getInstance().getTradeManager().getCurrentSession() == null) {
			return;
		}
		accounts = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getStockAccounts();
		if (accounts == null || accounts[0] == null) {
			return;
		}
		String[] items = new String[accounts[0].length];
		for (int i = 0; i < items.length; i++) {
			items[i] = AppUtil.getExchangeTypeName(accounts[0][i]) + "-" + accounts[1][i];
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountSpinner.setAdapter(adapter);
	}

	public EditText getCodeEdit() {
		return codeEdit;
	}

	public EditText getPriceEdit() {
		return priceEdit;
	}

	public Button getSubmitButton() {
		return submitButton;
	}

	public String getStockCode() {
		return codeEdit.getText().toString().trim();
	}

	public String getStockName() {
		return nameText.getText().toString();
	}

	public String getPrice() {
		return priceEdit.getText().toString().trim();
	}

	public String getAmount() {
		return amountEdit.getText().toString().trim();
	}

	public String getExchangeType() {
		return exchangeType;
	}

	/** The shareholder account chosen; "" when the session has none. */
	public String getStockAccount() {
		int i = accountSpinner.getSelectedItemPosition();
		return accounts == null || i < 0 ? "" : accounts[1][i].toString();
	}

	/** 委托属性: "0" is the plain limit order. */
	public String getEntrustProp() {
		return "0";
	}

	public CharSequence getPromiseNo() {
		return promiseEdit.getText();
	}

	/** The stock looked up for the code: its name and exchange, whose account is chosen. */
	public void setStock(String name, String exchangeType) {
		nameText.setText(name);
		this.exchangeType = exchangeType;
		for (int i = 0; accounts != null && i < accounts[0].length; i++) {
			if (accounts[0][i].toString().equals(exchangeType)) {
				accountSpinner.setSelection(i);
				break;
			}
		}
	}

	public void setPrice(String price) {
		priceEdit.setText(price);
	}

	public void setPriceTip(String tip) {
		priceTipText.setText(tip);
	}

	public void setEnableBalance(String balance) {
		enableBalanceText.setText(balance);
	}

	public void setEnableAmount(String amount) {
		enableAmountText.setText(amount);
	}

	public void setAmount(String amount) {
		amountEdit.setText(amount);
	}

	public void setSubmitText(String text) {
		submitButton.setText(text);
	}

	public void setCodeLabel(String label) {
		codeLabel.setText(label);
	}

	public void setNameLabel(String label) {
		nameLabel.setText(label);
	}

	public void setAmountLabel(String label) {
		amountLabel.setText(label);
	}
}
