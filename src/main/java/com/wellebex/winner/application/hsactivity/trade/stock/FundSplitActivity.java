/*
 * Lets the user split exchange-listed fund shares. After a shareholder account is chosen from a
 * spinner built from the session's stock accounts and a fund code and amount are typed, submit
 * validates the inputs and submitSplit sends a FundDiskPartitionPacket. queryCanPartitionAmount
 * asks for the available amount with a FundDiskCanPartitionAmountPacket. Both requests share the
 * handler field, so both replies come back to the same object. In onWellebexCreate the layout
 * comes first, then initViews, then initShareholderSpinner, which needs the spinner found by
 * initViews.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskCanPartitionAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskPartitionPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.watcher.DecimalInputWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

/**
 * 基金拆分
 */
public class FundSplitActivity extends TradeAbstractActivity {

    // 股东账户
    private Spinner shareholderSpinner;
    // 基金代码
    private EditText fundCodeEdit;
    // 基金名称
    EditText fundNameEdit;
    // 可合拆数量
    EditText availableAmountEdit;
    // 合拆数量
    EditText amountEdit;
    // 提交按钮
    private Button submitButton;

    // 交易所
    String exchangeType;
    // 当前的股票对象
    StockInfo stockInfo;

    /**
     * Set only when selectShareholderAccount finds a matching exchange type; otherwise it keeps
     * its earlier value, starting at null.
     */
    private String stockAccount; // 股东账号

    private View.OnClickListener clickListener = new SubmitClickListener2(this);
    /**
     * One handler serves the available-amount query and the split request alike.
     */
    protected Handler handler = new ResultHandler2(this);


