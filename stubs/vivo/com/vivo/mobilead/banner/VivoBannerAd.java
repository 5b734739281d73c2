// Stand-in for the vivo banner ad (an ad service, not rebuilt): a plain view with a close button.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private LinearLayout view;
    private boolean destroyed;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        String refusal = VivoAdManager.getInstance().refusal(params.posId);
        if (refusal != null) {
            VivoAdManager.post(() -> {
                if (!destroyed) {
                    listener.onAdFailed(new VivoAdError(refusal));
                }
            });
            return;
        }
        view = new LinearLayout(activity);
        TextView text = new TextView(activity);
        text.setText("Banner " + params.posId);
        view.addView(text);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> listener.onAdClosed());
        view.addView(close);
        VivoAdManager.post(() -> {
            if (!destroyed) {
                listener.onAdReady();
                listener.onAdShow();
            }
        });
    }

    /** The ad's view, null when it failed. */
    public View getAdView() {
        return view;
    }

    /** Ends the ad: its view empties and it calls back no more. */
    public void destroy() {
        destroyed = true;
        if (view != null) {
            view.removeAllViews();
        }
    }
}
