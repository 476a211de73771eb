/*
 * Lists application records returned by a query and holds a form of cancellation fields. On create
 * it binds the views, defaults the cancellation date to today, and sends a function-28607 query
 * through packetHandler, adding exchange and date-range parameters only when the O1 exchange is
 * configured. showQueryResult turns a reply into list rows, keeping only rows whose apply_type is
 * "0", and sets three two-part column headers. getStatusText and getStatusCode convert between
 * status codes "0" to "7" and their display texts. validateInput gates the cancellation request,
 * and the helper listeners are each built with this page as their argument.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class WinnerYuyueCancelPage extends AbstractActivity {
	protected ImageButton popButton;
	protected Button stockButton;
	protected Button moreButton;
	PopupWindow popupWindow;
	/**
	 * The list query built in onWellebexCreate, kept as a field after it is sent.
	 */
	protected TradeQuery tradeQuery;
	protected ListView listView;

	private TextView titleView1;
	private TextView titleView2;
	private TextView titleView3;
	private Button applyCancelButton;

	private EditText customerNameEdit;
	EditText applyCountEdit;
	EditText returnCountEdit;
	EditText passCountEdit;
	EditText cancelOperatorEdit;
	EditText entrustNoEdit;
	EditText cancelDateEdit;
	EditText applyStatusEdit;
	/** The date field whose picker is open. */
	EditText clickedEdit;

	/**
	 * Starts at -1, a value outside the list's 0-based row positions.
	 */
	protected int selectedIndex = -1;

	private View.OnClickListener menuListener = new YuyueCancelMenuClickListener(this);

	@SuppressLint("SimpleDateFormat") private void initViews() {

		listView = (ListView) findViewById(R.id.list_item_cancel_view);

		titleView1 = (TextView) findViewById(R.id.list_title1);
		titleView2 = (TextView) findViewById(R.id.list_title2);
		titleView3 = (TextView) findViewById(R.id.list_title3);

		applyCancelButton = (Button) findViewById(R.id.btn_apply_cancel);
		customerNameEdit = (EditText) findViewById(R.id.customer_name_et);
		applyCountEdit = (EditText) findViewById(R.id.apply_count_et);
		returnCountEdit = (EditText) findViewById(R.id.tuihuo_count_et);
		passCountEdit = (EditText) findViewById(R.id.tongguo_count_et);
		cancelOperatorEdit = (EditText) findViewById(R.id.zuofei_operator_et);
		entrustNoEdit = (EditText) findViewById(R.id.entrust_no_et);
		cancelDateEdit = (EditText) findViewById(R.id.zhuxiao_date_et);
		applyStatusEdit = (EditText) findViewById(R.id.apply_status_et);

		// TYPE_NULL plus setFocusable(false) keep the keyboard away, so a tap reaches
		// dateClickListener. That listener is a field initializer, so it already exists at this
		// point.
		cancelDateEdit.setInputType(InputType.TYPE_NULL);
		Date nowDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		cancelDateEdit.setText(sdf.format(nowDate));

		cancelDateEdit.setOnClickListener(dateClickListener);
		cancelDateEdit.setFocusable(false);

		applyCancelButton.setOnClickListener(new YuyueCancelApplyListener(this));
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * Checks six fields in order and stops at the first empty one, showing its own toast; it
	 * returns true only when all six have text. The customer name and operator fields are not part
	 * of the check.
	 */
	final boolean validateInput() {
		boolean flag = false;
		String errorMsg = "";

		if (applyCountEdit.getText().toString() == null || applyCountEdit.getText().toString().equals("")) {
			errorMsg = "申请数量不能为空!";
			showToast(errorMsg);
		} else if (TextUtils.isEmpty(returnCountEdit.getText().toString())) {
			errorMsg = "退货数量不能为空!";
			showToast(errorMsg);
		} else if (TextUtils.isEmpty(passCountEdit.getText().toString())) {
			errorMsg = "鉴定通过数量不能为空!";
			showToast(errorMsg);
		} else if (TextUtils.isEmpty(entrustNoEdit.getText().toString())) {
			errorMsg = "托管申请编号不能为空!";
			showToast(errorMsg);
		} else if (TextUtils.isEmpty(cancelDateEdit.getText().toString())) {
			errorMsg = "注销日期不能为空!";
			showToast(errorMsg);
		} else if (TextUtils.isEmpty(applyStatusEdit.getText().toString())) {
			errorMsg = "申请状态不能为空!";
			showToast(errorMsg);
		} else {
			flag = true;
		}
		return flag;
	}

	@SuppressLint("SimpleDateFormat") public DialogInterface.OnClickListener createDialogClickListener() {
		return new YuyueCancelConfirmListener(this);
	}

	@SuppressLint("SimpleDateFormat") public void showQueryResult(TradeQuery query) {
		HashMap<String, Object> map;
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		if (query != null && query.getAnsDataObj() != null) {
			int rowCount = query.getRowCount();
			for (int i = 0; i < rowCount; i++) {
				map = new HashMap<String, Object>();
				query.setIndex(i);
				String key = query.getInfoByParam("stock_code");
				// A blank stock_code in any row aborts the whole display with a toast. Rows
				// already collected are dropped, and no headers or adapter are set.
				if (key == null || key.trim().length() <= 0) {
					showToast("委托状态返回错误!");
					return;
				}
				String apply_type = query.getInfoByParam("apply_type");
				// Only rows with apply_type "0" are listed, so the status text built below for
				// these rows is always the text for "0".
				if (apply_type.equals("0")) {
					String stock_name = query.getInfoByParam("stock_name");
					String apply_count = query.getInfoByParam("apply_count");
					String apply_date = query.getInfoByParam("apply_date");
					String approval_count = query.getInfoByParam("approval_count");
					String back_amount = query.getInfoByParam("back_amount");
					String apply_no = query.getInfoByParam("apply_no");

					Date nowDate = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					String todayDate = sdf.format(nowDate);

					String apply_status = getStatusText(query.getInfoByParam("apply_type").trim());

					// Each display column joins two values with a line break, such as code over
					// name; the remaining keys keep the raw values in the same map.
					map.put("code_name", key + "\n" + stock_name);
					map.put("count_date", apply_count + "\n" + apply_date);
					map.put("approval_back", approval_count + "\n" + back_amount);
					map.put("stock_code", key);
					map.put("stock_name", stock_name);
					map.put("apply_date", apply_date);
					map.put("apply_count", apply_count);
					map.put("back_amount", back_amount);
					map.put("approval_count", approval_count);
					map.put("cancel_operator", "sa");
					map.put("apply_no", apply_no);
					map.put("todayDates", todayDate);
					map.put("apply_status", apply_status);

					list.add(map);
				}
			}
		}

		// The titles are taken in pairs (0,1), (2,3) and (4,5); missing ones are blank.
		if (query.getRowCount() < 0) {
			showToast("无标题");
			return;
		} else {
			String[] titles = { "", "", "", "", "", "" };
			int[] colNums = query.getListIndexs();
			if (colNums != null) {
				if (colNums.length > 0) {
					// Sized max(n, 6) so positions 0 to 5 exist for the pairing even when the
					// reply lists fewer columns. With 4 indexes, positions 4 and 5 stay blank.
					titles = new String[Math.max(colNums.length, 6)];
					for (int i = 0; i < titles.length; ++i) {
						titles[i] = i < colNums.length ? query.getShortTitle(colNums[i]) : "";
					}
				}
				// break the column titles onto two lines when a pair is too long
				String newline = "";
				// The break is all or nothing: one pair over 6 characters splits all three
				// headers. Two four-character titles give 8 and force it, while two-character
				// pairs give 4 and do not.
				for (int j = 0; j < 6; j += 2) {
					int len = titles[j].length() + titles[j + 1].length();
					if (len > 6) {
						newline = "\n";
						break;
					}
				}
				String title1 = titles[0] + newline + titles[1];
				String title2 = titles[2] + newline + titles[3];
				String title3 = titles[4] + newline + titles[5];

				titleView1.setText(title1);
				titleView2.setText(title2);
				titleView3.setText(title3);
				// Each row's code_name, count_date and approval_back values go to cancel_item1,
				// cancel_item2 and cancel_item3 of the item layout.
				SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.pre_yycancel_item,
						new String[] { "code_name", "count_date", "approval_back" },
						new int[] { R.id.cancel_item1, R.id.cancel_item2, R.id.cancel_item3 });

				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();

				// The item listener is attached after the adapter, anew on each reply that reaches
				// this point.
				listView.setOnItemClickListener(new YuyueCancelItemClickListener(this));
			} else {
				showToast("标题信息返回异常");
			}
		}

	}

	/**
	 * Maps a status code from "0" to "7" to its display text; any other code gives an empty
	 * string. The argument must be non-null, since equals is called on it.
	 */
	public static String getStatusText(String apply_type) {
		String returnStatus = "";
		if (apply_type.equals("0")) {
			returnStatus = "待审核";
		} else if (apply_type.equals("1")) {
			returnStatus = "审核不通过";
		} else if (apply_type.equals("2")) {
			returnStatus = "待鉴定";
		} else if (apply_type.equals("3")) {
			returnStatus = "鉴定不通过";
		} else if (apply_type.equals("4")) {
			returnStatus = "待入库";
		} else if (apply_type.equals("5")) {
			returnStatus = "已入库待确权";
		} else if (apply_type.equals("6")) {
			returnStatus = "已确权";
		} else if (apply_type.equals("7")) {
			returnStatus = "申请取消";
		}

		return returnStatus;
	}

	/**
	 * Inverse of getStatusText, so getStatusCode(getStatusText("5")) gives "5". Text outside the
	 * table gives an empty string, and a null argument throws.
	 */
	public String getStatusCode(String statusText) {
		String returnStatus = "";
		if (statusText.equals("待审核")) {
			returnStatus = "0";
		} else if (statusText.equals("审核不通过")) {
			returnStatus = "1";
		} else if (statusText.equals("待鉴定")) {
			returnStatus = "2";
		} else if (statusText.equals("鉴定不通过")) {
			returnStatus = "3";
		} else if (statusText.equals("待入库")) {
			returnStatus = "4";
		} else if (statusText.equals("已入库待确权")) {
			returnStatus = "5";
		} else if (statusText.equals("已确权")) {
			returnStatus = "6";
		} else if (statusText.equals("申请取消")) {
			returnStatus = "7";
		}

		return returnStatus;
	}

	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new CancelDateSetListener(this);
	}

	private View.OnClickListener dateClickListener = new YuyueCancelDateClickListener(this);

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new YuyueCancelPositiveButtonListener(this);
	}

	/**
	 * Same title setup as the delivery page: activity id "1-21-1" returns false without a custom
	 * title, and otherwise the intent's "title" extra takes precedence over getCustomeTitle.
	 */
	@Override
	protected boolean onCreateTitleView() {
		if ("1-21-1".equals(getActivityId())) {
			return false;
		}
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.winner_title_trade);
		titleWidget = (RelativeLayout) findViewById(R.id.screen);
		titleTv = (TextView) findViewById(R.id.title_text);
		titleChild = (TextView) findViewById(R.id.title_child);
		homeBtn = (ImageButton) findViewById(R.id.home_button);
		if (homeBtn != null) {
			homeBtn.setOnClickListener(getHomeBtnListener());
		}
		stockButton = (Button) findViewById(R.id.trade_stock_button);

		if (stockButton != null) {
			stockButton.setOnClickListener(menuListener);
		}
		moreButton = (Button) findViewById(R.id.trade_more_button);
		if (moreButton != null) {
			moreButton.setOnClickListener(menuListener);
			if (WinnerApplication.getInstance().getTradeSettings().isO1Exchange()) {
				moreButton.setText("更多交易 ");
			} else if (WinnerApplication.getInstance().getTradeSettings().isStandardTrade()) {
				moreButton.setText("更多交易 ");
			}
		}
		popButton = (ImageButton) findViewById(R.id.trade_pop_button);
		if (popButton != null) {
			popButton.setOnClickListener(menuListener);
			popButton.setVisibility(View.VISIBLE);
		}
		if (titleTv != null) {
			String s = this.getIntent().getStringExtra("title");
			if (s != null) {
				titleTv.setText(s);
			} else {
				if (this.getCustomeTitle() != null) {
					titleTv.setText(this.getCustomeTitle().toString().trim());
				}
			}
		}

		AppUtil.applyButtonStyle(stockButton);
		return true;
	}

	@SuppressLint("SimpleDateFormat") @Override public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.pre_payment_cancel);

		View layout = getLayoutInflater().inflate(R.layout.trade_title_pop, null);
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		layout.findViewById(R.id.trade_stock_button).setOnClickListener(menuListener);
		((Button) layout.findViewById(R.id.trade_more_button)).setOnClickListener(menuListener);
		// This local stockButton is the popup's button, separate from the title-bar field of the
		// same name.
		Button stockButton = (Button) layout.findViewById(R.id.trade_stock_button);
		AppUtil.applyButtonStyle(stockButton);
		if (searchBtn != null && WinnerApplication.getInstance().getTradeSettings().isSearchHidden()) {
			searchBtn.setVisibility(View.GONE);
		}
		initViews();

		// Without the O1 exchange setting, the query goes out with none of the exchange or date
		// parameters below.
		tradeQuery = new TradeQuery(103, 28607);

		if (WinnerApplication.getInstance().getTradeSettings().isO1Exchange()) {

			Date nowDate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String endDate = sdf.format(nowDate);

			tradeQuery.setInfoByParam("exchange_type", "O1");
			// The range runs from a fixed start date to today, formatted as yyyyMMdd.
			tradeQuery.setInfoByParam("begin_date", "20100101");
			tradeQuery.setInfoByParam("end_date", endDate);
		}
		// Replies go to packetHandler, a field initializer that exists before this method runs.
		TradeRequestSender.send(tradeQuery, packetHandler, true);
	}

	protected Handler headHandler = new YuyueCancelHeadHandler(this);

	protected Handler packetHandler = new YuyueCancelPacketHandler(this);

	@Override
	protected void onResume() {
		// titleWidget is looked up again before super.onResume, so the base resume runs with the
		// field bound to the current layout's view.
		titleWidget = (RelativeLayout) findViewById(R.id.screen);
		super.onResume();
	}
}
