/*
 * Feeds a list of strings to a list view as rows of check boxes, with only the row at
 * selectedIndex shown as checked. On construction it records the first item in the static
 * selectedText and writes it into JiaoGeApplicationView.inputEdit, so that field must already be
 * set before the adapter is built. Each bound row gets a CheckBoxClickListener holding this
 * adapter and the row's position. Rows are recycled through a CheckBoxHolder stored in the view
 * tag.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.trade.cultural.JiaoGeApplicationView;

import java.util.ArrayList;

/**
 * 展现Checkbox下拉框的弹出列表
 */
public class CheckBoxAdapter extends BaseAdapter {

	EditText editText;
	public ArrayList<String> items;// 列表中展示的数据
	/**
	 * Static, so it is shared by every instance; each new adapter overwrites it with its own first
	 * item.
	 */
	public static String selectedText; // 当前选中的纪录文本
	public int selectedIndex = 0; // 当前选中的项
	private LayoutInflater inflater;
	private Context context;

	public CheckBoxAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;

		// items must hold at least one entry, because the first one is read here and again for the
		// input field.
		selectedText = this.items.get(0);

		// 获取文本输入对象
		editText = JiaoGeApplicationView.inputEdit;

		// 默认第一项选中
		editText.setText(this.items.get(0));
	}

	/**
	 * 获取选定的那条记录
	 * 
	 * @param position 要获取的第几项记录
	 * @return 返回取到的细览文本内容
	 */
	public String getItemText(int position) {

		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckBoxHolder holder;

		if (convertView == null) {
			holder = new CheckBoxHolder();
			convertView = inflater.inflate(
					R.layout.checkbox_item, null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBox);
			convertView.setTag(holder);
		} else {
			holder = (CheckBoxHolder) convertView.getTag();
		}

		// Both states are set because a recycled row may still carry the checked state of the
		// position it showed before.
		if (position == selectedIndex) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		holder.checkBox.setText(items.get(position));
		// A new listener is attached on each bind so the position it carries matches the row now
		// shown.
		holder.checkBox
				.setOnClickListener(new CheckBoxClickListener(this, position));
		return convertView;
	}
}
