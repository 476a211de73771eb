/*
 * Lets the user apply for a product. On create it builds the title's popup menu, finds the list
 * and form fields, and sends the product list request, whose answer goes to queryHandler. A tapped
 * product fills the form and the fee fields, and EntrustSubmitClickListener handles the submit
 * button. checkInput guards the form, and EntrustConfirmListener is the positive-button listener
 * the base activity asks for. The answer goes to submitHandler. tradeQuery is reused across these
 * steps, so it holds whatever the latest step put there.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.TradeRequestSender;

/**
 * New application (托管申请): the products open for application (28606); a tapped row fills the
 * form, and submit sends the application (28608).
 */
public class WinnerYuyueEntrustPage extends AbstractActivity {
	/** The title's drop-down menu. */
	PopupWindow popupWindow;
	/** The product list request, then the application, then its answer. */
	TradeQuery tradeQuery;
	/**
	 * Both handlers are created with the activity, before onWellebexCreate sends anything, so the
	 * first request already has its handler.
	 */
	Handler queryHandler = new EntrustQueryResultHandler(this);
	Handler submitHandler = new EntrustSubmitResultHandler(this);

	ListView listView;
	TextView titleView1;
	TextView titleView2;
	TextView titleView3;

	EditText stockCodeEdit;
	EditText stockNameEdit;
	EditText issuePriceEdit;
	EditText startAmountEdit;
	EditText appraisalFareEdit;
	EditText applyCountEdit;

	/** Taken from the tapped product row and sent with the application. */
	String trusteeUnit = "";
	String storageFare = "";
	String trusteeFare = "";
	String latefee = "";
	String pickingType = "";

	/**
	 * This one listener is shared by three buttons: the popup's stock and more buttons, and the
	 * title's pop button.
	 */
	private View.OnClickListener menuListener = new EntrustPopupClickListener(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.yuyue_entrust_activity);
		View layout = getLayoutInflater().inflate(R.layout.trade_title_pop, null);
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		// The popup is given a background drawable along with outside-touchable, so that a touch
		// outside it dismisses it; without a background, outside touches are not handled on some
		// platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		layout.findViewById(R.id.trade_stock_button).setOnClickListener(menuListener);
		layout.findViewById(R.id.trade_more_button).setOnClickListener(menuListener);

		listView = (ListView) findViewById(R.id.yuyue_entrust_list);
		titleView1 = (TextView) findViewById(R.id.list_title1);
		titleView2 = (TextView) findViewById(R.id.list_title2);
		titleView3 = (TextView) findViewById(R.id.list_title3);
		stockCodeEdit = (EditText) findViewById(R.id.entrust_code_et);
		stockNameEdit = (EditText) findViewById(R.id.entrust_name_et);
		issuePriceEdit = (EditText) findViewById(R.id.entrust_price_et);
		startAmountEdit = (EditText) findViewById(R.id.entrust_start_amount_et);
		appraisalFareEdit = (EditText) findViewById(R.id.entrust_appraisal_fare_et);
		applyCountEdit = (EditText) findViewById(R.id.entrust_apply_count_et);
		findViewById(R.id.btn_entrust_submit).setOnClickListener(new EntrustSubmitClickListener(this));

		// The request is kept in the field rather than a local variable, because later steps
		// replace it with the application and then its answer.
		tradeQuery = new TradeQuery(103, 28606);
		tradeQuery.setInfoByParam("exchange_type", "O1");
		TradeRequestSender.send(tradeQuery, queryHandler, true);
	}

	@Override
	protected boolean onCreateTitleView() {
		// The base title view is built first so that trade_pop_button can be found; the title
		// layout must contain that id.
		super.onCreateTitleView();
		View popButton = findViewById(R.id.trade_pop_button);
		popButton.setVisibility(View.VISIBLE);
		popButton.setOnClickListener(menuListener);
		return true;
	}

	/** A product must be picked and a count given. */
	boolean checkInput() {
		// An empty code means no product row has been tapped, because only the row tap fills the
		// form. Text made only of whitespace passes this check.
		if (TextUtils.isEmpty(stockCodeEdit.getText().toString())) {
			showToast("请选择申请产品!");
			return false;
		}
		if (TextUtils.isEmpty(applyCountEdit.getText().toString())) {
			showToast("申请数量不能为空!");
			return false;
		}
		return true;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new EntrustConfirmListener(this);
	}

	/** The result dialog's button. */
	DialogInterface.OnClickListener getResultConfirmListener() {
		// A new listener is returned on each call, so each result dialog gets its own.
		return new EntrustClearConfirmListener(this);
	}
}
