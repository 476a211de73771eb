/*
 * Opens the AdvWidget's current service item according to its type. Type 1 forwards to "1-18-3"
 * with the title and the service value. Type 2 forwards to "1-90" with the value as a URL plus the
 * title. Any other type does nothing.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;

import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.model.ServiceItemInfo;

/**
 * 打开服务之中的某一项
 */
class ServiceItemOpener implements ItemClickAction {
    final AdvWidget holder;

    ServiceItemOpener(AdvWidget holder) {
        this.holder = holder;
    }

    /**
     * Opens the item for the page now shown. holder.currentPage must index holder.advList.
     */
    public void openItem() {
        ServiceItemInfo item = holder.advList.get(holder.currentPage);
        Intent intent;
        // item.getValue() is the service for type 1 and the URL for type 2.
        if (1 == item.getType()) {
            intent = new Intent();
            intent.putExtra("activity_title_key", item.getTitle());
            intent.putExtra("info_service", item.getValue());
            EventTracker.forward(holder.activity, "1-18-3",
                    intent);

        } else if (2 == item.getType()) {
            intent = new Intent();
            intent.putExtra("key_url", item.getValue());
            intent.putExtra("activity_title_key", item.getTitle());
            EventTracker.forward(holder.activity, "1-90",
                    intent);
        }
    }
}
