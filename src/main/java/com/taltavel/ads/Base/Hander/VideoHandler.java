/*
 * Wraps an SDK video ad. Create builds one VivoVideoAd per handler and Load requests it; the
 * listener stores the returned response and marks state Loaded. Show plays that response through
 * the activity, first passing the ad's activity bridge to MainActivity. Errors and a close after
 * completion set state, rotate the handler to the end of the activity's videoHandlers list, and
 * report under type VIDEO. Destroy drops the ad so that a later Create can rebuild it.
 */
package com.taltavel.ads.Base.Hander;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.taltavel.ads.Base.Listener.IUnityListener;
import com.taltavel.myvivo.MainActivity;

public class VideoHandler extends AbstractHandler {
    private VivoVideoAd mVivoVideoAd;
    VideoHandler handler = this;

    @Override
    public boolean IsLoaded() {
        return state == E_AdsStata.Loaded;
    }

    /**
     * Set only by onAdLoad; Show does nothing while it is null.
     */
    private VideoAdResponse mVideoAdResponse;

    void RefreshIndex(){
        MainActivity act = ((MainActivity)MainActivity.activity);
        // Only lists with more than one handler are reordered; a lone handler stays where it is.
        if(act.videoHandlers.size()>1){
            act.videoHandlers.remove(handler);
            act.videoHandlers.add(handler);
        }
    }

    private VideoAdListener mVideoAdListener = new VideoAdListener() {
        @Override
        public void onAdLoad(VideoAdResponse videoAdResponse) {
            mVideoAdResponse = videoAdResponse;
            state = E_AdsStata.Loaded;
        }

        @Override
        public void onAdFailed(String s) {
            state = E_AdsStata.Error;
            // Here the list is rotated before the listener hears the event, so a listener reading
            // videoHandlers at that moment already finds this handler last.
            RefreshIndex();
            unityListener.onListenerEvent(AdType(), state.toString(), "");
        }

        // Closing before completion changes no state and sends no event; only
        // onVideoCloseAfterComplete reports Close.
        @Override
        public void onVideoClose(int i) {

        }

        @Override
        public void onVideoError(String s) {
            state = E_AdsStata.Error;
            RefreshIndex();
            unityListener.onListenerEvent(AdType(), state.toString(), "");
        }

        @Override
        public void onVideoStart() {

        }

        // The request-limit, network-error and frequency callbacks leave state unchanged and send
        // no event.
        @Override
        public void onRequestLimit() {

        }

        @Override
        public void onNetError(String s) {

        }

        @Override
        public void onFrequency() {

        }

        @Override
        public void onVideoCompletion() {

        }

        @Override
        public void onVideoCloseAfterComplete() {
            state = E_AdsStata.Close;
            RefreshIndex();
            unityListener.onListenerEvent(AdType(), state.toString(), "");
        }
    };

    public void Create(IUnityListener listener, String AdsID) {
        // Returns early when an ad exists, so a repeated Create keeps the first listener and id
        // and does not reset state.
        if(mVivoVideoAd!=null){
            return;
        }
        super.Create(listener, AdsID);

        VideoAdParams.Builder builder = new VideoAdParams.Builder(adsId);
        mVivoVideoAd = new VivoVideoAd(MainActivity.activity, builder.build(), mVideoAdListener);

    }

    @Override
    public void Load() {
        if (mVivoVideoAd != null) {
            mVivoVideoAd.loadAd();
        }
    }

    @Override
    public void Show() {
        if (mVideoAdResponse != null) {
            MainActivity act = ((MainActivity)MainActivity.activity);
            // The bridge is stored on the activity before playVideoAD, so it is in place by the
            // time playback begins.
            act.mActivityBridge = mVivoVideoAd.getActivityBridge();
            mVideoAdResponse.playVideoAD(MainActivity.activity);
        }

    }

    @Override
    public void Close() {

    }

    @Override
    public void Destroy() {
        if (mVivoVideoAd != null) {
            // Clearing the object lets a later Create get past the guard and build a new one; the
            // response goes with it, so Show waits for that one's load.
            mVivoVideoAd = null;
            mVideoAdResponse = null;
        }
    }

    @Override
    protected String AdType() {
        return "VIDEO";
    }
}
