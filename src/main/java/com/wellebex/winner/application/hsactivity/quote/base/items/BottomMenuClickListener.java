/*
 * Routes clicks on the quote popup menu entries (related blocks, related news, F10, tick detail)
 * to the matching screen for the stock held by a BottomMenuView, then closes that view's popup. It
 * reads the view's package-private stock, perHand and popupWindow fields directly, so the owning
 * view must have had setStock called before any entry is tapped.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.util.QuoteNavigator;

class BottomMenuClickListener implements View.OnClickListener {
	 final   BottomMenuView menu;

	 BottomMenuClickListener(BottomMenuView menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.widget_menu_guanlianbankuai:
			// The cast requires the menu to sit inside an Activity context; any other context
			// throws ClassCastException here and in the other branches.
			QuoteNavigator.openRelatedBlocks((Activity) menu.getContext(), menu.stock);
			menu.popupWindow.dismiss();
			break;
		case R.id.widget_menu_guanlianzixun:
			QuoteNavigator.openRelatedNews((Activity) menu.getContext(), menu.stock);
			menu.popupWindow.dismiss();
			break;
		case R.id.widget_menu_f10:
			QuoteNavigator.openF10((Activity) menu.getContext(), menu.stock);
			menu.popupWindow.dismiss();
			break;
		case R.id.widget_menu_mingxi:
			// Same split as the detail button in BottomMenuView: a zero lot size uses the generic
			// tick screen, a nonzero one passes per_hand to the trade-detail activity through the
			// "1-6-4" forward.
			if (menu.perHand == 0) {
				QuoteNavigator.openTickDetail((Activity) menu.getContext(), menu.stock);
			} else {
				Intent intent = new Intent(menu.getContext(),
						ChengjiaomingxiActivity.class);
				intent.putExtra("stock_key", menu.stock);
				intent.putExtra("info_site", "FA");
				intent.putExtra("per_hand", menu.perHand);
				EventTracker.forward(menu.getContext(), "1-6-4", intent);
			}
			menu.popupWindow.dismiss();
			break;
		}
	}
}
