package com.wellebex.winner.application.hsactivity.base.items;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

/**
 * One running line of announcement titles. The service comes from the config "marquee", written
 * "[prefix:]serviceNo-interval" as for the home announcements.
 */
public class MarqueeView extends TextView {

	private String serviceNo;

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
		setSelected(true);
	}

	/** Asks for the titles of the configured service; without a config the line stays empty. */
	public void init(Activity activity) {
		String config = WinnerApplication.getInstance().getConfig().getString("marquee");
		if (config == null || config.length() == 0) {
			return;
		}
		String[] parts = config.split("-");
		serviceNo = parts[0].substring(parts[0].indexOf(":") + 1);
		int interval = parts.length > 1 ? AppUtil.parseInt(parts[1], 15) : 15;
		TradeRequestSender.requestSerialNos(serviceNo, "0", interval, new TitleHandler());
	}

	/**
	 * Puts the titles of each 20526 reply for the service, one after another, before those shown;
	 * the refresh brings only new items.
	 */
	private class TitleHandler extends Handler {
		TitleHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			if (!(msg.obj instanceof INetworkEvent) || ((INetworkEvent) msg.obj).getFunctionId() != 20526) {
				return;
			}
			InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket(((INetworkEvent) msg.obj).getMessageBody());
			StringBuilder text = new StringBuilder();
			packet.beforeFirst();
			while (packet.nextRow()) {
				if (serviceNo.equals(packet.getServiceNo())) {
					text.append(packet.getTitle()).append("        ");
				}
			}
			setText((text.toString() + getText()).trim());
		}
	}
}
