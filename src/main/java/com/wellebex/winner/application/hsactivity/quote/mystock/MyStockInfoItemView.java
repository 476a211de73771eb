/*
 * Renders one message row from a TablePacket: the vc_title text, the formatted l_send_time, and a
 * new-message icon above the time when l_send_date starts with today's formatted date. Text is
 * white unless setTextColor supplied a non-zero color.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.Context;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseItemView;
import com.wellebex.winner.util.AppUtil;

import java.util.Calendar;

public class MyStockInfoItemView extends BaseItemView {
	
	private  TextView contentView;
	
	private TextView dateView;
	
	private int textColor;
	
	public MyStockInfoItemView(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews(){
		inflate(getContext(), R.layout.message_list_item, this);
		contentView = (TextView) findViewById(R.id.message_content);
		// White is the default; bindData replaces it only when a non-zero color was set.
		contentView.setTextColor(0xffffffff);
		dateView = (TextView) findViewById(R.id.message_date);
	}


	/**
	 * Zero keeps the white default. The color is applied on the next bindData, not immediately.
	 */
	public void setTextColor(int color){
		this.textColor = color;
	}
	
	@Override
	public void bindData(TablePacket table, int pos) {
		super.bindData(table, pos);
		contentView.setText(table.getInfoByParam("vc_title"));
		String sendTime = table.getInfoByParam("l_send_time");
		// l_send_date starts with the date as AppUtil.formatDate gives today's (yyyyMMdd).
		String sendDate = table.getInfoByParam("l_send_date");
		String todayString = AppUtil.formatDate(Calendar.getInstance());
		// 当天的消息显示新消息图标
		if(!AppUtil.isEmpty(sendDate)&& sendDate.startsWith(todayString)){
			dateView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.infonew_btn), null, null);
		}else{
			// Clearing the drawables stops an icon from an earlier bind staying on a view that is
			// bound again.
			dateView.setCompoundDrawables(null, null, null, null);
		}
		dateView.setText(AppUtil.formatTime(sendTime));
		if(textColor != 0){
			contentView.setTextColor(textColor);
		}
	}

	
}
