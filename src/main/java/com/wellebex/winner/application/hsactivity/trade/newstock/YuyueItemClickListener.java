/*
 * Opens a detail popup for a tapped row of the query list and fills it from that row's map. It
 * inflates the popup layout and binds each of the popup's text views and its close button to
 * fields on the host's page. It then sizes the popup and shows it centred over the page's anchor
 * view, and copies eleven values from the row into the views. The close button gets a listener
 * that dismisses the popup through the page's detailWindow field.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;

import java.util.HashMap;

class YuyueItemClickListener implements OnItemClickListener {
  /**
   * Everything is reached through host.page; the close listener also reaches the popup through
   * this field.
   */
  final QueryResultHandler host;

  YuyueItemClickListener(QueryResultHandler host) {
    this.host = host;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The layout is inflated with no parent, so the popup's own size settings below decide its
    // width and height.
    View contentView =
        this.host.page.inflater
            .inflate(R.layout.yuyue_popup_window, null);
    Display display =
        ((WindowManager) this.host.page
            .getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay();
    // Each lookup replaces the page's previous references, so after a tap the page fields point at
    // the views of the newest popup.
    this.host.page.productCodeEt =
        (TextView) contentView.findViewById(R.id.product_code_et);
    this.host.page.productNameEt =
        (TextView) contentView.findViewById(R.id.product_name_et);
    this.host.page.applyNumberEt =
        (TextView) contentView.findViewById(R.id.apply_number_et);
    this.host.page.applyDateTimeEt =
        (TextView) contentView.findViewById(R.id.apply_date_time_et);
    this.host.page.approvalCountEt =
        (TextView) contentView.findViewById(R.id.approval_count_et);
    this.host.page.backAmountEt =
        (TextView) contentView.findViewById(R.id.back_amount_et);
    this.host.page.applyNoEt =
        (TextView) contentView.findViewById(R.id.dapply_no_et);
    this.host.page.appraisalCostEt =
        (TextView) contentView.findViewById(R.id.appraisal_cost_et);
    this.host.page.trusteeFareEt =
        (TextView) contentView.findViewById(R.id.trustee_fare_et);
    this.host.page.applyTypeEt =
        (TextView) contentView.findViewById(R.id.apply_type_et);
    this.host.page.applyRemarkEt =
        (TextView) contentView.findViewById(R.id.apply_remark_et);
    this.host.page.closeButton =
        (Button) contentView.findViewById(R.id.btn_yuyue_close);
    // The width is 46% of the display height, not of its width; for example, a display 1920 pixels
    // tall gives a popup 883 pixels wide.
    int width = (int) (display.getHeight() * 0.46D);
    // WRAP_CONTENT makes the popup as tall as its content.
    this.host.page.detailWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.host.page.detailWindow.setBackgroundDrawable(this.host.page
        .getResources().getDrawable(R.drawable.shape_grays));
    // Alpha 200 out of 255 keeps the background partly see-through.
    this.host.page.detailWindow.getBackground().setAlpha(200);
    // With a background set, focusable and outside-touchable together let a tap outside the popup
    // dismiss it, as well as the close button.
    this.host.page.detailWindow.setFocusable(true);
    this.host.page.detailWindow.setOutsideTouchable(true);
    this.host.page.detailWindow.showAtLocation(this.host.page.anchorView,
        Gravity.CENTER, 0, 0);
    this.host.page.closeButton
        .setOnClickListener(new YuyuePopupCloseListener(this));
    // The row map must hold all eleven keys below with non-null values, because each value is
    // converted with toString.
    HashMap<?, ?> selectedItem = (HashMap<?, ?>) parent.getItemAtPosition(position);
    String stockCode = selectedItem.get("stock_code").toString();
    String stockName = selectedItem.get("stock_name").toString();
    String applyCount = selectedItem.get("apply_count").toString();
    String applyDate = selectedItem.get("apply_date").toString();
    String approvalCount = selectedItem.get("approval_count").toString();
    String backAmount = selectedItem.get("back_amount").toString();
    String applyNo = selectedItem.get("apply_no").toString();
    String appraisalFare = selectedItem.get("appraisal_fare").toString();
    String trusteeFare = selectedItem.get("trustee_fare").toString();
    String applyType = selectedItem.get("apply_type").toString();
    String remark = selectedItem.get("remark").toString();
    // The apply type is shown as its status text (the cancel page's mapping), not as the raw code.
    String applyStatus = WinnerYuyueCancelPage.getStatusText(applyType);
    // The texts are set after the popup is already showing.
    this.host.page.productCodeEt.setText(stockCode);
    this.host.page.productNameEt.setText(stockName);
    this.host.page.applyNumberEt.setText(applyCount);
    this.host.page.applyDateTimeEt.setText(applyDate);
    this.host.page.approvalCountEt.setText(approvalCount);
    this.host.page.backAmountEt.setText(backAmount);
    this.host.page.applyNoEt.setText(applyNo);
    this.host.page.appraisalCostEt.setText(appraisalFare);
    this.host.page.trusteeFareEt.setText(trusteeFare);
    this.host.page.applyTypeEt.setText(applyStatus);
    this.host.page.applyRemarkEt.setText(remark);
  }
}
