/*
 * List adapter that shows each department in the owning activity's departmentList as a row with
 * its name and address.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.model.SalesDepartmentInfo;

class SalesDepartmentAdapter extends BaseAdapter {
	
	final SalesDepartmentInfoActivity activity;

	SalesDepartmentAdapter(SalesDepartmentInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Count and rows are read from the activity's departmentList on every call, so that list
		// must not be null while the adapter is in use.
		return activity.departmentList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.departmentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; a new one is inflated without a parent only when convertView
		// is null, and both text views are refilled each time.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.sale_deparment_address_item_view, null, false);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.TV_department_name);
		TextView addressView = (TextView) convertView.findViewById(R.id.TV_address);

		SalesDepartmentInfo salesDepartmentInfo = activity.departmentList.get(position);
		nameView.setText(salesDepartmentInfo.departName);
		addressView.setText(salesDepartmentInfo.address);
		
		return convertView;
	}
};
