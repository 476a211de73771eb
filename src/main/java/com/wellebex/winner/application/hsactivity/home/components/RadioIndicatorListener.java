package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.stockwinner.nxsh.R;

/**
 * Marks the image at the selected position as on and all others off, and records the page.
 */
class RadioIndicatorListener implements PageChangeListener {
    final AdvWidget holder;

    RadioIndicatorListener(AdvWidget holder) {
        this.holder = holder;
    }

    public void onPageSelected(int position) {
        // Until images exist, selection is ignored and currentPage is not updated.
        if (holder.images != null) {
            holder.currentPage = position;
            for (int i = 0; i < holder.images.length; i++) {
                if (i == position) {
                    holder.images[i].setImageResource(R.drawable.btn_radio_on_main);
                } else {
                    holder.images[i].setImageResource(R.drawable.btn_radio_off_main);
                }
            }
        }
    }
}
