/*
 * Shows a rotating strip of announcement titles on the home screen. OnCreate reads the "marquee"
 * config and, if it is present, sends a serial number request carrying mHandler. ReceiveData
 * parses reply 20526 into three parallel lists (titles, dates, serial numbers) and posts
 * AnnouncementRefresher, which calls showMarquee on the UI thread. getView must have run before
 * that redraw, because it inflates the layout, stores the ViewFlipper container that showMarquee
 * fills and starts it flipping. Taps on a line go to AnnouncementItemClickListener, which reads
 * the lists by the line's index.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯公告条目
 */
public class AnnouncementView extends HomeComponent {

    /**
     * Set in getView, which also casts it to ViewFlipper; showMarquee fills it with one TextView
     * per title.
     */
    private ViewGroup container;
    protected int requestId;
    protected boolean shortList = false;

    public AnnouncementView(AbstractActivity context, Handler handler) {
        super(context, handler);
    }

    private InfoGetSerialNoPacket serialPacket;
    private String serviceNo = null;
    /**
     * Interval passed to the request when the config has no part after the hyphen.
     */
    private int refreshInterval = 15;

    private View.OnClickListener itemClickListener = new AnnouncementItemClickListener(this);

    // 配置格式为 "[前缀:]服务号-刷新间隔"
    private void loadMarqueeConfig() {
        // Example: "news:A01-30" splits into "news:A01" and "30", and the colon at index 4 gives
        // serviceNo "A01" and an interval of 30. A null or empty value sends no request, so the
        // marquee stays empty.
        String serverConfig = activity.getWinnerApplication().getConfig().getString("marquee");
        if (serverConfig != null && serverConfig.length() != 0) {
            String[] parts = serverConfig.split("-");
            int colonIndex = parts[0].indexOf(":");
            if (colonIndex == -1)
                serviceNo = parts[0];
            else
                serviceNo = parts[0].substring(colonIndex + 1);
            // Without a second part, refreshInterval keeps its default of 15; only parts[1] is
            // read, even if more hyphens follow.
            if (parts.length > 1)
                refreshInterval = AppUtil.parseInt(parts[1], refreshInterval);
            requestMarquee();
        }
    }

    /**
     * Rebuilds the flipper's children from scratch, and a null or empty list leaves it with none.
     * Each TextView gets its position as both its id and its Integer tag.
     * AnnouncementItemClickListener uses that tag to index titles, dates and serialNos.
     */
    final void showMarquee(List<String> list) {
        container.removeAllViews();
        if ((list != null) && (list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                TextView text = new TextView(activity);
                text.setId(i);
                text.setText(list.get(i));
                text.setMaxLines(1);
                text.setTextSize(16);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.argb(255, 51, 51, 51));
                text.setTag(Integer.valueOf(i));
                text.setOnClickListener(itemClickListener);
                container.addView(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.setBackgroundResource(R.drawable.home_marqueeinfobox);
            }
        }
    }

    /**
     * Parallel lists: entry i of each list belongs to the same announcement row, so they are
     * appended together.
     */
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> dates = new ArrayList<String>();
    ArrayList<String> serialNos = new ArrayList<String>();

    private void requestMarquee() {
        // The returned id is kept in requestId, and mHandler is passed so the reply can come back
        // on it.
        requestId = TradeRequestSender.requestSerialNos(serviceNo, "0", refreshInterval, mHandler);
    }

    public void OnCreate() {
        loadMarqueeConfig();
    }

    public void OnPause() {
    }

    public void OnResume() {
    }

    public void ReceiveData(INetworkEvent message) {
        switch (message.getFunctionId()) {
            case 20526:
                serialPacket = new InfoGetSerialNoPacket(message.getMessageBody());
                // A reply whose first row carries a different service number is ignored. An empty
                // reply passes this check and still triggers a redraw with the lists as they are.
                if (serialPacket.nextRow() && !serialPacket.getServiceNo().equals(serviceNo))
                    break;

                // Rewinds because the service number check above already consumed the first row.
                serialPacket.beforeFirst();
                while (serialPacket.nextRow()) {
                    titles.add(serialPacket.getTitle());
                    dates.add(serialPacket.getSendDate());
                    serialNos.add(serialPacket.getSerialNo());
                }

                // shortList is set when there are two or fewer titles in total, and nothing here
                // resets it.
                if (titles == null || titles.size() <= 2) {
                    shortList = true;
                }
                // Changes views, so it is posted to the UI thread instead of running on the thread
                // that delivers the reply.
                activity.runOnUiThread(new AnnouncementRefresher(this));
                break;

            default:
                break;
        }
    }

    public void getView(ViewGroup variableLayout) {
        skin = skinFactory.getSkin(2);// 皮肤
        // Because a root is given, inflate attaches the layout to variableLayout and returns that
        // root, so the lookups below search the whole group.
        View layout = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.home_announcement_flipper_layout, variableLayout);

        container = (ViewGroup) layout.findViewById(R.id.home_annu_container);
        // Alpha 0 keeps the container transparent until showMarquee sets the box background.
        container.setBackgroundColor(Color.argb(0, 255, 0, 0));

        // 营业部点击事件
        ImageButton ibSaleDepartment = (ImageButton) layout.findViewById(R.id.IB_sale_department);
        // The sale department button is hidden unless this config flag is true; when it is shown,
        // taps go through SaleDepartmentClickListener.
        if (!WinnerApplication.getInstance().getConfig().getBoolean("sale_department_available")) {
            ibSaleDepartment.setVisibility(View.GONE);
        } else {
            ibSaleDepartment.setOnClickListener(new SaleDepartmentClickListener(this));
        }
        ((ViewFlipper) container).startFlipping();
    }

}
