/*
 * Holds the colors, drawables and sizes that home components read. The constructor sets defaults
 * for the fields except backgroundRes, which stays 0. SkinOneHomeStyle and SkinTwoHomeStyle call
 * this constructor and then overwrite some fields, so any field a subclass leaves alone keeps the
 * value set here. Hex colors are ARGB with full alpha, while resource colors are resolved through
 * the factory's context.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.graphics.drawable.Drawable;

import com.wellebex.stockwinner.nxsh.R;

/**
 * 首页各个控件元素的样式
 */
public class HomeStyle {

    /**
     * Supplies the context whose resources back resolveColor and resolveDrawable; it is assigned
     * first in the constructor because later lines read it.
     */
    final SkinResourceFactory factory;

    //======指数样式==========
    public int zsNameColor;
    public int zsMoneyColor;
    /**
     * Not set in this constructor, so it stays 0 unless a subclass assigns it.
     */
    public int backgroundRes;
    public int zsFlagRes;
    public int tabSelLeftRes;
    public int tabSelCenterRes;
    public int tabSelRightRes;
    public int tabLeftRes;
    public int tabCenterRes;
    public int tabRightRes;
    //第二种tab样式
    public int tabLeftAltRes;
    public int tabSelLeftAltRes;
    public int tabCenterAltRes;
    public int tabSelCenterAltRes;
    public int tabRightAltRes;
    public int tabSelRightAltRes;

    public int infoBackgroundRes;
    public Drawable dividerDrawable;
    public int spanCount;

    public int titleTextColor;
    public int listTextColor;
    public int bgColor;

    public int btnBackgroundRes;
    public int btnShapeRes;
    public int functionTextColor;
    public int nameTextSize;

    //=====自选股股票列表的颜色=======
    public int highlightColor;
    public int stockNameColor;
    public int stockCodeColor;
    public int stockPriceColor;
    public int stockUpDownColor;

    //=====分割线=====
    public int dividerRes;
    public int itemHeight;

    //=====公告文字和背景======
    public int noticeTextColor;
    public int announceBgRes;

    //====资讯条===
    public int announceHeight;
    public int announceTextSize;

    public HomeStyle(SkinResourceFactory factory) {
        this.factory = factory;

        zsNameColor = 0xFF060606;
        zsMoneyColor = 0xFF4a4848;
        zsFlagRes = R.drawable.skin2zsflag;
        tabSelLeftRes = R.drawable.s_tabs_sel_l;
        tabSelCenterRes = R.drawable.s_tabs_sel_c;
        tabSelRightRes = R.drawable.s_tabs_sel_r;
        tabLeftRes = R.drawable.s_tabs_l;
        tabCenterRes = R.drawable.s_tabs_c;
        tabRightRes = R.drawable.s_tabs_r;
        // The alternate tab fields default to the same drawables as the primary tab fields.
        tabLeftAltRes = R.drawable.s_tabs_l;
        tabSelLeftAltRes = R.drawable.s_tabs_sel_l;
        tabCenterAltRes = R.drawable.s_tabs_c;
        tabSelCenterAltRes = R.drawable.s_tabs_sel_c;
        tabRightAltRes = R.drawable.s_tabs_r;
        tabSelRightAltRes = R.drawable.s_tabs_sel_r;

        infoBackgroundRes = R.drawable.home_info_bg;
        // Same lookup that resolveDrawable performs.
        dividerDrawable = factory.context.getResources().getDrawable(R.drawable.xuxian);
        spanCount = 1;

        titleTextColor = resolveColor(R.color.home_text_color);
        listTextColor = 0xFF0042ff;
        bgColor = resolveColor(R.color.background_gray);

        btnBackgroundRes = R.drawable.widget_btn_backgound_states;
        btnShapeRes = R.drawable.shape_home_btn_background;
        functionTextColor = 0xFF373737;
        nameTextSize = 12;

        highlightColor = 0xFFffffff;
        stockNameColor = 0xFF000000;
        stockCodeColor = 0xFF000000;
        stockPriceColor = 0xFF000000;
        // Opaque white, unlike the black used for the other stock fields.
        stockUpDownColor = 0xffffffff;

        dividerRes = R.drawable.xuxian;
        itemHeight = 40;

        noticeTextColor = 0xFF000000;
        announceBgRes = R.drawable.announce_bgd;
        announceHeight = 30;
        announceTextSize = 16;
    }

    /**
     * Looks up the color through factory.context's resources, so the factory must be set before
     * any call; subclasses call it only after super returns.
     */
    protected int resolveColor(int colorRes) {
        return factory.context.getResources().getColor(colorRes);
    }

    protected Drawable resolveDrawable(int drawableRes) {
        return factory.context.getResources().getDrawable(drawableRes);
    }
}
