package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.model.BankAccountInfo;
import com.wellebex.winner.network.TradeRequestSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 银证转账: moves money between a linked bank and the fund account, in (bank to securities) or
 * out. The banks (452) and the free cash (405) are asked at the start; the transfer dialog
 * (BankSecuritiesHolder) sends the transfer with the passwords that the bank's password type
 * asks for (BankTransferClickListener); every answer comes back through transferHandler.
 */
public class BankSecuritiesActivity extends TradeAbstractActivity {

	EditText bankPasswordEdit;
	EditText fundPasswordEdit;
	EditText amountEdit;
	Spinner bankSpinner;
	Spinner currencySpinner;
	TextView balanceText;
	/** The money types of currencySpinner, in its order. */
	List<String> currencyList = new ArrayList<String>();
	/** The text of dialog 3, the warning of a bad choice. */
	String WaringDialogMessage;
	/** The linked banks, in bankSpinner's order. */
	BankAccountInfo[] bankAccounts = new BankAccountInfo[0];
	/** true: bank to securities; false: securities to bank. */
	boolean transferIn;
	/** 1 stock, 2 futures, 3 margin. */
	int tradeType;
	final UiMessageHandlerImpl transferHandler = new UiMessageHandlerImpl(this);
	final BankSecuritiesHolder holder = new BankSecuritiesHolder(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_bank_securities_activity);
		super.onWellebexCreate(savedInstanceState);
		bankSpinner = (Spinner) findViewById(R.id.bank_spinner);
		currencySpinner = (Spinner) findViewById(R.id.currency_spinner);
		bankPasswordEdit = (EditText) findViewById(R.id.bank_password_et);
		fundPasswordEdit = (EditText) findViewById(R.id.fund_password_et);
		amountEdit = (EditText) findViewById(R.id.amount_et);
		balanceText = (TextView) findViewById(R.id.enable_balance_tv);
		amountEdit.addTextChangedListener(new MoneyAmountTextWatcher(this));
		tradeType = getWinnerApplication().getTradeManager().isMarginTrade() ? 3 : 1;
		findViewById(R.id.transfer_in_button).setOnClickListener(new TransferButtonClickListener(this));
		findViewById(R.id.transfer_out_button).setOnClickListener(new TransferButtonClickListener(this));
		TradeRequestSender.send(new TradeQuery(103, 452), transferHandler, true);
		queryBalance();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "银证转账";
	}

	/** Asks the free cash (405). */
	void queryBalance() {
		TradeRequestSender.send(new TradeQuery(103, 405), transferHandler, true);
	}

	/** Lists the banks of the answer (452) and their money types. */
	void showBanks(TradeQuery answer) {
		bankAccounts = new BankAccountInfo[answer.getRowCount()];
		String[] names = new String[bankAccounts.length];
		for (int i = 0; i < bankAccounts.length; i++) {
			answer.setIndex(i);
			bankAccounts[i] = new BankAccountInfo(answer.getInfoByParam("bank_no"), answer.getInfoByParam("fund_account"),
					answer.getInfoByParam("bank_account"), Integer.parseInt(answer.getInfoByParam("transfer_in_password_type")),
					Integer.parseInt(answer.getInfoByParam("transfer_out_password_type")));
			names[i] = answer.getInfoByParam("bank_name");
			if (!currencyList.contains(answer.getInfoByParam("money_type"))) {
				currencyList.add(answer.getInfoByParam("money_type"));
			}
		}
		bankSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item_mktbuy, names));
		String[] currencies = new String[currencyList.size()];
		for (int i = 0; i < currencies.length; i++) {
			// money type "0" is the renminbi
			currencies[i] = "0".equals(currencyList.get(i)) ? "人民币" : currencyList.get(i);
		}
		currencySpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item_mktbuy, currencies));
	}

	/** Clears the passwords and the amount after a transfer. */
	void clearInputs() {
		bankPasswordEdit.setText("");
		fundPasswordEdit.setText("");
		amountEdit.setText("");
	}

	/** Dialog 3 warns with WaringDialogMessage. */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 3) {
			return new AlertDialog.Builder(this).setTitle("提示").setMessage(WaringDialogMessage)
					.setPositiveButton("确定", null).create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 3) {
			((AlertDialog) dialog).setMessage(WaringDialogMessage);
		}
	}
}
