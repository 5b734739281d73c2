/*
 * Holds an event type and the game's listener for subclasses that pass SDK callbacks on to it.
 */
package com.taltavel.ads.Base.Listener;

public class BaseListenerProxy {
    protected String type;
    protected IUnityListener unityListener;

    public BaseListenerProxy(String type, IUnityListener listener) {
        this.type = type;
        unityListener = listener;
    }
}
