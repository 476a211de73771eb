package com.wellebex.winner.application.hsactivity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.MessageHandler;

/**
 * 交易登录 ("1-21-1"), a plain stand-in for the broker's sign-in: the fund account and trade
 * password go to the trade server (function 200), whose answer opens the trade session; then the
 * screen of the Intent's next_activity_id ("1-21-4" when it names none) opens with the Intent's
 * other extras.
 */
public class TradeLoginActivity extends AbstractActivity {

	/** The trade list of the stock account. */
	static final String DEFAULT_NEXT = "1-21-4";

	private EditText accountEdit;
	private EditText passwordEdit;

	private final MessageHandler loginHandler = new TradeLoginHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_login_activity);
		accountEdit = (EditText) findViewById(R.id.trade_login_account);
		passwordEdit = (EditText) findViewById(R.id.trade_login_password);
		findViewById(R.id.trade_login_button).setOnClickListener(new SignInClickListener(this));
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "交易登录";
	}

	void signIn() {
		String account = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		if (AppUtil.isBlank(account)) {
			showToast("请输入资金账号");
			return;
		}
		if (AppUtil.isBlank(password)) {
			showToast("请输入交易密码");
			return;
		}
		TradeQuery query = new TradeQuery(103, 200);
		query.setInfoByParam("fund_account", account.trim());
		query.setInfoByParam("password", password);
		showProgressDialog();
		TradeRequestSender.send(query, loginHandler);
	}

	void onSignInAnswer(INetworkEvent event) {
		dismissProgressDialog();
		if (event.getReturnCode() != 0) {
			showToast(event.getErrorInfo());
			return;
		}
		getWinnerApplication().getTradeManager().open(new TradeQuery(event.getMessageBody()));
		String next = getIntent().getStringExtra("next_activity_id");
		Intent extras = new Intent();
		if (getIntent().getExtras() != null) {
			extras.putExtras(getIntent().getExtras());
		}
		extras.removeExtra("id");
		extras.removeExtra("next_activity_id");
		EventTracker.forward(this, AppUtil.isBlank(next) ? DEFAULT_NEXT : next, extras);
		finish();
	}
}
