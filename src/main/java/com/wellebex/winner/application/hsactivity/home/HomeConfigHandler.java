/*
 * Main-thread handler shared by the home activity and its components: a network event is delivered
 * to every component, and any other message only dismisses the activity's progress dialog, with
 * failures ignored.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.home.components.HomeComponent;

class HomeConfigHandler extends Handler {
	
	final HomeConfigActivity activity;
	
	HomeConfigHandler(HomeConfigActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.obj instanceof INetworkEvent) {
			INetworkEvent event = (INetworkEvent) message.obj;
			// Every component receives every event, so each must recognise and filter the replies
			// meant for it.
			for (HomeComponent widget : activity.widgets) {
				widget.ReceiveData(event);
			}
		} else {
			try {
				activity.dismissProgressDialog();
			} catch (Exception e) {
			}

		}
	}

}
