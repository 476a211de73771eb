/*
 * Opens the type list for a tapped security-type button. It passes the button's text and its id,
 * which SecuTypeGridAdapter sets to the type's stockType, cast to short.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;
import android.widget.Button;

import com.wellebex.winner.util.QuoteNavigator;

class MarketButtonClickListener
    implements android.view.View.OnClickListener
{

    MarketButtonClickListener(SecuTypeGridAdapter adapter)
    {
    	this.adapter = adapter;
    }

    public void onClick(View view)
    {
        // A view with id 0 opens nothing.
        if(view.getId() == 0)
        {
            return;
        } else
        {
            QuoteNavigator.openTypeList(adapter.context, ((Button)view).getText().toString(), (short)view.getId());
            return;
        }
    }

    final SecuTypeGridAdapter adapter;
}
