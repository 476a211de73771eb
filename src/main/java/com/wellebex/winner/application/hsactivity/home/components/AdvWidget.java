/*
 * Builds the home banner carousel from the list AdvertManager returns. Each advert becomes a
 * full-size image page in a GestureViewFliper. When there are at least two pages, a matching row
 * of radio-style indicators is added below them and automatic flipping is switched on. Taps on a
 * page go to a ServiceItemOpener and page changes go to a RadioIndicatorListener, and both are
 * given this widget. The lifecycle hooks do nothing; all the work happens in getView.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.model.ServiceItemInfo;
import com.wellebex.winner.util.AdvertManager;

import java.util.List;

public class AdvWidget extends HomeComponent {
	private Context context = null;
	private LinearLayout fliperContainer = null;
	private LinearLayout  indicatorLayout = null;			// radio indicator layout.
	/**
	 * One indicator per advert, at the same index as its page; it stays null unless getView found
	 * at least two adverts.
	 */
	ImageView[] indicators;										//ImageView数组
	int currentPage;										// 当前页。
	List<ServiceItemInfo> advList = null;
	ItemClickAction itemClickAction = new ServiceItemOpener(this);

	public AdvWidget(AbstractActivity activity, Handler handler) {
		super(activity, handler);
		context = activity.getBaseContext();
	}

	@Override
	public void OnCreate() {
		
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
	
	@Override
	public void getView(ViewGroup container) {
		// 使 ViewFliper 列表获取焦点。
		fliperContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.common_adv_viewfliper, container);
		fliperContainer.setFocusable(true);
		fliperContainer.setFocusableInTouchMode(true);
		indicatorLayout = (LinearLayout) fliperContainer.findViewById(R.id.page_indicator);

		// 轮播图代码
		GestureViewFliper fliper = (GestureViewFliper) fliperContainer.findViewById(R.id.viewfliper);
		advList = AdvertManager.getAdvList();
		// With a null list no pages are added, but the click action, the animations and the flip
		// listener below are still installed.
		if (advList != null) {
			currentPage = 0;
			for (int i = 0; i < advList.size(); i++) {
				ServiceItemInfo item = advList.get(i);

				ImageView imageView = new ImageView(context);
				imageView.setImageBitmap(item.getBitmap());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				fliper.addView(imageView, param);

				//设置indicator
				if (advList.size() > 1) {
					if (indicators == null) {
						indicators = new ImageView[advList.size()];
					}
					ImageView indicator = new ImageView(context);
					if (i == 0) {
						indicator.setImageResource(R.drawable.btn_radio_on_main);
					} else {
						indicator.setImageResource(R.drawable.btn_radio_off_main);
					}
					LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// A 6 px left margin spaces the dots; setMargins takes pixels.
					indicatorParams.setMargins(6, 0, 0, 0);
					indicator.setLayoutParams(indicatorParams);

					indicators[i] = indicator;
					indicatorLayout.addView(indicators[i]);
				}
			}

			if (advList.size() > 1) {
				fliper.setAutoFlip(true);
				fliper.setFlipInterval(4000);
			}
		}

		fliper.setOnItemClickAction(itemClickAction);
		// Guarded so that flipping which is already running is not started a second time.
		if(fliper.isAutoStart() && !fliper.isFlipping()) {
			fliper.startFlipping();
		}

		// Push-up animations are installed while the first child is displayed, as it is here.
		if( fliper.getDisplayedChild() == 0 ) {
			fliper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
			fliper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_out));
		}

		/*
		 * 轮播图下的当前页面指示监听器
		 */
		fliper.setOnFlipListener(new RadioIndicatorListener(this));
		
		
	}

	
}
