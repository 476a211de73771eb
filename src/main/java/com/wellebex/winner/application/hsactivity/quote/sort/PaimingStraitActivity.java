package com.wellebex.winner.application.hsactivity.quote.sort;

/**
 * 排行榜 (strait ranking). Opens with its title only.
 */
public class PaimingStraitActivity extends PaimingStockActivity {
}
