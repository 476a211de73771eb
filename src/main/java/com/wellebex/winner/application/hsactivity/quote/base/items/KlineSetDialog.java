/*
 * Dialog for K-line chart settings: three MA spinners, up to six parameter spinners for a chosen
 * technical indicator, an indicator chooser, and option buttons that report result codes.
 * SpinnerValueListener writes spinner changes into the app-wide IndicatorSettings, while button
 * choices reach the caller as messages on resultHandler. show reloads the stored MA values and
 * rebuilds the indicator lists each time, so those lists stay null until the first show. Choosing
 * an indicator opens IndicatorPickerDialog, and IndicatorSwitcher applies its result here and
 * posts to refreshHandler.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.callback.OnSpinnerValueChangedListener;
import com.wellebex.winner.application.hsactivity.base.items.NumberSpinner;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.config.settings.IndicatorSettings;
import com.wellebex.winner.model.IndicatorItem;
import com.wellebex.winner.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class KlineSetDialog extends Dialog {
	private TextView titleView;
	DatePickerDialog.OnDateSetListener dateSetListener;
	private TextView confirmView;
	private TextView cancelView;
	/**
	 * Receives button results; sends are skipped while this is null.
	 */
	Handler resultHandler;
	/**
	 * Receives the chosen indicator's index and name from IndicatorSwitcher.
	 */
	Handler refreshHandler;
	/**
	 * Six parameter spinners; paramRows holds the row for each one at the same position, and
	 * IndicatorSwitcher shows one per parameter key.
	 */
	NumberSpinner[] paramSpinners;
	View[] paramRows;
	/**
	 * Rows holding the three MA spinners, shown and hidden together with them.
	 */
	View firstRow;
	View secondRow;
	View thirdRow;
	NumberSpinner maFirstSpinner;
	NumberSpinner maSecondSpinner;
	NumberSpinner maThirdSpinner;
	/**
	 * paramLayout1 shows for one or more parameters, paramLayout2 only for four or more.
	 */
	LinearLayout paramLayout1;
	LinearLayout paramLayout2;
	TextView indicatorChooseView;
	private final String indicatorKey = "macdZhibiao";
	/**
	 * Built in loadSettings in the fixed order that the switch in indicatorName follows.
	 */
	List<IndicatorItem> indicators;
	/**
	 * Display list for the picker: a leading MA entry followed by each indicator name, so entry
	 * n+1 is indicators[n].
	 */
	List<String> indicatorNames;
	/**
	 * Index into indicators of the chosen indicator; it is negative, starting at -1, while the MA
	 * view is in use.
	 */
	int selectedIndex = -1;
	public IndicatorSwitcher indicatorListener = new IndicatorSwitcher(this);

	/**************************************** event listeners *********************************************************/

	private View.OnClickListener chooseListener = new KlineSetClickListener(this);

	/**
	 * One listener serves all nine spinners and tells them apart by view id.
	 */
	private OnSpinnerValueChangedListener spinnerListener = new SpinnerValueListener(this);


	/********************************************* methods ************************************************************/

	public KlineSetDialog(Context context) {
		super(context, R.style.centerDialog);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getLayoutInflater().inflate(R.layout.quote_kline_set_view1,
				null);
		setContentView(view);
		titleView = (TextView) view.findViewById(R.id.kline_set_title);

		indicatorChooseView = (TextView) view.findViewById(R.id.zhibiao_choose);
		indicatorChooseView.setOnClickListener(new ZhibiaoChooseListener(this));

		confirmView = (TextView) view.findViewById(R.id.confirm);
		cancelView = (TextView) view.findViewById(R.id.cancle);

		confirmView
				.setOnClickListener(new ConfirmClickListener(this));
		cancelView
		.setOnClickListener(new CancelClickListener(this));

		firstRow = findViewById(R.id.first);
		secondRow = findViewById(R.id.second);
		thirdRow = findViewById(R.id.ma_third);

		maFirstSpinner = (NumberSpinner) findViewById(R.id.kline_set_ma_first);
		maFirstSpinner.setLabelResource(R.string.kline_set_ma_1);
		maFirstSpinner.setOnValueChangedListener(spinnerListener);
		maSecondSpinner = (NumberSpinner) findViewById(R.id.kline_set_ma_second);
		maSecondSpinner.setLabelResource(R.string.kline_set_ma_2);
		maSecondSpinner.setOnValueChangedListener(spinnerListener);
		maThirdSpinner = (NumberSpinner) findViewById(R.id.kline_set_ma_third);
		maThirdSpinner.setLabelResource(R.string.kline_set_ma_3);
		maThirdSpinner.setOnValueChangedListener(spinnerListener);

		paramSpinners = new NumberSpinner[6];
		paramSpinners[0] = (NumberSpinner) view
				.findViewById(R.id.kline_set_ix_1);
		paramSpinners[1] = (NumberSpinner) view
				.findViewById(R.id.kline_set_ix_2);
		paramSpinners[2] = (NumberSpinner) view
				.findViewById(R.id.kline_set_ix_3);
		paramSpinners[3] = (NumberSpinner) view
				.findViewById(R.id.kline_set_ix_4);
		paramSpinners[4] = (NumberSpinner) view
				.findViewById(R.id.kline_set_ix_5);
		paramSpinners[5] = (NumberSpinner) view
				.findViewById(R.id.kline_set_ix_6);

		paramSpinners[0].setOnValueChangedListener(spinnerListener);
		paramSpinners[1].setOnValueChangedListener(spinnerListener);
		paramSpinners[2].setOnValueChangedListener(spinnerListener);
		paramSpinners[3].setOnValueChangedListener(spinnerListener);
		paramSpinners[4].setOnValueChangedListener(spinnerListener);
		paramSpinners[5].setOnValueChangedListener(spinnerListener);

		paramRows = new View[6];
		paramRows[0] = view.findViewById(R.id.ix_1);
		paramRows[1] = view.findViewById(R.id.ix_2);
		paramRows[2] = view.findViewById(R.id.ix_3);
		paramRows[3] = view.findViewById(R.id.ix_4);
		paramRows[4] = view.findViewById(R.id.ix_5);
		paramRows[5] = view.findViewById(R.id.ix_6);

		paramLayout1 = (LinearLayout) view
				.findViewById(R.id.kline_set_ix_param_1);
		paramLayout2 = (LinearLayout) view
				.findViewById(R.id.kline_set_ix_param_2);

		// Kept as a field so KlineSetClickListener can hand it to the date picker it creates.
		dateSetListener = new DateSetListener(this);
		// The close button and the four option buttons share one listener that switches on view
		// id.
		for (int id : new int[] { R.id.kline_set_close, R.id.kline_set_xr_forward, R.id.kline_set_xr_back,
				R.id.kline_set_xr_mark, R.id.kline_set_xr_cancel }) {
			view.findViewById(id).setOnClickListener(chooseListener);
		}

		setupWindow();
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	/**
	 * Returns the indicator name for an index into indicators, in the same order as loadSettings;
	 * indices outside 0 to 13 give an empty string.
	 */
	String indicatorName(int i) {
		String result = "";
		switch (i) {
		case 0:
			result = "MACD";
			break;
		case 1:
			result = "RSI";
			break;
		case 2:
			result = "WR";
			break;
		case 3:
			result = "KDJ";
			break;
		case 4:
			result = "PSY";
			break;
		case 5:
			result = "BIAS";
			break;
		case 6:
			result = "BOLL";
			break;
		case 7:
			result = "DMA";
			break;
		case 8:
			result = "ASI";
			break;
		case 9:
			result = "VR";
			break;
		case 10:
			result = "OBV";
			break;
		case 11:
			result = "DMI";
			break;
		case 12:
			result = "CCI";
			break;
		case 13:
			result = "VOL";
			break;
		}
		return result;
	}

	/**
	 * Posts what 9995 with the result code in arg1 and a date or 0 in arg2; nothing is sent
	 * without a result handler. Codes 0 to 3 come from the kline_set_xr_forward, _back, _mark and
	 * _cancel buttons.
	 */
	void sendResult(int resultCode, int date) {
		if (resultHandler != null) {
			Message msg = new Message();
			msg.what = 9995;
			msg.arg1 = resultCode;
			msg.arg2 = date;
			resultHandler.sendMessage(msg);
		}
	}


	/**
	 * Reads the three MA values into their spinners and rebuilds the 14 indicators, each created
	 * with the same string for both arguments, along with the picker's name list.
	 */
	private void loadSettings() {
		IndicatorSettings settings = WinnerApplication.getInstance().getSettings();
		int ma1 = settings.getInt("kline_set_ma1");
		maFirstSpinner.setValue((float) ma1);
		int ma2 = settings.getInt("kline_set_ma2");
		maSecondSpinner.setValue((float) ma2);
		int ma3 = settings.getInt("kline_set_ma3");
		maThirdSpinner.setValue((float) ma3);

		ArrayList<IndicatorItem> tmpList = new ArrayList<IndicatorItem>(14);
		tmpList.add(IndicatorItem.create("MACD", "MACD"));
		tmpList.add(IndicatorItem.create("RSI", "RSI"));
		tmpList.add(IndicatorItem.create("WR", "WR"));
		tmpList.add(IndicatorItem.create("KDJ", "KDJ"));
		tmpList.add(IndicatorItem.create("PSY", "PSY"));
		tmpList.add(IndicatorItem.create("BIAS", "BIAS"));
		tmpList.add(IndicatorItem.create("BOLL", "BOLL"));
		tmpList.add(IndicatorItem.create("DMA", "DMA"));

		tmpList.add(IndicatorItem.create("ASI", "ASI"));
		tmpList.add(IndicatorItem.create("VR", "VR"));
		tmpList.add(IndicatorItem.create("OBV", "OBV"));
		tmpList.add(IndicatorItem.create("DMI", "DMI"));

		tmpList.add(IndicatorItem.create("CCI", "CCI"));
		tmpList.add(IndicatorItem.create("VOL", "VOL"));

		indicators = tmpList;

		// The MA entry takes position 0, which puts every indicator name one place later than its
		// item in indicators.
		indicatorNames = new ArrayList<String>(indicators.size());
		indicatorNames.add(getContext().getResources()
				.getString(R.string.junxian));
		for (IndicatorItem item : indicators) {
			indicatorNames.add(item.getName());
		}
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
		// Style 1 gives 85% of SplashActivity.screenWidth, centred (for example 918 px of 1080);
		// any other style takes the full stored width at the bottom. Either way this replaces the
		// width that setupWindow set.
		Window window = dialog.getWindow();
		android.view.WindowManager.LayoutParams wl = window.getAttributes();
		if (style == 1) { // 如果是风格1
			wl.width = (int) (SplashActivity.screenWidth * 0.85);
			wl.gravity = Gravity.CENTER;
		} else { // 否则默认
			wl.width = SplashActivity.screenWidth;
			window.setGravity(Gravity.BOTTOM);
		}
		window.setAttributes(wl);
	}

	public void setResultHandler(Handler handler) {
		this.resultHandler = handler;
	}

	public void setRefreshHandler(Handler handler) {
		this.refreshHandler = handler;
	}

	/**
	 * Titles go into the layout's own title view, because the window was created without a title.
	 */
	@Override
	public void setTitle(int titleId) {
		titleView.setText(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * loadSettings runs before super.show, so the spinners and lists reflect current settings each
	 * time the dialog appears.
	 */
	@Override
	public void show() {
		loadSettings();
		super.show();
	}

}
