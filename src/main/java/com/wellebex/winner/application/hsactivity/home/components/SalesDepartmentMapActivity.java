package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * Where a branch is: its name and the coordinates given as the extras "coordinate_name", "lat"
 * and "lon".
 */
public class SalesDepartmentMapActivity extends AbstractActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		TextView textView = new TextView(this);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(18);
		String name = getIntent().getStringExtra("coordinate_name");
		textView.setText((name == null ? "" : name + "\n") + "纬度 " + getIntent().getStringExtra("lat")
				+ "\n经度 " + getIntent().getStringExtra("lon"));
		setContentView(textView);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "营业部地图";
	}
}
