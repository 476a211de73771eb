/*
 * Opens the detail for a tapped marquee line. The Integer tag that showMarquee set on the view is
 * the row index, and it reads the same row from the owner's titles, dates and serialNos lists.
 * Those values go into intent extras passed to EventTracker with code "1-18-2".
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.navigation.EventTracker;

class AnnouncementItemClickListener implements View.OnClickListener {
    final AnnouncementView owner;

    AnnouncementItemClickListener(AnnouncementView owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        int index = (Integer) v.getTag();
        Intent intent = new Intent();
        intent.putExtra("content_title_key", owner.titles.get(index));
        intent.putExtra("info_date", owner.dates.get(index));
        intent.putExtra("content_key", "");
        intent.putExtra("info_serial", owner.serialNos.get(index));
        EventTracker.forward(owner.activity, "1-18-2", intent);
    }
}
