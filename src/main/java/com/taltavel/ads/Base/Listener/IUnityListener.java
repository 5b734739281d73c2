package com.taltavel.ads.Base.Listener;

/**
 * Handed in by the game: hears ad and pay events as (adType, state, msg).
 */
public interface IUnityListener {
    void onListenerEvent(String adType, String state, String msg);
}
