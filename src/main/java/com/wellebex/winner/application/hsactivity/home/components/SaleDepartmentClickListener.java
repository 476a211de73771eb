/*
 * Click handler that AnnouncementView attaches to its sale department button; each tap passes the
 * owner's activity to EventTracker with code "1-4-2".
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;

import com.wellebex.winner.application.navigation.EventTracker;

class SaleDepartmentClickListener implements View.OnClickListener {
    final AnnouncementView owner;

    SaleDepartmentClickListener(AnnouncementView owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        EventTracker.forward(owner.activity, "1-4-2");
    }
}
