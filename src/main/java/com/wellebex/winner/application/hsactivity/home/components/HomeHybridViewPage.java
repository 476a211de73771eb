package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.hybrid.HybridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the hybrid home, one HybridView child each. Each child loads the address held in
 * its layout tag.
 */
public class HomeHybridViewPage extends LinearLayout {

	public HomeHybridViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (View view : getViews()) {
			if (view.getTag() != null) {
				((HybridView) view).loadUrl(view.getTag().toString());
			}
		}
	}

	/** The HybridView pages, in layout order. */
	public List<View> getViews() {
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof HybridView) {
				views.add(getChildAt(i));
			}
		}
		return views;
	}
}
