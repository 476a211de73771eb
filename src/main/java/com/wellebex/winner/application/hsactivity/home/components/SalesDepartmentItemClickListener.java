/*
 * Opens a detail dialog for the tapped department: it stores the department as the activity's
 * selectedDepartment, fills a popup layout with name, address, phone and URL, and wires the
 * address, phone and URL views to one shared DepartmentDetailClickListener and the checkbox to a
 * SalesDepartmentCheckedListener.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;

class SalesDepartmentItemClickListener implements AdapterView.OnItemClickListener {

    final SalesDepartmentInfoActivity activity;

    SalesDepartmentItemClickListener(SalesDepartmentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedDepartment = activity.departmentList.get(position);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.sale_department_detail_popup_window_view, null);
        // Width fills the parent and height wraps the popup's content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // The builder keeps this same layout object, so the texts and listeners set below still
        // appear when the dialog is shown.
        dialog.setView(layout).create();

        TextView textView = (TextView) layout.findViewById(R.id.TV_department_name);
        textView.setText(activity.selectedDepartment.departName);
        TextView addressView = (TextView) layout.findViewById(R.id.TV_address);
        addressView.setText(activity.selectedDepartment.address);
        // One listener instance serves the address, phone and URL views, and it is built from the
        // activity rather than from the tapped row.
        View.OnClickListener onClickListener = new DepartmentDetailClickListener(activity);
        addressView.setOnClickListener(onClickListener);

        TextView telNo = (TextView) layout.findViewById(R.id.TV_tel_no);
        telNo.setText(activity.selectedDepartment.telNo);
        telNo.setOnClickListener(onClickListener);
        TextView urlView = (TextView) layout.findViewById(R.id.TV_url);
        urlView.setOnClickListener(onClickListener);
        urlView.setText(activity.selectedDepartment.url);

        CheckBox checkBox = (CheckBox) layout.findViewById(R.id.TB_set_my_sale_department);
        checkBox.setOnCheckedChangeListener(new SalesDepartmentCheckedListener(activity));
        dialog.show();
    }
};
