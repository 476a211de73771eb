package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

import com.wellebex.stockwinner.nxsh.R;

/**
 * The transfer-in and transfer-out buttons open the transfer dialog of their direction.
 */
class TransferButtonClickListener implements View.OnClickListener {

	final BankSecuritiesActivity activity;

	TransferButtonClickListener(BankSecuritiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.holder.showTransferDialog(v.getId() == R.id.transfer_in_button);
	}
}
