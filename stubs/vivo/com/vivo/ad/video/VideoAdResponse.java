// Stand-in for a loaded vivo rewarded video: plays to its end at once in a plain dialog with a close button.
package com.vivo.ad.video;

import android.app.Activity;
import android.app.AlertDialog;

public class VideoAdResponse {
    private final String posId;
    private final VideoAdListener listener;
    private final ActivityBridge bridge;

    public VideoAdResponse(String posId, VideoAdListener listener, ActivityBridge bridge) {
        this.posId = posId;
        this.listener = listener;
        this.bridge = bridge;
    }

    public void playVideoAD(Activity activity) {
        bridge.dialog = new AlertDialog.Builder(activity).setTitle("Video " + posId).setMessage(ActivityBridge.PLAYING)
                .setCancelable(false)
                .setPositiveButton("关闭", (dialog, which) -> listener.onVideoCloseAfterComplete()).show();
        listener.onVideoStart();
        listener.onVideoCompletion();
    }
}
