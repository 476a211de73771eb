/*
 * Shows a news list on the home screen. getView inflates the list layout and keeps its
 * InfoSerialsListView, and OnCreate then reads the home_info_no setting to choose which serial
 * that list loads. getView has to run before OnCreate, because loadInfoList uses listView.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.InfoSerialsListView;

/***********************************************************************
 * @Description 信息列表
 ***********************************************************************/
public class InfoWidget extends HomeComponent{
	private InfoSerialsListView listView;
	
	public InfoWidget(AbstractActivity activity, Handler handler) {
		super(activity,handler);
		
	}

	@Override
	public void OnCreate() {
		loadInfoList();
	}

	@Override
	public void OnPause() {
		
	}

	@Override
	public void OnResume() {
		
	}

	@Override
	public void ReceiveData(INetworkEvent event) {
		
	}

	/**
	 * 读取设置列表
	 */
	private void loadInfoList() {
		WinnerApplication application = activity.getWinnerApplication();
		String value = application.getConfig().getString("home_info_no");
		// The setting holds comma-separated groups, and each group is split on '-'. For example,
		// "a-11,b-22" gives {{a,11},{b,22}} and loads "22", the second field of the second group,
		// while a single group "a-11" loads "11". The chosen group needs at least two parts.
		if (value != null && value.length() != 0) {
			String [] groups = value.split(",");
			String[][] tabs = new String[groups.length][];
			for ( int i = 0; i < tabs.length; i ++ ) {
				String[] str = groups[i].split("-");
				tabs[i] = str;
			}
			//加载新闻
			String serialNo = tabs[tabs.length > 1 ? 1 : 0][1];
			listView.loadSerial(serialNo);
			listView.setDividerHeight(1);
		}

	}	
	
	@Override
	public void getView(ViewGroup container) {

		LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflated apart and then added: the news tabs hold a list of the same id in the container.
		View ll = inflater.inflate(R.layout.info_list_widget,container,false);
		container.addView(ll);
		listView = ((InfoSerialsListView)ll.findViewById(R.id.infolist));
	}
}
