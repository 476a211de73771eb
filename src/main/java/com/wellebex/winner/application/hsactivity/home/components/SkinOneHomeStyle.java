/*
 * First skin variant: after the base constructor fills the defaults, it swaps most colors for
 * skin1 color resources and sets backgroundRes, which the base leaves at 0. Fields it does not
 * reassign keep the base values. These include the alternate tab drawables, btnShapeRes,
 * stockUpDownColor, dividerRes, itemHeight and the announcement settings.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.stockwinner.nxsh.R;

public class SkinOneHomeStyle extends HomeStyle {

    private final SkinResourceFactory skinFactory;

    public SkinOneHomeStyle(SkinResourceFactory skinFactory) {
        super(skinFactory);
        this.skinFactory = skinFactory;
        // Same lookup as resolveColor, done through the local factory reference.
        zsNameColor = skinFactory.context.getResources().getColor(R.color.skin1_home_zs_name_color);
        zsMoneyColor = resolveColor(R.color.skin1_home_zs_money_color);
        backgroundRes = R.drawable.s_skin2background;
        zsFlagRes = R.drawable.skin2zsflag;
        tabSelLeftRes = R.drawable.s_tabs_sel_l;
        tabSelCenterRes = R.drawable.s_tabs_sel_c;
        tabSelRightRes = R.drawable.s_tabs_sel_r;
        tabLeftRes = R.drawable.s_tabs_l;
        tabCenterRes = R.drawable.s_tabs_c;
        tabRightRes = R.drawable.s_tabs_r;
        infoBackgroundRes = R.drawable.home_info_bg;
        dividerDrawable = resolveDrawable(R.drawable.xuxian);
        spanCount = 1;
        titleTextColor = resolveColor(R.color.skin1_home_new_titletext_color);
        listTextColor = resolveColor(R.color.skin1_home_new_listtext_color);
        bgColor = resolveColor(R.color.skin1_home_new_bg_color);
        btnBackgroundRes = R.drawable.widget_btn_backgound_states;
        functionTextColor = resolveColor(R.color.skin1_home_function_text_color);
        nameTextSize = 12;
        // Must come after the bgColor line, since it copies the color just resolved.
        highlightColor = bgColor;
        stockNameColor = resolveColor(R.color.skin1_home_mystock_name_color);
        stockCodeColor = resolveColor(R.color.skin1_home_mystock_code_color);
        stockPriceColor = resolveColor(R.color.skin1_home_mystock_price_color);
        noticeTextColor = resolveColor(R.color.skin1_home_notice_text_color);
    }

}
