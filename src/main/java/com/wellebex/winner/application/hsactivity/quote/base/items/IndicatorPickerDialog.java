/*
 * Wheel dialog that picks one entry from a list of indicator names and hands the chosen position
 * to an IndicatorSwitcher. showWithListener stores the switcher, fills the wheel starting from
 * selectedIndex and shows the dialog. WheelSelectListener updates selectedIndex as the wheel
 * moves, and PickerConfirmListener passes the latest value to the switcher before closing;
 * PickerCancelListener only closes. The window is centred at nearly full screen width when built,
 * and layoutDialog can move it afterwards.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.quote.kline.WheelView;
import com.wellebex.winner.util.AppUtil;

import java.util.List;

public class IndicatorPickerDialog extends Dialog {
	private int position = 0;
	private TextView confirmView;
	private TextView cancelView;
	public View contentView;
	public IndicatorSwitcher listener;
	/**
	 * Wheel position reported on confirm; callers set it before showing, and the wheel listener
	 * overwrites it on each selection.
	 */
	public int selectedIndex;
	
	public IndicatorPickerDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentView = getLayoutInflater().inflate(R.layout.zhibiao_popupwindow_layout, null);
		setContentView(contentView);
		cancelView = (TextView) contentView.findViewById(R.id.cancle);
		confirmView = (TextView) contentView.findViewById(R.id.confirm);

		confirmView
				.setOnClickListener(new PickerConfirmListener(this));
		cancelView
		.setOnClickListener(new PickerCancelListener(this));

		setupWindow();
	}

	/**
	 * 设置window布局参数
	 */
	protected void setupWindow() {
		setCanceledOnTouchOutside(true); // 设置点击边沿可以关闭对话框
		// 获取屏幕宽度
		int screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		Window win = getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.x = 0; // 设置x坐标
		params.y = 0; // 设置y坐标
		params.width = screenWidth - AppUtil.dip2px(10.0F); // 设置提示框的宽度
		params.gravity = Gravity.CENTER;
		win.setAttributes(params);

	}

	/**
	 * 此方法用来设置布局
	 */
	public void layoutDialog(Dialog dialog, int style) {
		Window window = dialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		if (style == 1) { // 如果是风格1
			lp.y = 0;
		} else { // 否则默认
			lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
			window.setGravity(Gravity.BOTTOM);
		}
		window.setAttributes(lp);
	}
	
	void showWheel(List<String> dataList) {
		// 设置滚轮
		final String TAG = IndicatorPickerDialog.class.getSimpleName();

		WheelView wv = (WheelView) contentView.findViewById(R.id.main_wv);

		wv.setOffset(1);
		wv.setItems(dataList);
		// The wheel is positioned one below selectedIndex, so selectedIndex 1 selects wheel
		// position 0.
		wv.setSelection(selectedIndex-1);
		wv.setOnSelectListener(new WheelSelectListener(this, TAG));
	}
	
	public void showWithListener(List<String> dataList, IndicatorSwitcher listener) {
		this.listener = listener;
		showWheel(dataList);
		show();
	}
}
