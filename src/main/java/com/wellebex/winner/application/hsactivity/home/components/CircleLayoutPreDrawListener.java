/*
 * Sizes the circle menu once the upper layout has been measured. On a pre-draw pass where that
 * height is positive, it gives circleLayout full width and the measured height minus
 * advertiseHeight, then sets layoutApplied so later passes change nothing.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class CircleLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final CircleMenuView owner;

    CircleLayoutPreDrawListener(CircleMenuView owner) {
        this.owner = owner;
    }

    public boolean onPreDraw() {
        int advertiseHeight = owner.advertiseHeight;
        // Example: upLayout measured at 900 px with advertiseHeight 150 gives a circle height of
        // 750.
        if (owner.activity.upLayout.getMeasuredHeight() > 0 && !owner.layoutApplied) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, owner.activity.upLayout.getMeasuredHeight() - advertiseHeight
            );
            owner.circleLayout.setLayoutParams(lp);
            owner.layoutApplied = true;
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
