// Stand-in for the vivo rewarded video ad (an ad service, not rebuilt): loads a response that plays in a plain dialog.
package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoVideoAd {
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private final ActivityBridge bridge = new ActivityBridge();

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        String refusal = VivoAdManager.getInstance().refusal(params.posId);
        VivoAdManager.post(() -> {
            if (refusal != null) {
                listener.onAdFailed(refusal);
            } else {
                listener.onAdLoad(new VideoAdResponse(params.posId, listener, bridge));
            }
        });
    }

    public ActivityBridge getActivityBridge() {
        return bridge;
    }
}
