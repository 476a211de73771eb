package com.wellebex.winner.application.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.message.MsgListQuery;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

/**
 * 消息列表: the first page of the user's messages (730003). A tap shows the message's content
 * (731004) in a dialog that pages through the list.
 */
public class HomeMessageListView extends ListView {
	/**
	 * The last list answer; null until it arrives.
	 */
	MsgListQuery msgListQuery;
	/**
	 * Row of the shown message.
	 */
	int currentIndex;
	ListAdapter messageAdapter;
	MessagePageIndicator pageIndicator;
	MessageContentView contentView;

	private MessageEventHandler handler = new MessageEventHandler(this);
	private AlertDialog messageDialog;

	public HomeMessageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		contentView = new MessageContentView(context);
		pageIndicator = new MessagePageIndicator(context, new MessageNavListener(this));
		setOnItemClickListener(new MessageItemClickListener(this));
	}

	/**
	 * Requests the first page of 20 messages.
	 */
	public void loadMessages() {
		TradeRequestSender.requestMessageList(AppUtil.getClientId(), 1, 20, handler);
	}

	/**
	 * Opens the dialog on the message of a row and requests its content.
	 */
	void showMessage(int index) {
		msgListQuery.setIndex(index);
		contentView.showContent("");
		updateNavButtons();
		if (messageDialog == null) {
			LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.addView(contentView);
			layout.addView(pageIndicator);
			messageDialog = new AlertDialog.Builder(getContext()).setView(layout)
					.setNegativeButton("关闭", new CancelDialogListener(this)).create();
		}
		messageDialog.setTitle(msgListQuery.getInfoByParam("vc_title"));
		messageDialog.show();
		((AbstractActivity) getContext()).showProgressDialog();
		TradeRequestSender.requestMessageContent(msgListQuery.getMsgId(), handler);
	}

	void updateNavButtons() {
		pageIndicator.setCurrent(currentIndex, currentIndex > 0, currentIndex < msgListQuery.getRowCount() - 1);
	}

	void dismissProgressDialog() {
		((AbstractActivity) getContext()).dismissProgressDialog();
	}
}
