/*
 * Handles network replies for a HomeMessageListView and closes its progress dialog on every reply
 * and on completion. A message-list reply replaces the owner's msgListQuery and messageAdapter and
 * sets the page indicator total; the adapter is installed later through a posted runnable. A
 * message-content reply posts its text to the owner's content view.
 */
package com.wellebex.winner.application.widget;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.message.MsgContentQuery;
import com.wellebex.armo.sdk.common.busi.message.MsgListQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * 资讯消息消息主处理器
 */
class MessageEventHandler extends MessageHandler {
	final HomeMessageListView owner;
	
	MessageEventHandler(HomeMessageListView owner){
		super();
		this.owner = owner;
	}
	
	@Override
	public void onRequestFinished() {
		owner.dismissProgressDialog();
	}

	@Override
	public void onNetworkEvent(Message msg) {
		owner.dismissProgressDialog();
		INetworkEvent result = (INetworkEvent) msg.obj;
		switch (result.getFunctionId()) {
		case 730003:	//消息列表
			owner.msgListQuery = new MsgListQuery(
					result.getMessageBody());
			owner.msgListQuery.beforeFirst();
			// The total count is read only when the reply has rows; an empty reply sets the
			// indicator to 0.
			owner.pageIndicator.setTotalCount(owner.msgListQuery.getRowCount() > 0 ? owner.msgListQuery.getTotalCount()
					: 0);
			owner.messageAdapter=new MessageListAdapter(owner);
			post(new SetMessageAdapterRunnable(this));
			break;
		case 731004:	//消息内容
			MsgContentQuery mcq = new MsgContentQuery(
					result.getMessageBody());
			post(new SetMessageContentRunnable(this, mcq.getMsgContent()));
			break;
		default:
			break;
		}
	}
}
