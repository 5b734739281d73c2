/*
 * Base for every ad handler. Create stores the listener that receives event callbacks and the slot
 * id, and resets state to Init; subclasses call it first so that Load and Show have adsId.
 */
package com.taltavel.ads.Base.Hander;

import com.taltavel.ads.Base.Listener.IUnityListener;

public abstract class AbstractHandler {
    static final String TAG = "VivoAds";
    protected String adsId;
    /**
     * Public so callers can read progress; subclasses update it from SDK callbacks.
     */
    public E_AdsStata state;
    protected IUnityListener unityListener;

    public void Create(IUnityListener listener, String AdsID) {
        unityListener = listener;
        state = E_AdsStata.Init;
        adsId = AdsID;
    }
    public abstract void Load();
    public abstract void Show();
    public abstract void Close();
    public abstract boolean IsLoaded();
    protected abstract String AdType();
    public abstract void Destroy();
}
