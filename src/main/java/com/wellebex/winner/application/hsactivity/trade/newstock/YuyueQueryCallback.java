/*
 * Handles the reply to the page's query. When the request finishes it hides the progress dialog.
 * It then parses the reply into a TradeQuery, turns each row into a three-column list entry and
 * builds the three column titles from the reply's short titles. Finally it installs a list adapter
 * and a row click listener on the page.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.os.Message;
import android.widget.SimpleAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.util.MessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class YuyueQueryCallback extends MessageHandler {
  final WinnerYuyueQueryPage page;

  YuyueQueryCallback(WinnerYuyueQueryPage page) {
    this.page = page;
  }

  @Override
  public void onRequestFinished() {
    this.page.dismissProgressDialog();
  }

  @Override
  public void onNetworkEvent(Message msg) {
    if ((msg != null) && (msg.obj != null)
        && ((msg.obj instanceof INetworkEvent))) {
      INetworkEvent event = INetworkEvent.class.cast(msg.obj);
      byte[] messageBody = event.getMessageBody();
      TradeQuery response = new TradeQuery(messageBody);
      List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
      if ((response != null) && (response.getAnsDataObj() != null)) {
        // Rows are read from last to first, so the list shows the reply in reverse order; setIndex
        // moves the cursor before each read.
        for (int i = response.getRowCount() - 1; i >= 0; i--) {
          HashMap<String, String> map = new HashMap<String, String>();
          response.setIndex(i);
          String stockCode = response.getInfoByParam("stock_code");
          // A row with a missing or blank stock code stops the whole update with an error toast
          // and leaves the list and titles unchanged.
          if ((stockCode != null) && (stockCode.trim().length() > 0)) {
            String codeName = response.getInfoByParam("stock_code")
                + response.getInfoByParam("stock_name");
            // Count and date, and approval and back amount, are each stacked on two lines joined
            // by a slash.
            String countDate = response.getInfoByParam("apply_count") + "/\n"
                + response.getInfoByParam("apply_date");
            String approvalBack = response.getInfoByParam("approval_count")
                + "/\n" + response.getInfoByParam("back_amount");

            String applyNo = response.getInfoByParam("apply_no");
            // Code and name stay on one line only when their combined length is six characters or
            // fewer; for example, a six-digit code plus any name is longer than six, so it is
            // split.
            if (codeName.length() > 6) {
              codeName = response.getInfoByParam("stock_code") + "/\n"
                  + response.getInfoByParam("stock_name");
            }
            map.put("code_name", codeName);
            map.put("count_date", countDate);
            map.put("approval_back", approvalBack);
            map.put("apply_no", applyNo);
            data.add(map);
          } else {
            this.page.showToast("委托状态返回错误!");
            return;
          }
        }
      }
      // A negative row count shows a toast in place of the titles and list.
      if (response.getRowCount() < 0) {
        this.page.showToast("无标题");
      } else {
        // Missing titles are blank, so the three header pairs below always have six.
        String[] shortTitles = { "", "", "", "", "", "" };
        int[] columns = response.getListIndexs();
        if (columns == null) {
          this.page.showToast("标题信息返回异常");
          return;
        }
        if (columns.length > 0) {
          // At least six slots are kept and padded with blanks; for example, four columns give
          // four titles plus two blanks.
          shortTitles = new String[Math.max(columns.length, 6)];
          for (int i = 0; i < shortTitles.length; i++) {
            shortTitles[i] = i < columns.length ? response.getShortTitle(columns[i]) : "";
          }
        }
        String divSym = "/";

        // If any title pair is longer than six characters combined, all three pairs use a line
        // break after the slash.
        for (int i = 0; i < 6; i += 2) {
          int len1 = shortTitles[i].length();
          int len2 = shortTitles[(i + 1)].length();
          if (len1 + len2 > 6) {
            divSym = "/\n";
            break;
          }
        }
        String shortTitle1 = shortTitles[0] + divSym + shortTitles[1];
        String shortTitle2 = shortTitles[2] + divSym + shortTitles[3];
        String shortTitle3 = shortTitles[4] + divSym + shortTitles[5];
        this.page.titleView1.setText(shortTitle1);
        this.page.titleView2.setText(shortTitle2);
        this.page.titleView3.setText(shortTitle3);
        // The three keys fill the three item views; apply_no is stored in the map but not mapped
        // to a view.
        SimpleAdapter listAdapter = new SimpleAdapter(this.page, data,
            R.layout.pre_pay_list_item, new String[] { "code_name",
                "count_date", "approval_back" }, new int[] {
                R.id.list_item1, R.id.list_item2, R.id.list_item3 });
        this.page.listView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        this.page.listView
            .setOnItemClickListener(new YuyueResultItemClickListener(this));
      }
    }
  }
}
