/*
 * Second skin variant: like the first, it overwrites the base defaults after super. It uses one
 * selected and one unselected tab drawable for all three tab positions, plus its own list and
 * button backgrounds. titleTextColor is not reassigned, so it keeps the base home_text_color,
 * while stockUpDownColor comes from a skin2 color resource.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.stockwinner.nxsh.R;

public class SkinTwoHomeStyle extends HomeStyle {

    private final SkinResourceFactory skinFactory;

    public SkinTwoHomeStyle(SkinResourceFactory skinFactory) {
        super(skinFactory);
        this.skinFactory = skinFactory;
        zsNameColor = resolveColor(R.color.skin2_home_zs_name_color);
        zsMoneyColor = resolveColor(R.color.skin2_home_zs_money_color);
        backgroundRes = R.drawable.s_skin2background;
        zsFlagRes = R.drawable.skin2zsflag;
        // Left, center and right all use s_select_tab here, so a selected tab looks the same in
        // any position.
        tabSelLeftRes = R.drawable.s_select_tab;
        tabSelCenterRes = R.drawable.s_select_tab;
        tabSelRightRes = R.drawable.s_select_tab;
        tabLeftRes = R.drawable.noselect_tab;
        tabCenterRes = R.drawable.noselect_tab;
        tabRightRes = R.drawable.noselect_tab;
        infoBackgroundRes = R.drawable.skin2listviewbg;
        dividerDrawable = resolveDrawable(R.drawable.xuxian);
        spanCount = 1;
        listTextColor = resolveColor(R.color.skin2_home_new_listtext_color);
        bgColor = resolveColor(R.color.skin2_home_new_bg_color);
        btnBackgroundRes = R.drawable.skin2functionbtnbg;
        functionTextColor = resolveColor(R.color.skin2_home_function_text_color);
        nameTextSize = 12;
        // Placed after bgColor so it copies the skin2 background color.
        highlightColor = bgColor;
        stockNameColor = resolveColor(R.color.skin2_home_mystock_name_color);
        stockCodeColor = resolveColor(R.color.skin2_home_mystock_code_color);
        stockPriceColor = resolveColor(R.color.skin2_home_mystock_price_color);
        stockUpDownColor = resolveColor(R.color.skin2_home_mystock_updownpercent_color);
        noticeTextColor = resolveColor(R.color.skin2_home_notice_text_color);
    }
}
