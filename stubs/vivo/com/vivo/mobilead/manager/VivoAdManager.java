// Stand-in for the vivo ad SDK (an ad service, not rebuilt): init marks it ready for the ads below.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    /** The media id that init was given, null before it. */
    public String mediaId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaId) {
        this.mediaId = mediaId;
    }

    /** Why an ad of posId can't load, or null when it can. */
    public String refusal(String posId) {
        if (mediaId == null) {
            return "ad SDK not initialised";
        }
        return posId == null || posId.trim().isEmpty() ? "blank position id" : null;
    }

    /** Answers on the main thread, as the SDK does. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
