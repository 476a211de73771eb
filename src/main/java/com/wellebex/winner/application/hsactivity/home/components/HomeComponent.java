/*
 * Base for the parts of the home screen. It stores the host activity and the handler given at
 * construction and creates a SkinResourceFactory for that activity. It leaves skin for subclasses
 * to fill, as AnnouncementView does in getView. Subclasses build their views in getView and handle
 * network replies in ReceiveData.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public abstract class HomeComponent {
    protected AbstractActivity activity;
    Handler mHandler;
    SkinResourceFactory skinFactory;
    HomeStyle skin;

    public HomeComponent(AbstractActivity context, Handler handler) {
        this.activity = context;
        this.mHandler = handler;
        skinFactory = new SkinResourceFactory(context);
    }

    public abstract void getView(ViewGroup variableLayout);

    public abstract void ReceiveData(INetworkEvent message);

    public abstract void OnCreate();

    public abstract void OnResume();

    public abstract void OnPause();
}
