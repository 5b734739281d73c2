/*
 * Wraps an SDK interstitial ad. Create builds the ad bound to InterAdListener, Load and Show set
 * state and forward to the SDK, and the listener callbacks move state to Loaded, Showing, Error or
 * Close. Errors and closes are reported under type INTERSTITIAL. After reporting, RefreshIndex
 * rotates this handler to the end of the activity's interstitialHandlers list. Without Create,
 * Load and Show only change state.
 */
package com.taltavel.ads.Base.Hander;

import android.util.Log;

import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.taltavel.ads.Base.Listener.IUnityListener;
import com.taltavel.myvivo.MainActivity;

public class InterstitialHandler extends AbstractHandler {

    VivoInterstitialAd mInterlAd;
    /**
     * A reference to this instance, used by RefreshIndex to remove and re-add it in the activity's
     * list.
     */
    InterstitialHandler handler = this;

    @Override
    public boolean IsLoaded() {
        return state == E_AdsStata.Loaded;
    }

    @Override
    public void Create(IUnityListener listener, String AdsID) {
        super.Create(listener, AdsID);
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(adsId);
        mInterlAd = new VivoInterstitialAd(MainActivity.activity, builder.build(), InterAdListener);
    }


    @Override
    public void Load() {
        // Setting Loading before the request keeps IsLoaded false until onAdReady sets Loaded.
        state = E_AdsStata.Loading;
        if (mInterlAd != null) {
            mInterlAd.load();
        }
    }

    @Override
    public void Show() {
        state = E_AdsStata.Showing;
        if (mInterlAd != null) {
            mInterlAd.showAd();
        }
    }

    @Override
    public void Close() {

    }

    @Override
    public void Destroy() {

    }

    @Override
    protected String AdType() {
        return "INTERSTITIAL";
    }


    /**
     * Field initialisers run during construction, before Create is called, so this listener
     * already exists when Create passes it to the ad.
     */
    private IAdListener InterAdListener = new IAdListener() {
        @Override
        public void onAdReady() {
            Log.i("vivo", "onAdReady");
            state = E_AdsStata.Loaded;
        }

        @Override
        public void onAdShow() {
            state = E_AdsStata.Showing;
            Log.i("vivo", "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i("vivo", "reason: " + vivoAdError);
            state = E_AdsStata.Error;
            unityListener.onListenerEvent(AdType(), state.toString(), "");
            RefreshIndex();
        }

        @Override
        public void onAdClick() {
            Log.i("vivo", "onAdClick");
        }

        @Override
        public void onAdClosed() {
            Log.i("vivo", "onAdClosed");
            state = E_AdsStata.Close;
            unityListener.onListenerEvent(AdType(), state.toString(), "");
            // A close sends two events in order: Close, then Finished.
            unityListener.onListenerEvent(AdType(), E_AdsStata.Finished.toString(), "");
            RefreshIndex();
        }
    };


    public void RefreshIndex(){
        MainActivity mainActivity = ((MainActivity)MainActivity.activity);
        // Removing and re-appending moves this handler to the end; for example, with [A, B, C] and
        // A calling, the list becomes [B, C, A].
        if(mainActivity.interstitialHandlers.size()>1){
            mainActivity.interstitialHandlers.remove(handler);
            mainActivity.interstitialHandlers.add(handler);
        }
    }


}
