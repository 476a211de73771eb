package com.wellebex.winner.application.hsactivity.home.components;

class AnnouncementRefresher implements Runnable {
    final AnnouncementView owner;

    AnnouncementRefresher(AnnouncementView owner) {
        this.owner = owner;
    }

    /**
     * Posted by ReceiveData to rebuild the marquee from the titles of the latest reply.
     */
    public void run() {
        owner.showMarquee(owner.titles);
    }
}
