/*
 * Closes the detail popup when its close button is tapped, reaching the popup through the item
 * listener's host page.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.view.View.OnClickListener;

class YuyuePopupCloseListener implements OnClickListener {
  final YuyueItemClickListener host;

  YuyuePopupCloseListener(YuyueItemClickListener host) {
    this.host = host;
  }

  @Override
  public void onClick(View view) {
    this.host.host.page.detailWindow.dismiss();
  }
}
