/*
 * Switches the page between pickup and mail delivery when the radio selection changes: it shows
 * the matching input layout and sets deliverType.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.RadioGroup;

class DeliverTypeChangeListener implements
    RadioGroup.OnCheckedChangeListener {
  final WinnerJiaoGeSqPage page;

  DeliverTypeChangeListener(WinnerJiaoGeSqPage page) {
    this.page = page;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Pickup maps to deliverType "01" and mail to "02"; if neither radio is checked, nothing
    // changes.
    if (this.page.pickupRadio.isChecked()) {
      this.page.pickupLayout.setVisibility(View.VISIBLE);
      this.page.mailLayout.setVisibility(View.GONE);
      this.page.deliverType = "01";
    } else if (this.page.mailRadio.isChecked()) {
      this.page.pickupLayout.setVisibility(View.GONE);
      this.page.mailLayout.setVisibility(View.VISIBLE);
      this.page.deliverType = "02";
    }
  }
}
