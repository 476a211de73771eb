package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.util.AppUtil;

import java.util.Calendar;

/**
 * A trade list between two dates (yyyyMMdd; the last month up to today at first): the layout
 * adds the date views trade_start_date and trade_end_date, which open a date picker, and the
 * button trade_query_button, which asks again through queryByDate().
 */
public abstract class TradeWithDateActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	protected TextView startDateView;
	protected TextView endDateView;
	/** The date view the picker sets. */
	TextView pickingView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		startDateView = (TextView) findViewById(R.id.trade_start_date);
		endDateView = (TextView) findViewById(R.id.trade_end_date);
		Calendar day = Calendar.getInstance();
		endDateView.setText(AppUtil.formatDate(day));
		day.add(Calendar.MONTH, -1);
		startDateView.setText(AppUtil.formatDate(day));
		View.OnClickListener pick = new DatePickClickListener(this);
		startDateView.setOnClickListener(pick);
		endDateView.setOnClickListener(pick);
		findViewById(R.id.trade_query_button).setOnClickListener(new DateQueryClickListener(this));
	}

	@Override
	protected boolean loadData() {
		return queryByDate();
	}

	/** Asks for the list between the two dates. */
	protected abstract boolean queryByDate();

	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new PickedDateSetListener(this);
	}
}
