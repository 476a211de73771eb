/*
 * Writes the chosen date into whichever edit field the page last stored as clickedEdit, as year,
 * two-digit month and two-digit day.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
  final WinnerJiaoGeSqPage page;

  DatePickerDateSetListener(WinnerJiaoGeSqPage page) {
    this.page = page;
  }

  public void onDateSet(DatePicker view, int year, int monthOfYear,
      int dayOfMonth) {
    String yearStr = String.valueOf(year);
    String monthStr;
    String dayStr;
    // monthOfYear is zero-based, so one is added; single digits get a leading zero, so monthOfYear
    // 0 and day 7 become month 01 and day 07.
    if (monthOfYear + 1 < 10)
      monthStr = yearStr + "0" + (monthOfYear + 1);
    else
      monthStr = yearStr + (monthOfYear + 1);
    if (dayOfMonth < 10)
      dayStr = monthStr + "0" + dayOfMonth;
    else
      dayStr = monthStr + dayOfMonth;
    this.page.clickedEdit.setText(dayStr);
  }
}
