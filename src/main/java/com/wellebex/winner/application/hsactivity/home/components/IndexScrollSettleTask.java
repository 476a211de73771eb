/*
 * Runs after a touch on the index strip ends and polls the scroll position every 100 ms until two
 * reads match. Once the position has settled, it puts the codes of the items on screen into the
 * component's codeInfos. It then requests quotes if any of those items has no data yet, or
 * otherwise just refreshes the views, and finally resubscribes the component for pushes.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.quote.QuoteRegistry;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

import java.util.ArrayList;

class IndexScrollSettleTask
    implements Runnable
{

    IndexScrollSettleTask(IndexScrollTouchListener listener)
    {
        owner = listener;
    }

    public void run()
    {
        int scrollX = owner.owner.scrollView.getScrollX();
        // keep polling until the scroll position has settled
        if(scrollX != owner.lastScrollX)
        {
            // The task reposts itself. new Handler() binds to the looper of the thread running
            // this task.
            owner.lastScrollX = scrollX;
            (new Handler()).postDelayed(this, 100L);
        } else
        // Fewer than three indexes fit on the screen and cannot scroll, so nothing changes.
        if(owner.owner.indexCodes != null && owner.owner.indexCodes.length >= 3)
        {
            ArrayList<Integer> visibleIndexes = new ArrayList<Integer>();
            int first;
            double exactFirst;
            // With items 360 wide, scrollX 400 is not an exact multiple: 400/360 = 1.11, so items
            // 1 and 2 are taken, and item 3 only if there are more than 3.11 codes, that is at
            // least four.
            if(scrollX % (SplashActivity.screenWidth / 3) == 0)
            {
                first = scrollX / (SplashActivity.screenWidth / 3);
                owner.owner.codeInfos.clear();
                owner.owner.codeInfos.add(AppUtil.parseCodeInfo(owner.owner.indexCodes[first]));
                owner.owner.codeInfos.add(AppUtil.parseCodeInfo(owner.owner.indexCodes[first + 1]));
                owner.owner.codeInfos.add(AppUtil.parseCodeInfo(owner.owner.indexCodes[first + 2]));
                visibleIndexes.add(Integer.valueOf(first));
                visibleIndexes.add(Integer.valueOf(first + 1));
                visibleIndexes.add(Integer.valueOf(first + 2));
            } else
            {
                exactFirst = (double)scrollX / ((double)SplashActivity.screenWidth / 3D);
                owner.owner.codeInfos.clear();
                owner.owner.codeInfos.add(AppUtil.parseCodeInfo(owner.owner.indexCodes[(int)exactFirst]));
                visibleIndexes.add(Integer.valueOf((int)exactFirst));
                owner.owner.codeInfos.add(AppUtil.parseCodeInfo(owner.owner.indexCodes[1 + (int)exactFirst]));
                visibleIndexes.add(Integer.valueOf(1 + (int)exactFirst));
                if((double)owner.owner.indexCodes.length > 2D + exactFirst)
                {
                    owner.owner.codeInfos.add(AppUtil.parseCodeInfo(owner.owner.indexCodes[2 + (int)exactFirst]));
                    visibleIndexes.add(Integer.valueOf(2 + (int)exactFirst));
                }
            }
            // The indexes point into indexItems. Items that already have data need no new request,
            // so their stored text is just redrawn.
            if(owner.anyItemPending(visibleIndexes.toArray(new Integer[0])))
            {
                TradeRequestSender.requestQuotes(owner.owner.codeInfos, HomeIndexComponent.requestParams, null, owner.owner.mHandler);
            } else
            {
                owner.owner.refreshViews();
            }
            // Called after codeInfos has been refilled, so the subscription follows the codes now
            // on screen.
            QuoteRegistry.resubscribe(owner.owner);
        }
    }

    final IndexScrollTouchListener owner;
}
