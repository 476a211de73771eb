/*
 * Opens the detail screen for a tapped row of an InfoSerialsListView, reading that row from
 * whichever result set the owner holds. For the index info type it first requires a logged-in
 * trade account, index data already received and a lockFlag of "1", which InfoEventHandler fills
 * from a verify reply; if any check fails it shows a message or forwards to login and stops.
 * Otherwise the owner's indexQuery is moved to the tapped index and its fields are passed on.
 * Other types read title and date from serialNoPacket instead.
 */
package com.wellebex.winner.application.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.data.info.InfoConstants;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.QuoteNavigator;

class HomeInfoItemClickListener implements AdapterView.OnItemClickListener{
	final InfoSerialsListView owner;			//用成员变量来保存窗口的引用
	
	HomeInfoItemClickListener(InfoSerialsListView owner){
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
		// Taps that arrive without a row view are ignored.
		if (null == itemView)
			return;
		
		if  (owner.infoType.equals(InfoConstants.INDEX_INFO_TYPE))
		{

			// Not logged in: forward to the login screen with extras naming the screen to open
			// afterwards and the screen the user came from.
			if (!WinnerApplication.getInstance().getTradeManager().isLoggedIn()) {
				Intent intent = new Intent();
				intent.putExtra("next_activity_id", "1-18");
				intent.putExtra("from_activity_id", "1-4");  // 从哪个Activity进入登录Activity
				EventTracker.forward(owner.getContext(), "1-21-1", intent);
				AppUtil.showToast("请先登录");
				return;
			}
			
			// No index info has arrived yet, so there is nothing to open.
			if (owner.indexQuery == null) {
				return;
			}
			// An empty flag and any other value than "1" get different messages; only "1" lets the
			// item open.
			if(owner.lockFlag.equals("")){
				AppUtil.showDialog(owner.getContext(), "未获得权限！");
				return;
			}else if(!owner.lockFlag.equals("1")){
				AppUtil.showDialog(owner.getContext(), "权限不足！");
				return;
			}
			// The index is set before the getters below, so they all read the tapped row.
			owner.indexQuery.setIndex(index);
			String serialno = owner.indexQuery.getIndexNo();
			String title = owner.indexQuery.getTitle();
			// Send date and send time are joined with two spaces, so date D and time T give "D
			// T".
			String date = owner.indexQuery.getSendDate()+"  "+owner.indexQuery.getSendTime();
			String summary=owner.indexQuery.getSummary();
			// The index number fills both the serial-number argument and the index-number
			// argument.
			QuoteNavigator.showInfoDetail(owner.getContext(), summary, title,
					date, serialno, owner.indexQuery.getIndexNo(), owner.indexQuery.getAtattchNum());
		} else {
			owner.serialNoPacket.setIndex(index);
			String serialno = owner.serialNoPacket.getSerialNo();
			String title = owner.serialNoPacket.getTitle();
			String date = owner.serialNoPacket.getSendDate();
			date += "  ";
			date += owner.serialNoPacket.getSendTime();
			// Serial-number items carry no summary, index number or attachments, so empty strings
			// and "0" are passed.
			QuoteNavigator.showInfoDetail(owner.getContext(), "", title,
					date, serialno, "","0");
		}
	}
}
