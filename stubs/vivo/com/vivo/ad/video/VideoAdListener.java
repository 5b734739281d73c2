// Stand-in for the vivo ad SDK's rewarded video listener.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad(VideoAdResponse videoAdResponse);

    void onAdFailed(String reason);

    void onVideoClose(int position);

    void onVideoError(String reason);

    void onVideoStart();

    void onRequestLimit();

    void onNetError(String reason);

    void onFrequency();

    void onVideoCompletion();

    void onVideoCloseAfterComplete();
}
