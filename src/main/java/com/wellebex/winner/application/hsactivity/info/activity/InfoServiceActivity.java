package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Bundle;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.InfoSerialsListView;

/**
 * One info service ("1-18-3", opened by a home advert): the items of the service number in the
 * extra "info_service", under the title in "activity_title_key"; a tap opens the item.
 */
public class InfoServiceActivity extends AbstractActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.info_list_widget);
		((InfoSerialsListView) findViewById(R.id.infolist)).loadSerial(getIntent().getStringExtra("info_service"));
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getIntent().getStringExtra("activity_title_key");
	}
}
