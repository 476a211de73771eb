/*
 * Keeps the page's selectedAddress equal to the string item now selected in the address list; the
 * confirm listener sends it as deliver_address for delivery type "01".
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.AdapterView;

class DeliverAddressSelectListener implements AdapterView.OnItemSelectedListener {
  final WinnerJiaoGeSqPage page;

  DeliverAddressSelectListener(WinnerJiaoGeSqPage page) {
    this.page = page;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    this.page.selectedAddress = (String) parent.getItemAtPosition(position);
  }

  /**
   * Clearing the selection keeps the last address.
   */
  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
