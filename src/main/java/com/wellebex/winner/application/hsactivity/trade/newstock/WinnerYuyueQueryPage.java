/*
 * Shows the user's new-stock applications between two dates in a list, with the title bar's
 * drop-down menu and a details popup for a tapped row. Creation builds the menu popup and finds
 * the list, the column titles and the date fields. It fills the dates with a one-month range
 * ending today and locks both fields so they change only through the date picker. Date taps, the
 * query button, the picked date and the query's answer each go to a helper class that holds this
 * page and reads or writes its package-private fields.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.DatePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Application query (申购查询): the applications between two dates (28607); a row opens its
 * details in a popup.
 */
public class WinnerYuyueQueryPage extends AbstractActivity {
	/** The title's drop-down menu. */
	PopupWindow popupWindow;
	/** The details popup of the row tapped last. */
	PopupWindow detailWindow;
	/**
	 * Kept from creation so other code can inflate the popup layouts without asking the activity
	 * again.
	 */
	LayoutInflater inflater;
	/**
	 * The screen's root view, found once at creation.
	 */
	View anchorView;

	EditText clickedEdit;
	EditText beginDateEdit;
	EditText endDateEdit;

	TradeQuery tradeQuery;
	/**
	 * Built when the page is built and bound to this page; the query's answers come back through
	 * it.
	 */
	Handler queryHandler = new QueryResultHandler(this);

	ListView listView;
	TextView titleView1;
	TextView titleView2;
	TextView titleView3;

	TextView productCodeEt;
	TextView productNameEt;
	TextView applyNumberEt;
	TextView applyDateTimeEt;
	TextView approvalCountEt;
	TextView backAmountEt;
	TextView applyNoEt;
	TextView appraisalCostEt;
	TextView trusteeFareEt;
	TextView applyTypeEt;
	TextView applyRemarkEt;
	Button closeButton;

	private View.OnClickListener menuListener = new QueryPopupClickListener(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Must come first, since every findViewById below looks in this layout.
		setContentView(R.layout.yuyue_query_activity);
		inflater = getLayoutInflater();
		anchorView = findViewById(R.id.yuyue_query_root);
		// No parent is given because the layout becomes a PopupWindow's content, not part of the
		// screen.
		View layout = inflater.inflate(R.layout.trade_title_pop, null);
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Outside touches close the menu only because a background drawable is set on the next
		// line; a PopupWindow with no background ignores them.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Both menu buttons and the title's pop button share one listener, so all menu actions go
		// through a single place.
		layout.findViewById(R.id.trade_stock_button).setOnClickListener(menuListener);
		layout.findViewById(R.id.trade_more_button).setOnClickListener(menuListener);

		listView = (ListView) findViewById(R.id.yuyue_query_list);
		titleView1 = (TextView) findViewById(R.id.list_title1);
		titleView2 = (TextView) findViewById(R.id.list_title2);
		titleView3 = (TextView) findViewById(R.id.list_title3);
		beginDateEdit = (EditText) findViewById(R.id.yuyue_begin_date);
		endDateEdit = (EditText) findViewById(R.id.yuyue_end_date);

		// The range starts a month before today and ends today; the fields change only through the
		// date picker.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar cd = Calendar.getInstance();
		endDateEdit.setText(sdf.format(cd.getTime()));
		// Calendar.add clamps the day, so a 31st goes back to the 30th when the month before has
		// only 30 days.
		cd.add(Calendar.MONTH, -1);
		beginDateEdit.setText(sdf.format(cd.getTime()));
		for (EditText edit : new EditText[] { beginDateEdit, endDateEdit }) {
			// With no input type and no focus the soft keyboard never opens, and a tap reaches the
			// click listener instead of placing a cursor.
			edit.setInputType(InputType.TYPE_NULL);
			edit.setFocusable(false);
			edit.setOnClickListener(new QueryEditClickListener(this));
		}
		findViewById(R.id.yuyue_query_button).setOnClickListener(new QueryButtonClickListener(this));
	}

	@Override
	protected boolean onCreateTitleView() {
		// The base title is built first; the pop button is found after that call and then shown.
		super.onCreateTitleView();
		View popButton = findViewById(R.id.trade_pop_button);
		popButton.setVisibility(View.VISIBLE);
		popButton.setOnClickListener(menuListener);
		return true;
	}

	/** Both dates must be given. */
	boolean checkInput() {
		// Only emptiness is checked, not the yyyyMMdd shape or whether the begin date comes after
		// the end date.
		if (TextUtils.isEmpty(beginDateEdit.getText().toString())) {
			showToast("起始日期不能为空!");
			return false;
		}
		if (TextUtils.isEmpty(endDateEdit.getText().toString())) {
			showToast("结束日期不能为空!");
			return false;
		}
		return true;
	}

	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		// A new listener is made on each call; it holds this page so the picked date can reach the
		// page's date fields.
		return new QueryDateSetListener(this);
	}
}
