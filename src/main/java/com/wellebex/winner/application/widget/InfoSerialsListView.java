package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoIndexQuery;
import com.wellebex.winner.data.info.InfoConstants;
import com.wellebex.winner.network.TradeRequestSender;

import java.util.ArrayList;

/**
 * 资讯列表: the items of one info type. The index info type lists the index info (730011) and
 * asks for the user's permission (710106); any other type is a service whose items are listed by
 * serial number (20526). A tap opens the item (HomeInfoItemClickListener).
 */
public class InfoSerialsListView extends ListView {
	/**
	 * The type shown; null until loadInfo or loadSerial.
	 */
	String infoType;
	InfoIndexQuery indexQuery;
	InfoGetSerialNoPacket serialNoPacket;
	/**
	 * From the 710106 answer; "" until it arrives.
	 */
	String lockFlag = "";
	/**
	 * The rows of serialNoPacket and of indexQuery.
	 */
	ListAdapter infoAdapter;
	ListAdapter alternateAdapter;

	private InfoEventHandler handler = new InfoEventHandler(this);

	public InfoSerialsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new HomeInfoItemClickListener(this));
	}

	/**
	 * Requests the items of an info type.
	 */
	public void loadInfo(String type) {
		if (InfoConstants.INDEX_INFO_TYPE.equals(type)) {
			infoType = type;
			TradeRequestSender.requestInfoPermission(type, handler);
			TradeRequestSender.requestIndexInfo(type, handler);
		} else {
			loadSerial(type);
		}
	}

	/**
	 * Requests all items of a service.
	 */
	public void loadSerial(String serviceNo) {
		infoType = serviceNo;
		TradeRequestSender.requestSerialNos(serviceNo, "0", 0, handler);
	}

	/**
	 * Requests the shown type again.
	 */
	public void refresh() {
		if (infoType != null) {
			loadInfo(infoType);
		}
	}

	void handleSerialNoPacket(InfoGetSerialNoPacket packet) {
		serialNoPacket = packet;
		ArrayList<InfoItem> items = new ArrayList<InfoItem>();
		while (packet.nextRow()) {
			items.add(new InfoItem(this, packet.getSendDate() + "  " + packet.getSendTime(), packet.getTitle()));
		}
		infoAdapter = new InfoItemAdapter(items);
		handler.post(new SetInfoAdapterRunnable(this));
	}

	void handleIndexQuery(InfoIndexQuery query) {
		indexQuery = query;
		ArrayList<InfoItem> items = new ArrayList<InfoItem>();
		while (query.nextRow()) {
			items.add(new InfoItem(this, query.getSummary(), query.getTitle()));
		}
		alternateAdapter = new InfoItemAdapter(items);
		handler.post(new SetAlternateAdapterRunnable(this));
	}
}
