/*
 * Handles the confirm button of the bank transfer dialog. It reads the password fields, the bank
 * and currency spinners and the amount from the owning activity, and checks them in a fixed order:
 * currency, bank, passwords, amount. Each failed check shows a message and returns before anything
 * is sent. Which passwords a packet carries follows the selected account's transfer-in or
 * transfer-out password type. The packet class follows the activity's tradeType and the other-bank
 * setting, and each send goes to the activity's transferHandler right after a progress dialog is
 * shown.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.margin.MarginBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.BankAccountInfo;
import com.wellebex.winner.network.TradeRequestSender;

/**
 * Keeps no state of its own; everything it reads and writes goes through owner.activity, so the
 * widgets, lists and bankAccounts there must exist before the button can be pressed.
 */
class BankTransferClickListener implements DialogInterface.OnClickListener {
    final BankSecuritiesHolder owner;

    BankTransferClickListener(BankSecuritiesHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both passwords are read up front even when the account needs only one; the password type
        // decides later which one is checked and sent.
        String bankPwd = this.owner.activity.bankPasswordEdit.getText().toString();
        String fundPwd = this.owner.activity.fundPasswordEdit.getText().toString();
        int selectedBankIndex = this.owner.activity.bankSpinner.getSelectedItemPosition();
        String currency = "";
        // With no currency list the currency stays empty and is still sent as the money type; the
        // spinner position only has to be valid when a list exists.
        if (this.owner.activity.currencyList != null && this.owner.activity.currencyList.size() > 0) {
            int currencyPosition = this.owner.activity.currencySpinner.getSelectedItemPosition();
            // A position of -1 (nothing selected) or one past the end, e.g. 3 in a list of size 3,
            // is rejected.
            if (currencyPosition != -1 && currencyPosition <= this.owner.activity.currencyList.size() - 1) {
                currency = this.owner.activity.currencyList.get(currencyPosition);
            } else {
                // The warning text is stored on the activity, then dialog 3 is shown and the click
                // ends without a request.
                this.owner.activity.WaringDialogMessage = "币种选择错误！";
                this.owner.activity.showDialog(3);
                return;
            }
        }
        // Checked after the currency, so a bad currency is reported first; the index goes straight
        // into bankAccounts, so the spinner items and that array must be in the same order.
        if (selectedBankIndex == -1) {
            this.owner.activity.WaringDialogMessage = "银行选择错误！";
            this.owner.activity.showDialog(3);
            return;
        }
        BankAccountInfo bankAccountInfo = this.owner.activity.bankAccounts[selectedBankIndex];
        String bankno = bankAccountInfo.getBankNo();
        String accountNo = bankAccountInfo.getFundAccount();
        String bankAccount = bankAccountInfo.getBankAccount();
        // Password type: 1 = fund password, 2 = bank password, 3 = both
        if (this.owner.activity.transferIn) {
            if (bankAccountInfo.getTransferInPasswordType() == 2) {
                if (bankPwd.trim().length() <= 0) {
                    this.owner.activity.showToast("银行密码不能为空！");
                    return;
                }
            } else if (bankAccountInfo.getTransferInPasswordType() == 1) {
                if (fundPwd.trim().length() <= 0) {
                    this.owner.activity.showToast("资金密码不能为空！");
                    return;
                }
            } else if (bankAccountInfo.getTransferInPasswordType() == 3) {
                if (bankPwd.trim().length() <= 0) {
                    this.owner.activity.showToast("银行密码不能为空！");
                    return;
                } else if (fundPwd.trim().length() <= 0) {
                    this.owner.activity.showToast("资金密码不能为空！");
                    return;
                }
            }
        } else if (bankAccountInfo.getTransferOutPasswordType() == 2) {
            if (bankPwd.trim().length() <= 0) {
                this.owner.activity.showToast("银行密码不能为空！");
                return;
            }
        } else if (bankAccountInfo.getTransferOutPasswordType() == 1) {
            if (fundPwd.trim().length() <= 0) {
                this.owner.activity.showToast("资金密码不能为空！");
                return;
            }
        } else if (bankAccountInfo.getTransferOutPasswordType() == 3) {
            if (bankPwd.trim().length() <= 0) {
                this.owner.activity.showToast("银行密码不能为空！");
                return;
            } else if (fundPwd.trim().length() <= 0) {
                this.owner.activity.showToast("资金密码不能为空！");
                return;
            }
        }
        // The amount is parsed only to validate it; the raw string, e.g. "12.50", is what the
        // packet carries, and an empty field throws NumberFormatException and gets the alert.
        String balance = this.owner.activity.amountEdit.getText().toString();
        try {
            Double.parseDouble(balance);
        } catch (NumberFormatException e) {
            new AlertDialog.Builder(this.owner.activity).setMessage("转账金额不正确").setNegativeButton("确定", null).show();
            return;
        }
        // tradeType 1 builds an OtherBankTransferPacket or a TransferPacket, 3 a
        // MarginBankTransferPacket and 2 a FutsBankFutuTransBillPacket; any other value sends
        // nothing and shows no progress dialog.
        if (this.owner.activity.tradeType == 1) {
            // When the trade settings enable other-bank transfer, OtherBankTransferPacket takes
            // the place of TransferPacket.
            if (WinnerApplication.getInstance().getTradeSettings().isOtherBankTransfer()) {
                OtherBankTransferPacket otherBankPacket = new OtherBankTransferPacket();
                // Passwords are set with the same type branching as the checks above, so a packet
                // carries only the passwords that were checked; with an unknown type neither is
                // set.
                if (this.owner.activity.transferIn) {
                    if (bankAccountInfo.getTransferInPasswordType() == 2) {
                        otherBankPacket.setBankPassword(bankPwd);
                    } else if (bankAccountInfo.getTransferInPasswordType() == 1) {
                        otherBankPacket.setFundPassword(fundPwd);
                    } else if (bankAccountInfo.getTransferInPasswordType() == 3) {
                        otherBankPacket.setBankPassword(bankPwd);
                        otherBankPacket.setFundPassword(fundPwd);
                    }
                } else if (bankAccountInfo.getTransferOutPasswordType() == 2) {
                    otherBankPacket.setBankPassword(bankPwd);
                } else if (bankAccountInfo.getTransferOutPasswordType() == 1) {
                    otherBankPacket.setFundPassword(fundPwd);
                } else if (bankAccountInfo.getTransferOutPasswordType() == 3) {
                    otherBankPacket.setBankPassword(bankPwd);
                    otherBankPacket.setFundPassword(fundPwd);
                }
                otherBankPacket.setMoneyType(currency);
                otherBankPacket.setBankNo(bankno);
                otherBankPacket.setOccurBalance(balance);
                // A null or empty fund account on the bank record falls back to the current trade
                // session's fund account; this packet takes it as the futures account and gets the
                // bank account through setInfoByParam.
                if (accountNo == null || "".equals(accountNo)) {
                    otherBankPacket.setFuturesAccount(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount());
                } else {
                    otherBankPacket.setFuturesAccount(accountNo);
                }
                otherBankPacket.setInfoByParam("bank_account", bankAccountInfo.getBankAccount());
                // Direction is "1" when transferIn is true and "2" otherwise; all four packet
                // builders use this encoding.
                otherBankPacket.setTransferDirection(this.owner.activity.transferIn ? "1" : "2");
                // The progress dialog opens just before sending, so every path that reaches a send
                // has one showing while the request is out.
                this.owner.activity.showProgressDialog();
                TradeRequestSender.send(otherBankPacket, this.owner.activity.transferHandler);
            } else {
                TransferPacket transferPacket = new TransferPacket();
                if (this.owner.activity.transferIn) {
                    if (bankAccountInfo.getTransferInPasswordType() == 2) {
                        transferPacket.setBankPassword(bankPwd);
                    } else if (bankAccountInfo.getTransferInPasswordType() == 1) {
                        transferPacket.setFundPassword(fundPwd);
                    } else if (bankAccountInfo.getTransferInPasswordType() == 3) {
                        transferPacket.setBankPassword(bankPwd);
                        transferPacket.setFundPassword(fundPwd);
                    }
                } else if (bankAccountInfo.getTransferOutPasswordType() == 2) {
                    transferPacket.setBankPassword(bankPwd);
                } else if (bankAccountInfo.getTransferOutPasswordType() == 1) {
                    transferPacket.setFundPassword(fundPwd);
                } else if (bankAccountInfo.getTransferOutPasswordType() == 3) {
                    transferPacket.setBankPassword(bankPwd);
                    transferPacket.setFundPassword(fundPwd);
                }
                transferPacket.setMoneyType(currency);
                transferPacket.setBankNo(bankno);
                transferPacket.setOccurBalance(balance);
                if (accountNo == null || "".equals(accountNo)) {
                    transferPacket.setFundAccount(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount());
                } else {
                    transferPacket.setFundAccount(accountNo);
                }
                // Unlike the other three packets, TransferPacket has its own bank account setter,
                // fed from the same getBankAccount value.
                transferPacket.setBankAccount(bankAccount);
                transferPacket.setTransferDirection(this.owner.activity.transferIn ? "1" : "2");
                this.owner.activity.showProgressDialog();
                TradeRequestSender.send(transferPacket, this.owner.activity.transferHandler);
            }
        } else if (this.owner.activity.tradeType == 3) {
            // Same steps as the stock branch: passwords by type, currency, bank number, amount,
            // bank account as a parameter, fund account with the session fallback, direction, then
            // the progress dialog and the send.
            MarginBankTransferPacket marginPacket = new MarginBankTransferPacket();
            if (this.owner.activity.transferIn) {
                if (bankAccountInfo.getTransferInPasswordType() == 2) {
                    marginPacket.setBankPassword(bankPwd);
                } else if (bankAccountInfo.getTransferInPasswordType() == 1) {
                    marginPacket.setFundPassword(fundPwd);
                } else if (bankAccountInfo.getTransferInPasswordType() == 3) {
                    marginPacket.setBankPassword(bankPwd);
                    marginPacket.setFundPassword(fundPwd);
                }
            } else if (bankAccountInfo.getTransferOutPasswordType() == 2) {
                marginPacket.setBankPassword(bankPwd);
            } else if (bankAccountInfo.getTransferOutPasswordType() == 1) {
                marginPacket.setFundPassword(fundPwd);
            } else if (bankAccountInfo.getTransferOutPasswordType() == 3) {
                marginPacket.setBankPassword(bankPwd);
                marginPacket.setFundPassword(fundPwd);
            }
            marginPacket.setMoneyType(currency);
            marginPacket.setBankNo(bankno);
            marginPacket.setOccurBalance(balance);
            marginPacket.setInfoByParam("bank_account", bankAccountInfo.getBankAccount());
            if (accountNo == null || "".equals(accountNo)) {
                marginPacket.setFundAccount(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount());
            } else {
                marginPacket.setFundAccount(accountNo);
            }
            marginPacket.setTransferDirection(this.owner.activity.transferIn ? "1" : "2");
            this.owner.activity.showProgressDialog();
            // The margin packet goes through the same send call as the stock
            // TransferPacket.
            TradeRequestSender.send(marginPacket, this.owner.activity.transferHandler);
        } else if (this.owner.activity.tradeType == 2) {
            // The futures packet follows the margin branch field for field and is sent to the same
            // transferHandler.
            FutsBankFutuTransBillPacket futuPacket = new FutsBankFutuTransBillPacket();
            if (this.owner.activity.transferIn) {
                if (bankAccountInfo.getTransferInPasswordType() == 2) {
                    futuPacket.setBankPassword(bankPwd);
                } else if (bankAccountInfo.getTransferInPasswordType() == 1) {
                    futuPacket.setFundPassword(fundPwd);
                } else if (bankAccountInfo.getTransferInPasswordType() == 3) {
                    futuPacket.setBankPassword(bankPwd);
                    futuPacket.setFundPassword(fundPwd);
                }
            } else if (bankAccountInfo.getTransferOutPasswordType() == 2) {
                futuPacket.setBankPassword(bankPwd);
            } else if (bankAccountInfo.getTransferOutPasswordType() == 1) {
                futuPacket.setFundPassword(fundPwd);
            } else if (bankAccountInfo.getTransferOutPasswordType() == 3) {
                futuPacket.setBankPassword(bankPwd);
                futuPacket.setFundPassword(fundPwd);
            }
            futuPacket.setMoneyType(currency);
            futuPacket.setBankNo(bankno);
            futuPacket.setOccurBalance(balance);
            futuPacket.setInfoByParam("bank_account", bankAccountInfo.getBankAccount());
            if (accountNo == null || "".equals(accountNo)) {
                futuPacket.setFundAccount(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount());
            } else {
                futuPacket.setFundAccount(accountNo);
            }
            futuPacket.setTransferDirection(this.owner.activity.transferIn ? "1" : "2");
            this.owner.activity.showProgressDialog();
            TradeRequestSender.send(futuPacket, this.owner.activity.transferHandler);
        }
    }
}