    /**
     * Showing is posted with runOnUiThread, so a caller outside the UI thread, such as reply
     * handling, can use this. OK has a null listener and simply closes the dialog.
     */
    final void showResultDialog(String errmsg, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info).setCancelable(
                true).setTitle("交易结果").setMessage(errmsg);
        builder.setPositiveButton(android.R.string.ok, null);
        runOnUiThread(new ResultDialogRunnable2(this, builder));
    }

    /*
     * 初始化界面
     */
    private void initViews() {
        shareholderSpinner = (Spinner) findViewById(R.id.fund_split_shareholder_sp);
        fundCodeEdit = (EditText) findViewById(R.id.fundcode_et);
        fundNameEdit = (EditText) findViewById(R.id.fundname_et);
        availableAmountEdit = (EditText) findViewById(R.id.availableamount_et);
        amountEdit = (EditText) findViewById(R.id.amount_et);

        // With no cursor and no focus, these two fields cannot be typed into and only show values
        // set by code.
        availableAmountEdit.setCursorVisible(false);
        availableAmountEdit.setFocusable(false);
        availableAmountEdit.setFocusableInTouchMode(false);

        fundNameEdit.setCursorVisible(false);
        fundNameEdit.setFocusable(false);
        fundNameEdit.setFocusableInTouchMode(false);

        amountEdit.addTextChangedListener(new AmountTextWatcher2(this));
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(clickListener);

        //软键盘
        ScrollView sView = (ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.setScrollView(sView);
        mSoftKeyBoardForEditText.addEditText(fundCodeEdit);
        mSoftKeyBoardForEditText.addEditText(amountEdit);
        // 基金代码输入监听
        DecimalInputWatcher textWatcher = new DecimalInputWatcher(1,6);

        textWatcher.setListener(new FundCodeCallback2(this));
        fundCodeEdit.addTextChangedListener(textWatcher);
    }

    /**
     * 获取场内基金可拆分合并数量.
     */
    final void queryCanPartitionAmount() {
        // Returns without sending while either the fund code or exchangeType is empty;
        // exchangeType therefore has to be assigned before this call has any effect.
        if (AppUtil.isEmpty(getFundCode()) || AppUtil.isEmpty(exchangeType)) {
            return;
        }
        FundDiskCanPartitionAmountPacket packet = new FundDiskCanPartitionAmountPacket();
        packet.setStockCode(getFundCode());
        packet.setStockAccount(getShareholderAccount());
        packet.setExchangeType(exchangeType);
        TradeRequestSender.send(packet, handler);
    }

    /**
     * 请求拆分.
     */
    final void submit() {
        // The fund code is checked first, then the account, then the amount; any failure shows an
        // alert and returns before submitSplit. A non-blank amount passes whether or not it is
        // numeric.
        if (AppUtil.isBlank(fundCodeEdit.getText().toString())) {
            FundPanHouZhuanHuanActivity.showAlertDialog("基金代码不能为空！", this);
        } else {
            String shareholderAccount = getShareholderAccount();
            // getShareholderAccount yields null when nothing is selected, for example when no
            // accounts were loaded into the spinner.
            if (shareholderAccount == null || AppUtil.isBlank(shareholderAccount)) {
                FundPanHouZhuanHuanActivity.showAlertDialog("股东账号不能为空！", this);
                return;
            }

            String applyAmount = amountEdit.getText().toString();
            try {
                if (AppUtil.isBlank(applyAmount)) {
                    FundPanHouZhuanHuanActivity.showAlertDialog("请输入委托数量!", this);
                    return;
                }
            } catch (Exception e) {
                FundPanHouZhuanHuanActivity.showAlertDialog("请输入委托数量！", this);
                return;
            }
            submitSplit();
        }
    }

    /**
     * 提交拆分.
     */
    private void submitSplit() {
        FundDiskPartitionPacket packet = new FundDiskPartitionPacket();
        packet.setStockCode(fundCodeEdit.getText().toString());
        packet.setAmount(amountEdit.getText().toString());
        packet.setStockAccount(getShareholderAccount());
        packet.setExchangeType(exchangeType);
        TradeRequestSender.send(packet, handler);
    }

    final String getFundCode() {
        return fundCodeEdit.getText().toString();
    }

    private String getShareholderAccount() {
        Object selectedItem = shareholderSpinner.getSelectedItem();
        // Each label reads "exchange name-account", so index 1 after splitting on the dash is the
        // account; "Y-67890" yields "67890".
        return selectedItem == null ? null : selectedItem.toString().split("-")[1];
    }

    /**
     * 根据事先获得的交易所类型，选择下拉菜单.
     *
     * @param exchangeType 交易所类型
     */
    protected String selectShareholderAccount(String exchangeType) {
        // The spinner items and the session's account rows are assumed to line up, as both come
        // from getStockAccounts in initShareholderSpinner. The loop selects the first item whose
        // exchange code in row 0 equals exchangeType and copies the account from row 1; with codes
        // {"A","B"} and "B", item 1 is picked.
        if (shareholderSpinner.getAdapter() != null) {
            int len = shareholderSpinner.getAdapter().getCount();
            CharSequence[][] accountInfo = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getStockAccounts();
            for (int i = 0; i < len; i++) {
                if (accountInfo[0][i].equals(exchangeType)) {
                    shareholderSpinner.setSelection(i);
                    stockAccount = accountInfo[1][i].toString();
                    break;
                }
            }
        }

        return stockAccount;
    }

    /**
     * 初始化股东账号下拉菜单.
     */
    protected void initShareholderSpinner() {
        // 初始化股东账号的Spinner
        CharSequence[][] accountInfo = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getStockAccounts();
        // Missing account data leaves the spinner without an adapter, and submit then reports that
        // the account is empty.
        if (accountInfo == null || accountInfo[0] == null) {
            return;
        }

        int len = accountInfo[0].length;
        CharSequence[] data = new CharSequence[len];
        for (int i = 0; i < len; i++) {
            // The dash here is the separator getShareholderAccount relies on.
            data[i] = AppUtil.getExchangeTypeName(accountInfo[0][i]) + "-" + accountInfo[1][i];
        }

        ArrayAdapter adapter = new ArrayAdapter<Object>(this, R.layout.spinner_item_mktbuy, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shareholderSpinner.setAdapter(adapter);
    }

    /**
     * 清空输入的信息
     */
    protected void clearInputs() {
        fundCodeEdit.setText("");
        fundNameEdit.setText("");
        availableAmountEdit.setText("--");
        amountEdit.setText("");
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "基金分拆";
    }

    @Override
    public void onWellebexCreate(Bundle icicle) {
        setContentView(R.layout.trade_fund_split_activity);
        super.onWellebexCreate(icicle);
        initViews();
        initShareholderSpinner();
    }
}
