/*
 * Handles taps on a department's phone, address and web address views, chosen by view id. A phone
 * tap opens the dialer with the shown number. An address tap opens SalesDepartmentMapActivity with
 * the latitude, longitude and name of the activity's selectedDepartment. A web address tap opens a
 * viewer for the shown text, and any other id does nothing.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.util.AppUtil;

/**
 * 营业部信息界面中电话、地址和网址的点击处理
 */
class DepartmentDetailClickListener implements View.OnClickListener {
    /**
     * Activities are started through this host activity, and its selectedDepartment supplies the
     * coordinates and name.
     */
    private final SalesDepartmentInfoActivity activity;

    DepartmentDetailClickListener(SalesDepartmentInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TV_tel_no:
                Intent intent = new Intent();
                String telNumStr = (String) ((TextView) v).getText();
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                intent.setAction(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + telNumStr));
                activity.startActivity(intent);
                break;
            case R.id.TV_address:
                intent = new Intent();
                // A null or empty coordinate string makes the address tap do nothing.
                if (activity.selectedDepartment.baiduMap != null && !"".equals(activity.selectedDepartment.baiduMap)) {
                    // 坐标格式为 "纬度|经度"
                    String[] coordinateArray = activity.selectedDepartment.baiduMap.split("\\|");
                    if (coordinateArray.length == 2) {
                        intent.setClass(activity, SalesDepartmentMapActivity.class);
                        intent.putExtra("lat", coordinateArray[0]);
                        intent.putExtra("lon", coordinateArray[1]);
                        intent.putExtra("coordinate_name", activity.selectedDepartment.departName);
                        activity.startActivity(intent);
                    } else {
                        AppUtil.showToast("营业部地图信息错误");
                    }
                }
                break;
            case R.id.TV_url:
                TextView urlView = (TextView) v;
                // The shown text is prefixed with the http scheme before it is parsed into a Uri.
                Uri uri = Uri.parse("http://" + (String) urlView.getText());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);
                break;
        }
    }
}
