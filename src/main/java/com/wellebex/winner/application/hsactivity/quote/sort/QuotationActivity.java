package com.wellebex.winner.application.hsactivity.quote.sort;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 产品行情. Opens with its title only.
 */
public class QuotationActivity extends AbstractActivity {
}
