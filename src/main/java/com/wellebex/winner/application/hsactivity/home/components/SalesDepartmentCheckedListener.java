package com.wellebex.winner.application.hsactivity.home.components;

import android.widget.CompoundButton;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.util.AppUtil;

/**
 * The "my branch" box of the branch dialog: checking it keeps the branch shown as the user's own
 * (user setting "my_sale_department", kept across starts).
 */
class SalesDepartmentCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final SalesDepartmentInfoActivity activity;

	SalesDepartmentCheckedListener(SalesDepartmentInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked && activity.selectedDepartment != null) {
			WinnerApplication.getInstance().getSettings().put("my_sale_department", activity.selectedDepartment.departName);
			AppUtil.showToast("已设为我的营业部");
		}
	}
}
