package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.config.menu.MenuItem;

import java.util.Calendar;

/**
 * Base of the app's screens: a custom title bar (layout winner_title_trade) over the content that
 * subclasses build in onWellebexCreate. The screen's function id comes in the Intent extra "id",
 * its title in the extra "title" or from getCustomeTitle().
 */
public abstract class AbstractActivity extends Activity {

	/** The title bar of the screen created last; trade pages drop their menus below it. */
	public static RelativeLayout titleWidget;
	protected TextView titleTv;
	protected TextView titleChild;
	protected ImageButton homeBtn;
	protected View searchBtn;
	protected View setBtn;
	/** The content area; set before onWellebexCreate, so home widgets can size themselves to it. */
	public View upLayout;
	public MySoftKeyBoard mSoftKeyBoard;
	public MySoftKeyBoard mSoftKeyBoardForEditText;

	private ProgressDialog progressDialog;
	private String customeTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		upLayout = findViewById(android.R.id.content);
		onWellebexCreate(savedInstanceState);
		onCreateTitleView();
	}

	/** Builds the screen's content; takes the place of onCreate. */
	public void onWellebexCreate(Bundle savedInstanceState) {
	}

	/** Puts up the title bar; false when the screen has none. */
	protected boolean onCreateTitleView() {
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.winner_title_trade);
		titleWidget = (RelativeLayout) findViewById(R.id.screen);
		titleTv = (TextView) findViewById(R.id.title_text);
		titleChild = (TextView) findViewById(R.id.title_child);
		homeBtn = (ImageButton) findViewById(R.id.home_button);
		setBtn = findViewById(R.id.title_set_button);
		View.OnClickListener listener = getHomeBtnListener();
		homeBtn.setOnClickListener(listener);
		setBtn.setOnClickListener(listener);
		setLeftHomeButtonText(homeBtn);
		CharSequence title = getIntent().getCharSequenceExtra("title");
		titleTv.setText(title != null ? title : getCustomeTitle());
		return true;
	}

	public WinnerApplication getWinnerApplication() {
		return (WinnerApplication) getApplication();
	}

	/** The function id the screen was opened with (Intent extra "id"). */
	protected String getActivityId() {
		return getIntent().getStringExtra("id");
	}

	/** The title set with setCustomeTitle, else the menu title of the screen's function. */
	public CharSequence getCustomeTitle() {
		if (customeTitle != null) {
			return customeTitle;
		}
		MenuItem item = getWinnerApplication().getParamConfig().getMenuMap().get(getActivityId());
		return item != null ? item.getTitle() : null;
	}

	public void setCustomeTitle(String title) {
		customeTitle = title;
		if (titleTv != null) {
			titleTv.setText(title);
		}
	}

	/** True on the home screens. */
	protected boolean isHome() {
		return false;
	}

	/** Shows the title's left button, which goes home; the home screens leave it hidden. */
	public void setLeftHomeButtonText(ImageButton leftBtn) {
		leftBtn.setVisibility(View.VISIBLE);
	}

	/** Clicks of the title's home and settings buttons. */
	protected View.OnClickListener getHomeBtnListener() {
		return new TitleButtonClickListener(this);
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.winner_progress_text));
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** The positive button of the screen's dialogs; null only closes the dialog. */
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return null;
	}

	/** Receives the date picked in dialog 4. */
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return null;
	}

	/** Dialog 4 picks a date, starting from today. */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 4) {
			Calendar today = Calendar.getInstance();
			return new DatePickerDialog(this, getDateSetListener(), today.get(Calendar.YEAR),
					today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		}
		return super.onCreateDialog(id);
	}

	public void closeMySoftKeyBoard() {
		if (mSoftKeyBoard != null) {
			mSoftKeyBoard.dismiss();
		}
		if (mSoftKeyBoardForEditText != null) {
			mSoftKeyBoardForEditText.dismiss();
		}
	}

	/** Called when the app's soft keyboard opens. */
	public void onShowSoftKeyboard() {
	}

	/** Called when the app's soft keyboard closes. */
	public void onExitSoftBoard() {
	}
}
