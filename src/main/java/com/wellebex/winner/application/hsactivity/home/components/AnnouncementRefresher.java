/*
 * Runnable that ReceiveData hands to runOnUiThread, so the marquee is rebuilt from the owner's
 * titles on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.home.components;

class AnnouncementRefresher implements Runnable {
    final AnnouncementView owner;

    AnnouncementRefresher(AnnouncementView owner) {
        this.owner = owner;
    }

    public void run() {
        owner.showMarquee(owner.titles);
    }
}
