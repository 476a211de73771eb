package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.stockwinner.nxsh.R;

/**
 * Marks the indicator at the selected position as on and all others off, and records the page.
 */
class RadioIndicatorListener implements PageChangeListener {
    final AdvWidget holder;

    RadioIndicatorListener(AdvWidget holder) {
        this.holder = holder;
    }

    public void onPageSelected(int position) {
        // Until indicators exist, selection is ignored and currentPage is not updated.
        if (holder.indicators != null) {
            holder.currentPage = position;
            for (int i = 0; i < holder.indicators.length; i++) {
                if (i == position) {
                    holder.indicators[i].setImageResource(R.drawable.btn_radio_on_main);
                } else {
                    holder.indicators[i].setImageResource(R.drawable.btn_radio_off_main);
                }
            }
        }
    }
}
