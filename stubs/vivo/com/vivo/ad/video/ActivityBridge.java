// Stand-in for the vivo ad SDK's bridge: the activity's pause, resume and back reach the playing video.
package com.vivo.ad.video;

import android.app.AlertDialog;

public class ActivityBridge {
    static final String PLAYING = "视频播放中";
    AlertDialog dialog;

    private boolean playing() {
        return dialog != null && dialog.isShowing();
    }

    public void onResume() {
        if (playing()) {
            dialog.setMessage(PLAYING);
        }
    }

    public void onPause() {
        if (playing()) {
            dialog.setMessage("视频已暂停");
        }
    }

    /** Takes back while the video plays. */
    public boolean onBackPressed() {
        return playing();
    }
}
