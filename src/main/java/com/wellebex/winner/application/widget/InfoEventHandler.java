/*
 * Routes network replies for an InfoSerialsListView by their function id. One id becomes an
 * InfoGetSerialNoPacket and another an InfoIndexQuery; each is reset with beforeFirst and handed
 * to the owner only when it has rows. A third id sets the owner's lockFlag from an
 * InfoUserVerifyPacket, which HomeInfoItemClickListener checks. Other ids and request completion
 * do nothing.
 */
package com.wellebex.winner.application.widget;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoIndexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoUserVerifyPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

class InfoEventHandler extends MessageHandler {
	final InfoSerialsListView owner;
	
	InfoEventHandler(InfoSerialsListView owner){
		this.owner = owner;
	}
	
	@Override
	public void onRequestFinished() {

	}

	@Override
	public void onNetworkEvent(Message msg) {
		INetworkEvent result = (INetworkEvent) msg.obj;
		switch (result.getFunctionId()) {
		case 20526:
			InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket(
					result.getMessageBody());
			// A reply with no rows never reaches the owner.
			if (packet.getRowCount() != 0) {
				packet.beforeFirst();
				owner.handleSerialNoPacket(packet);
			}
			break;
		case 730011:
			InfoIndexQuery indexQuery = new InfoIndexQuery(
					result.getMessageBody());
			if (indexQuery.getRowCount() != 0) {
				indexQuery.beforeFirst();
				owner.handleIndexQuery(indexQuery);
			}
			break;
		case 710106:
			// 用户权限锁定标志
			InfoUserVerifyPacket verifyPacket = new InfoUserVerifyPacket(
			result.getMessageBody());
			owner.lockFlag = verifyPacket.getLockFlag();
			break;
		default:
			break;
		}
	}

}
