package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the ad SDK's splash ad (the ad service is not served here). With a blank app or
 * slot id it reports no ad; else it shows a plain placeholder in the container and reports
 * present, exposure, a tick each second from 5 s, then dismissed. Callbacks run on the main thread.
 */
public class SplashAD {
    private static final long SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;
    private long millisLeft = SHOW_MILLIS;

    /**
     * skipContainer and fetchDelay are ignored here, unlike the SDK, which uses them for a skip
     * view and a fetch timeout.
     */
    public SplashAD(final Activity activity, final ViewGroup container, View skipContainer, final String appId,
                    final String posId, final SplashADListener listener, int fetchDelay) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isBlank(appId) || isBlank(posId)) {
                    listener.onNoAD(new AdError(4001, "blank app id or slot id"));
                    return;
                }
                View placeholder = new View(activity);
                placeholder.setBackgroundColor(0xFF4FC3F7);
                container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onADPresent();
                listener.onADExposure();
                tick.run();
            }
        });
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (millisLeft <= 0) {
                listener.onADDismissed();
                return;
            }
            listener.onADTick(millisLeft);
            millisLeft -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    private static boolean isBlank(String id) {
        return id == null || id.trim().isEmpty();
    }
}
