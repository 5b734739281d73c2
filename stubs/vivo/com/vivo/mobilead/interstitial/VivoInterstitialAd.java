// Stand-in for the vivo interstitial ad (an ad service, not rebuilt): a plain dialog with a close button.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.AlertDialog;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final Activity activity;
    private final InterstitialAdParams params;
    private final IAdListener listener;
    private boolean ready;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        String refusal = VivoAdManager.getInstance().refusal(params.posId);
        VivoAdManager.post(() -> {
            if (refusal != null) {
                listener.onAdFailed(new VivoAdError(refusal));
            } else {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public void showAd() {
        if (!ready) {
            listener.onAdFailed(new VivoAdError("ad not ready"));
            return;
        }
        ready = false;
        new AlertDialog.Builder(activity).setMessage("Interstitial " + params.posId).setCancelable(false)
                .setPositiveButton("关闭", (dialog, which) -> listener.onAdClosed()).show();
        listener.onAdShow();
    }
}
