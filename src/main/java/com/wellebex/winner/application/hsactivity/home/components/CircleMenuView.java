/*
 * Builds a home screen menu whose buttons sit in a CircleLayout. getView inflates the layout into
 * the given group and registers CircleLayoutPreDrawListener on the activity's upLayout, so the
 * circle is resized after measurement. It then pads the logo by half the screen width and adds one
 * button for each valid entry of the "desktop_function" config. The listener reads
 * advertiseHeight, which the constructor takes from a dimension, and sets layoutApplied, the flag
 * that keeps the resize from running twice.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.widget.CircleLayout;

import java.util.ArrayList;

public class CircleMenuView extends HomeFunctionButtons {
    CircleLayout circleLayout;
    private ImageView logoImage;
    private ArrayList<Button> buttons;
    private Context context;

    /**
     * Layout resource used for each button, here the nine-case item layout.
     */
    protected int getButtonlayout() {
        return R.layout.home_ninecase_button_item;
    }

    public CircleMenuView(AbstractActivity context, Handler handler) {
        super(context, handler);
        this.context = context;
        // getDimensionPixelSize gives whole pixels, the same unit as the measured height this
        // value is subtracted from.
        advertiseHeight = this.context.getResources().getDimensionPixelSize(R.dimen.advertise_height);
    }

    boolean layoutApplied = false;
    int advertiseHeight;

    private ViewTreeObserver treeObserver;

    @Override
    public void getView(ViewGroup variableLayout) {
        ViewGroup circle = (ViewGroup) ((LayoutInflater) activity.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_circle_layout, variableLayout);
        circleLayout = (CircleLayout) circle.findViewById(R.id.circle_layout);
        //绘制前重新设置circle layout的大小
        treeObserver = activity.upLayout.getViewTreeObserver();
        // The listener stays registered after the first resize; layoutApplied turns its later
        // calls into no-ops.
        treeObserver.addOnPreDrawListener(new CircleLayoutPreDrawListener(this));
        //logo水印
        logoImage = (ImageView) circle.findViewById(R.id.logon_image);
        //动态设置padding，使其能自动适应
        logoImage.setPadding(0, 0, SplashActivity.screenWidth / 2, 0);
        buttons = new ArrayList<Button>();
        String functionStr = WinnerApplication.getInstance().getConfig().getString("desktop_function");
        // Example: "1-8:大盘指数,1-10:板块" gives two buttons. Entries that are empty, lack a colon
        // or are rejected by createButton are skipped.
        String[] functions = functionStr.split(",");

        // 每项格式为 "功能号:名称"
        for (int i = 0; i < functions.length; i++) {
            String func = functions[i];
            if (func == null || func.length() <= 0) {
                continue;
            }
            // Only the first two parts are used, so "1-8:a:b" gives key "1-8" and title "a".
            String[] dataParams = func.split(":");
            if (dataParams.length < 2) continue;
            String key = dataParams[0];
            String title = dataParams[1];
            Button button = createButton(key, title);
            if (button == null) {
                continue;
            }
            //加间距
            button.setCompoundDrawablePadding(10);
            circleLayout.addView(button);
        }
    }

}
