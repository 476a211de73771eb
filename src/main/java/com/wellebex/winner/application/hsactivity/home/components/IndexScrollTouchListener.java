/*
 * Watches touches on the index scroll view. When a touch ends it records the scroll position and
 * schedules IndexScrollSettleTask after 100 ms; the task compares later positions with
 * lastScrollX, since the view can keep moving after the finger lifts.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class IndexScrollTouchListener
    implements android.view.View.OnTouchListener
{

    IndexScrollTouchListener(HomeIndexComponent component)
    {
        lastScrollX = 0;
        owner = component;
        scrollChecker = new IndexScrollSettleTask(this);
    }

    private void scheduleScrollCheck()
    {
        (new Handler()).postDelayed(scrollChecker, 100L);
    }

    /**
     * Returns true at the first listed item that has no fields answer yet, and false for an empty
     * array.
     */
    final boolean anyItemPending(Integer indexes[])
    {
        boolean pending;
        int i;
        int j;
        i = indexes.length;
        j = 0;
        pending = false;
        
        for(;j<i;j++)
        {
            int index = indexes[j].intValue();
            if(owner.isPending(owner.indexItems.get(index)))
                {
            	pending = true;
                break;
                }
        }

        return pending;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
        default:
            break;

        // Only the end of a touch starts the check. Returning false lets the scroll view still
        // handle the touch.
        case MotionEvent.ACTION_UP:
            lastScrollX = owner.scrollView.getScrollX();
            scheduleScrollCheck();
            break;
        }
        return false;
    }

    final HomeIndexComponent owner;
    /**
     * Shared with the settle task, which updates it on each poll.
     */
    int lastScrollX;
    Runnable scrollChecker;
}
