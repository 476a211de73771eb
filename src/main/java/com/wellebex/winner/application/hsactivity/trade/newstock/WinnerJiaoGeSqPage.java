/*
 * Drives a delivery-application form: the user enters a product code and quantity, picks a date
 * and a delivery mode, and submits. On create it builds the title popup, binds the views, defaults
 * the date, and sends a function-314 query whose reply fills the pickup-address spinner. Replies
 * are dispatched by function id in handleNetworkEvent. A 13008 reply fills the holding amount and
 * product name, a 314 reply loads the addresses, and a 306 reply reports the submission result.
 * The helper listeners are each built with this page as their argument.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

public class WinnerJiaoGeSqPage extends AbstractActivity {
	protected ImageButton popButton;
	protected Button stockButton;
	protected Button moreButton;
	PopupWindow popupWindow;

	EditText codeEdit;
	TextView nameView;
	EditText numEdit;

	TextView holdingView;
	EditText dateEdit;
	/** The date field whose picker is open. */
	EditText clickedEdit;

	private RadioGroup deliverGroup;
	RadioButton pickupRadio;
	RadioButton mailRadio;
	/**
	 * Delivery mode code for the application. It starts as "02", and validateInput demands the
	 * mail address, phone and receiver only while it equals "02".
	 */
	String deliverType = "02";

	LinearLayout pickupLayout;
	Spinner pickupSpinner;
	/**
	 * Pickup address chosen in the spinner. It stays empty until case 314 fills the list and seeds
	 * it with the first item.
	 */
	String selectedAddress = "";

	TableLayout mailLayout;
	EditText mailAddressEdit;
	EditText phoneEdit;
	EditText personEdit;

	private Button submitButton;
	private Button resetButton;

	String contactNo = "";
	String receiver = "";
	String expressAddress = "";
	String orderNo = "";
	String productName = "";

	TradeQuery queryTrade;
	/** The delivery application (306) last sent. */
	TradeQuery applyQuery;

	protected Handler handler = new ApplyQueryCallback(this);

	/**
	 * Each case rebuilds a TradeQuery from the raw message body; an unknown function id falls
	 * through to default and changes nothing.
	 */
	final void handleNetworkEvent(INetworkEvent event) {
		TradeQuery query = null;

		switch (event.getFunctionId()){
			// result of the delivery application
			case 306:
				byte[] buffer = event.getMessageBody();
				query = new TradeQuery(buffer);

				String errorNo = query.getInfoByParam("error_no");
				String errorInfo = query.getInfoByParam("error_info");

				// Success needs error_no equal to "0" and an empty error_info; any other reply
				// shows nothing here. The dialog's confirm button runs the listener from
				// createDialogClickListener.
				if (errorNo.equals("0") && TextUtils.isEmpty(errorInfo)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("提示");
					builder.setMessage("交割申请提交成功!");
					builder.setPositiveButton("确定", createDialogClickListener());
					builder.show();
				}
				break;
			// pickup address list
			case 314:
				buffer = event.getMessageBody();
				query = new TradeQuery(buffer);

				try {
					JSONArray jsonArray = query.getDataset().toJSON().getJSONArray("Rows");
					if (jsonArray == null) {
						showToast("返回的数据为空值!");
						break;
					}

					// One spinner entry per row, taken from its picking_address field, in row
					// order.
					String[] addresses = new String[jsonArray.length()];
					for (int i = 0; i < jsonArray.length(); i++) {
						addresses[i] = jsonArray.getJSONObject(i).getString("picking_address");
					}

					ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, addresses);

					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					pickupSpinner.setAdapter(adapter);

					// The spinner starts on its first item, so selectedAddress is seeded with it
					// before the listener is attached; later picks go through
					// DeliverAddressSelectListener.
					selectedAddress = pickupSpinner.getSelectedItem().toString();

					pickupSpinner.setOnItemSelectedListener(new DeliverAddressSelectListener(this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			break;

			// holding amount and product name for the entered code
			case 13008:
				byte[] bytes = event.getMessageBody();
				query = new TradeQuery(bytes);

				if (query == null || query.getAnsDataObj() == null) return;
				int rowCount = query.getRowCount();

				if (rowCount > 0) {
					// Rows are walked from last to first and each overwrites both views, so the
					// first row's values remain. With rows A and B, B is written, then A. A row
					// missing either value shows "--" in both views.
					for (int i = query.getRowCount()-1; i>=0; i--) {
						query.setIndex(i);
						String holdingNum = query.getInfoByParam("enable_amount");
						String productName = query.getInfoByParam("stock_name");

						if (TextUtils.isEmpty(holdingNum) || TextUtils.isEmpty(productName)) {
							holdingView.setText("--");
							nameView.setText("--");
						}else{
							holdingView.setText(holdingNum);
							nameView.setText(productName);
						}
					}
				}else{
					// No rows means the code matched nothing, so both views reset to "--" and a
					// toast reports that the product code does not exist.
					holdingView.setText("--");
					nameView.setText("--");
					showToast("此产品代码不存在");
				}
				break;

			default:
				break;
		}
	}

	private void initViews() {
		codeEdit = (EditText) findViewById(R.id.pro_code_edit);
		nameView = (TextView) findViewById(R.id.cpmc_textView);
		holdingView = (TextView) findViewById(R.id.pro_chicang_et);
		numEdit = (EditText) findViewById(R.id.pro_jiaoge_num);
		dateEdit = (EditText) findViewById(R.id.pro_jiaoge_date);

		// The default delivery date is today plus five days, formatted as yyyyMMdd; Calendar.add
		// carries over month and year ends.
		Date nowDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar cd = Calendar.getInstance();
		cd.setTime(nowDate);
		cd.add(Calendar.DATE,5);
		String dateStr = sdf.format(cd.getTime());
		dateEdit.setText(dateStr);

		deliverGroup = (RadioGroup) findViewById(R.id.confirm_group);
		pickupRadio = (RadioButton) findViewById(R.id.ziti_radioBtn);
		mailRadio = (RadioButton) findViewById(R.id.youji_radioBtn);

		deliverGroup.setOnCheckedChangeListener(new DeliverTypeChangeListener(this));

		submitButton = (Button) findViewById(R.id.btn_jiaoge_submit);
		// submitListener and resetListener are field initializers, so they already exist when
		// initViews runs.
		submitButton.setOnClickListener(submitListener);

		resetButton = (Button) findViewById(R.id.btn_jiaoge_reset);
		resetButton.setOnClickListener(resetListener);

		pickupLayout = (LinearLayout) findViewById(R.id.ziti_layout);
		pickupSpinner = (Spinner) findViewById(R.id.ziti_address);

		mailLayout = (TableLayout) findViewById(R.id.youji_layout);
		mailAddressEdit = (EditText) findViewById(R.id.youji_address_et);
		phoneEdit = (EditText) findViewById(R.id.youji_phone_et);
		personEdit = (EditText) findViewById(R.id.youji_person_et);

	}

	private View.OnClickListener submitListener = new SubmitApplyClickListener(this);

	private View.OnClickListener resetListener = new ResetFormClickListener(this);

	/**
	 * Checks run in a fixed order and stop at the first gap, so only one toast appears: code, then
	 * quantity, then, for mail delivery, address, phone and receiver. The method returns true only
	 * when every field required for the current deliverType has text.
	 */
	public boolean validateInput() {
		boolean flag = false;
		String errorMsg = "" ;

		if(TextUtils.isEmpty(codeEdit.getText().toString())){
			errorMsg = "产品代码不能为空！";
			showToast(errorMsg);
		}else if(TextUtils.isEmpty(numEdit.getText().toString()) ){
			errorMsg = "交割数量不能为空！";
			showToast(errorMsg);
		}else{
			flag = true;

			// mail delivery needs address, phone and receiver
			if(deliverType.equals("02")){
				if(TextUtils.isEmpty(mailAddressEdit.getText().toString())){
					flag = false;
					errorMsg = "邮寄地址不能为空！";
					showToast(errorMsg);
				}else if(TextUtils.isEmpty(phoneEdit.getText().toString())){
					flag = false;
					errorMsg = "联系方式不能为空！";
					showToast(errorMsg);
				}else if(TextUtils.isEmpty(personEdit.getText().toString())){
					flag = false;
					errorMsg = "收货人不能为空！";
					showToast(errorMsg);
				}
			}
		}

		return flag;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new SubmitApplyConfirmListener(this);
	}

	@Override
	protected boolean onCreateTitleView() {
		// Activity id "1-21-1" skips the custom title and returns false; any other id installs the
		// trade title layout and returns true.
		if ("1-21-1".equals(getActivityId())) {
			return false;
		}
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.winner_title_trade);
		titleWidget = (RelativeLayout)findViewById(R.id.screen);
		titleTv = (TextView)findViewById(R.id.title_text);
		titleChild = (TextView)findViewById(R.id.title_child);
		homeBtn = (ImageButton)findViewById(R.id.home_button);
		if (homeBtn != null) {
			homeBtn.setOnClickListener(getHomeBtnListener());
		}
		stockButton = (Button)findViewById(R.id.trade_stock_button);

		if(stockButton != null){
			stockButton.setOnClickListener(menuListener);
		}
		moreButton = (Button)findViewById(R.id.trade_more_button);
		if(moreButton != null){
			moreButton.setOnClickListener(menuListener);
			if (WinnerApplication.getInstance().getTradeSettings().isO1Exchange()) {
				moreButton.setText("更多交易 ");
			}else if(WinnerApplication.getInstance().getTradeSettings().isStandardTrade()){
				moreButton.setText("更多交易 ");
			}
		}
		popButton = (ImageButton)findViewById(R.id.trade_pop_button);
		if (popButton != null) {
			popButton.setOnClickListener(menuListener);
			popButton.setVisibility(View.VISIBLE);
		}
		// The intent's "title" extra takes precedence over getCustomeTitle, which is trimmed; with
		// neither, the layout's own text stays.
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

	private View.OnClickListener menuListener = new JiaoGeSqMenuClickListener(this);

	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new DatePickerDateSetListener(this);
	}

	private View.OnClickListener dialogOpener = new EditTextDialogOpener(this);

	public DialogInterface.OnClickListener createDialogClickListener(){
		return new ClearInputDialogListener(this);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.yuyue_jiaoge_shenqing);

		View layout = getLayoutInflater().inflate(R.layout.trade_title_pop,
				null);
		popupWindow = new PopupWindow(layout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		layout.findViewById(R.id.trade_stock_button).setOnClickListener(
				menuListener);
		((Button) layout.findViewById(R.id.trade_more_button)).setOnClickListener(
				menuListener);
		// This local stockButton is the popup's own button, not the title-bar field of the same
		// name, so only the popup copy is styled here.
		Button stockButton = (Button) layout
				.findViewById(R.id.trade_stock_button);
		AppUtil.applyButtonStyle(stockButton);
		if (searchBtn != null && WinnerApplication.getInstance().getTradeSettings().isSearchHidden()) {
			searchBtn.setVisibility(View.GONE);
		}

		// initViews has to run before the watcher and click setup below, because those use
		// codeEdit and dateEdit.
		initViews();

		codeEdit.addTextChangedListener(new JiaoGeCodeWatcher(this));

		// With no input type and no focus, the keyboard never opens on the date field, and a tap
		// reaches dialogOpener instead.
		dateEdit.setInputType(InputType.TYPE_NULL);

		dateEdit.setOnClickListener(dialogOpener);
		dateEdit.setFocusable(false);

		// load the pickup addresses
		String stockAccount = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getStockAccount("O1", 0);
		// The list is requested once at creation, for the first O1 stock account and an empty
		// stock code. The reply is read by case 314 of handleNetworkEvent.
		queryTrade = new TradeQuery(103, 314);
		queryTrade.setInfoByParam("stock_account", stockAccount);
		queryTrade.setInfoByParam("stock_code", "");
		TradeRequestSender.send(queryTrade, handler, false);
	}
}
