package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.BizPacket;
import com.wellebex.armo.sdk.common.busi.customer.CustomerBranchInfoQuery;
import com.wellebex.armo.sdk.common.busi.customer.CustomerCityQuery;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.model.SalesDepartmentInfo;
import com.wellebex.winner.network.EventSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 营业部 (function "1-4-2"): the broker's branches, all of them or those of one city. The branches
 * (20027) are asked first, then the cities (50203), which fill the city chooser. A tapped branch
 * opens its detail dialog.
 */
public class SalesDepartmentInfoActivity extends AbstractActivity implements AdapterView.OnItemSelectedListener {

	/** The rows shown. */
	List<SalesDepartmentInfo> departmentList = new ArrayList<SalesDepartmentInfo>();
	/** The row whose detail dialog is open. */
	SalesDepartmentInfo selectedDepartment;
	/** Branches by region number, from the 20027 reply. */
	Map<String, List<SalesDepartmentInfo>> regionDepartments = new HashMap<String, List<SalesDepartmentInfo>>();
	/** Branches by city name, from the 50203 reply. */
	Map<String, List<SalesDepartmentInfo>> cityDepartments = new HashMap<String, List<SalesDepartmentInfo>>();

	private static final String ALL_CITIES = "全部城市";
	private final SalesDepartmentHandler handler = new SalesDepartmentHandler(this);
	private SalesDepartmentAdapter adapter;
	private Spinner citySpinner;
	private List<String> cityNames = new ArrayList<String>();

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		citySpinner = new Spinner(this);
		citySpinner.setVisibility(View.GONE);
		citySpinner.setOnItemSelectedListener(this);
		layout.addView(citySpinner);
		ListView listView = new ListView(this);
		adapter = new SalesDepartmentAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SalesDepartmentItemClickListener(this));
		layout.addView(listView);
		setContentView(layout);
		send(new CustomerBranchInfoQuery());
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "营业部";
	}

	private void send(BizPacket packet) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		EventSender.sendRequest(event, handler);
	}

	/** The 20027 reply is in: shows every branch and asks for the cities. */
	void onBranchInfoLoaded() {
		showDepartments(null);
		send(new CustomerCityQuery());
	}

	/** The 50203 reply is in: offers the cities that have branches. */
	void onCityInfoLoaded() {
		cityNames.clear();
		cityNames.add(ALL_CITIES);
		cityNames.addAll(cityDepartments.keySet());
		ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cityNames);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setVisibility(cityDepartments.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** Shows the branches of a city, or all branches when city is null. */
	private void showDepartments(String city) {
		departmentList.clear();
		if (city == null) {
			for (List<SalesDepartmentInfo> list : regionDepartments.values()) {
				departmentList.addAll(list);
			}
		} else {
			departmentList.addAll(cityDepartments.get(city));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		showDepartments(position == 0 ? null : cityNames.get(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
