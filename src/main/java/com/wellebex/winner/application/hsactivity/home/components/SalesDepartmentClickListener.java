/*
 * Handles clicks on a department's phone and address views, both of which carry their data as a
 * String tag.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.util.AppUtil;

class SalesDepartmentClickListener implements View.OnClickListener {
	
	final SalesDepartmentInfoActivity activity;

	SalesDepartmentClickListener(SalesDepartmentInfoActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.TV_tel_no:
            Intent intent = new Intent();
            String tag = (String) v.getTag();
            intent.setAction(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the tag as the number and leaves placing the call
            // to the user.
            intent.setData(Uri.parse("tel:" + tag));
            activity.startActivity(intent);
            break;
        case R.id.TV_address:
            intent = new Intent();
            tag = (String) v.getTag();
            if (tag == null || "".equals(tag)) {
                return;
            }
            // The address tag holds latitude and longitude split by "|": "31.2|121.5" gives lat
            // "31.2" and lon "121.5" as string extras for SalesDepartmentMapActivity, while any
            // other part count shows an error toast.
            String[] split = tag.split("\\|");
            if (split.length == 2) {
                intent.setClass(activity, SalesDepartmentMapActivity.class);
                intent.putExtra("lat", split[0]);
                intent.putExtra("lon", split[1]);
                activity.startActivity(intent);
            } else {
                AppUtil.showToast("营业部地图信息错误");
            }
            break;
        }
    }
};
