/*
 * Parses network replies for the sales-department screen: the 20027 branch fills the activity's
 * region-keyed department lists, the 50203 branch maps city names onto those lists, and each ends
 * by calling back into the activity. A city gets departments only if regionDepartments already
 * holds its region, which the 20027 branch fills, so branch data has to arrive before city data.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.customer.CustomerBranchInfoQuery;
import com.wellebex.armo.sdk.common.busi.customer.CustomerCityQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.model.SalesDepartmentInfo;
import com.wellebex.winner.util.MessageHandler;

import java.util.ArrayList;
import java.util.List;

class SalesDepartmentHandler extends MessageHandler {
	
	final SalesDepartmentInfoActivity activity;

	SalesDepartmentHandler(SalesDepartmentInfoActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onRequestFinished() {
    }

    @Override
    public void onNetworkEvent(Message msg) {
    	// Messages without an INetworkEvent, and function ids other than these two, are ignored.
    	if (msg.obj != null && msg.obj instanceof INetworkEvent) {
            final INetworkEvent data = (INetworkEvent) msg.obj;
            switch (data.getFunctionId()) {
            case 20027:
                CustomerBranchInfoQuery customerBranchInfoQuery = new CustomerBranchInfoQuery(data.getMessageBody());
                customerBranchInfoQuery.beforeFirst();
                while (customerBranchInfoQuery.nextRow()) {
                    SalesDepartmentInfo salesDepartment = new SalesDepartmentInfo();
                    salesDepartment.address = customerBranchInfoQuery.getAddress();
                    salesDepartment.departName = customerBranchInfoQuery.getDepartName();
                    salesDepartment.baiduMap = customerBranchInfoQuery.getInfoByParam("vc_baidu_map");
                    salesDepartment.telNo = customerBranchInfoQuery.getTelNo();
                    // Region numbers are trimmed in both branches so the map keys match even when
                    // padded.
                    String regionNo = customerBranchInfoQuery.getRegionNo().trim();
                    salesDepartment.url = customerBranchInfoQuery.getInfoByParam("vc_url");
                    // Rows append to the list already stored for their region; two rows with
                    // region "01" give one list of two departments under "01".
                    List<SalesDepartmentInfo> list = activity.regionDepartments.get(regionNo);
                    if (list == null) {
                        list = new ArrayList<SalesDepartmentInfo>();
                    }
                    list.add(salesDepartment);
                    activity.regionDepartments.put(regionNo, list);
                }
                // Called once, after every row has been read.
                activity.onBranchInfoLoaded();
                break;
            case 50203:
            	CustomerCityQuery customerCityQuery = new CustomerCityQuery(data.getMessageBody());
            	customerCityQuery.beforeFirst();
                while (customerCityQuery.nextRow()) {
                    String regionNo = customerCityQuery.getRegionNo().trim();
                    // Blank regions and regions with no departments are skipped; each city maps to
                    // the same list object as its region, so cities sharing a region share one
                    // list.
                    if(!"".equals(regionNo)&&activity.regionDepartments.get(regionNo)!=null){
                    	activity.cityDepartments.put(customerCityQuery.getCityName(), activity.regionDepartments.get(regionNo));
                    }
                }
                activity.onCityInfoLoaded();
            }
        }
    }
}
