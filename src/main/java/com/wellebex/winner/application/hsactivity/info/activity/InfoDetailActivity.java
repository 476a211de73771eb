package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.TradeRequestSender;

/**
 * 资讯详情 ("1-18-2"): one info item's title, date and content. The content comes in the extra
 * "content_key"; when that is empty (the marquee and the info lists send the serial number only),
 * it is taken from the item's row (info_serial) of the info items answer (20526).
 */
public class InfoDetailActivity extends AbstractActivity {

	TextView contentView;
	String serialNo;

	private final Handler handler = new InfoContentHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.info_detail_activity);
		((TextView) findViewById(R.id.info_detail_title)).setText(getIntent().getStringExtra("content_title_key"));
		((TextView) findViewById(R.id.info_detail_date)).setText(getIntent().getStringExtra("info_date"));
		contentView = (TextView) findViewById(R.id.info_detail_content);
		String content = getIntent().getStringExtra("content_key");
		serialNo = getIntent().getStringExtra("info_serial");
		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
		} else if (serialNo != null) {
			// every service's items
			TradeRequestSender.requestSerialNos("", "0", 0, handler);
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "资讯详情";
	}
}
