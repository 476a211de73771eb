/*
 * Runnable that refreshViews posts to the UI thread; it copies one IndexItemData's text and colors
 * into that item's views.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.widget.TextView;

class IndexItemUpdater
    implements Runnable
{

    IndexItemUpdater(HomeIndexComponent component, TextView nameView, IndexItemData item, TextView moneyView, TextView priceView, TextView updownPercentView, TextView updownView)
    {
        owner = component;
        this.nameView = nameView;
        this.item = item;
        this.moneyView = moneyView;
        this.priceView = priceView;
        this.updownPercentView = updownPercentView;
        this.updownView = updownView;
    }

    /**
     * The fields are read when run executes, so changes made to the item after posting still show.
     * When the layout has no separate percent view, the change and the percent share updownView,
     * joined by four spaces.
     */
    public void run()
    {
        nameView.setText(item.name);
        moneyView.setText(item.money);
        // In fenshi mode the name and money keep the colors from their layout.
        if(!owner.fenshiMode)
        {
            nameView.setTextColor(item.nameColor);
            moneyView.setTextColor(item.moneyColor);
        }
        priceView.setText(item.price);
        if(updownPercentView != null)
        {
            // The percent view takes priceColor even when it is -1.
            updownPercentView.setTextColor(item.priceColor);
            updownPercentView.setText(item.upDownPercent);
            updownView.setText(item.upDown);
        } else
        {
            updownView.setText((new StringBuilder()).append(item.upDown).append("    ").append(item.upDownPercent).toString());
        }
        // A priceColor of -1 (the placeholder set by resetItem) leaves the price and change views
        // in their current colors.
        if(item.priceColor != -1)
        {
            updownView.setTextColor(item.priceColor);
            priceView.setTextColor(item.priceColor);
        }
    }

    final HomeIndexComponent owner;
    final TextView nameView;
    final IndexItemData item;
    final TextView moneyView;
    final TextView priceView;
    final TextView updownPercentView;
    final TextView updownView;
}
