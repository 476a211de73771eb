/*
 * Fills InfoDetailActivity's content view from the row of the info items reply whose serial number
 * matches the item's.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * Shows the content of the item's row (l_serial_no) of the info items answer.
 */
class InfoContentHandler extends MessageHandler {

	final InfoDetailActivity activity;

	InfoContentHandler(InfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(Message msg) {
		TablePacket items = new TablePacket(((INetworkEvent) msg.obj).getMessageBody());
		// Every row is read, not only up to the first match. If several rows carry the serial
		// number, the last one's content is shown.
		while (items.nextRow()) {
			if (activity.serialNo.equals(items.getInfoByParam("l_serial_no"))) {
				activity.contentView.setText(items.getInfoByParam("vc_content"));
			}
		}
	}
}
