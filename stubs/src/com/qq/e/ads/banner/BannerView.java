package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the ad SDK's banner (the ad service is not served here). loadAD reports no ad for
 * a blank app or slot id; else it shows a plain placeholder labelled 广告 and reports it received.
 */
public class BannerView extends FrameLayout {
    private final String appId;
    private final String posId;
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
    }

    /**
     * The placeholder never changes, so there is nothing to refresh.
     */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (appId == null || appId.trim().isEmpty() || posId == null || posId.trim().isEmpty()) {
            listener.onNoAD(new AdError(4001, "blank app id or slot id"));
            return;
        }
        TextView placeholder = new TextView(getContext());
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(0xFFFFE082);
        addView(placeholder, LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density));
        listener.onADReceiv();
    }

    /**
     * Nothing refreshes here, so it only drops the placeholder.
     */
    public void destroy() {
        removeAllViews();
    }
}
