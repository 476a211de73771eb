/*
 * Keeps the transfer amount field in money form as the user types: it cuts the text to two
 * decimals, turns a lone point into "0." and drops whatever follows a leading zero.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.text.Editable;
import android.text.TextWatcher;

class MoneyAmountTextWatcher implements TextWatcher {
    final BankSecuritiesActivity activity;

    MoneyAmountTextWatcher(BankSecuritiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keep at most two decimal places
        if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
            // E.g. "12.345" has its point at index 2 and length 6, leaving 6-1-2 = 3 decimals, so
            // it becomes "12.34" with the cursor at the end.
            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
            this.activity.amountEdit.setText(s);
            this.activity.amountEdit.setSelection(s.length());
        }
        // s is reused after each rewrite, so "." becomes "0." here, and the next check then skips
        // it because its second character is the point.
        if (s.toString().trim().equals(".")) {
            s = new StringBuilder("0").append(s).toString();
            this.activity.amountEdit.setText(s);
            this.activity.amountEdit.setSelection(2);
        }
        // No leading zero unless followed by a decimal point
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
            // E.g. "05" is reset to "0" with the cursor at 1, while "0.5" is kept.
            this.activity.amountEdit.setText(s.subSequence(0, 1));
            this.activity.amountEdit.setSelection(1);
        }
    }
}
