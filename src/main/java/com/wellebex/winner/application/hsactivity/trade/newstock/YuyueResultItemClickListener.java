/*
 * When a result row is tapped, this reads the row's code_name and count_date entries from the
 * adapter map. When code_name was split over two lines, it takes the text before and after the
 * "/\n" separator.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.HashMap;

class YuyueResultItemClickListener implements OnItemClickListener {
  final YuyueQueryCallback host;

  YuyueResultItemClickListener(YuyueQueryCallback host) {
    this.host = host;
  }

  public void onItemClick(AdapterView<?> adapterView, View view, int position,
      long id) {
    HashMap<?, ?> itemMap = (HashMap<?, ?>) adapterView.getItemAtPosition(position);
    String nameCode = String.valueOf(itemMap.get("code_name").toString());
    String.valueOf(itemMap.get("count_date").toString());

    int index = nameCode.indexOf("/\n");
    // The separator is two characters long, so the second part starts at index plus two.
    if (index >= 0) {
      nameCode.substring(0, index);
      nameCode.substring(index + 2);
    }
  }
}
