/*
 * Gives each platform activity one set of calls for the game: payment, exiting, and loading,
 * showing and closing banner, interstitial and video ads. It also keeps the newest instance in a
 * static field, for code that has no activity reference at hand.
 */
package com.taltavel.ads.Base;

import android.app.Activity;
import android.os.Bundle;

import com.taltavel.ads.Base.Listener.IUnityListener;

/**
 * The activity that the game calls into; activity is the one created last.
 */
public abstract class BaesActivity extends Activity {
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is overwritten on every creation and never cleared, so after the activity is
        // recreated it points at the new instance.
        activity = this;
    }

    public abstract void CreatePay(IUnityListener listener);

    public abstract void doPay(String PriceNumber, String ProductDesc, String ProducName);

    public abstract void exitGame();

    public abstract void LoadBanner();

    public abstract void ShowBanner();

    public abstract void CloseBanner();

    public abstract void LoadInterstitial();

    public abstract void ShowInterstitial();

    public abstract void CloseInterstitial();

    public abstract void LoadVideo();

    public abstract void ShowVideo();

    public abstract void CloseVideo();
}
