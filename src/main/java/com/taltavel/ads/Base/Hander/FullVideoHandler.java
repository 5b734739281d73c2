/*
 * Full-screen video handler whose Load, Show, Close and Destroy do nothing, so after Create its
 * state stays Init and IsLoaded reports false. RefreshIndex moves this handler to the end of the
 * activity's fullVideoHandlers list.
 */
package com.taltavel.ads.Base.Hander;

import com.taltavel.myvivo.MainActivity;

public class FullVideoHandler extends AbstractHandler {
    FullVideoHandler handler = this;

    @Override
    public void Load() {
    }

    @Override
    public void Show() {
    }

    @Override
    public void Close() {
    }

    @Override
    public boolean IsLoaded() {
        return state == E_AdsStata.Loaded;
    }

    @Override
    public void Destroy() {
    }

    void RefreshIndex(){
        MainActivity act = ((MainActivity)MainActivity.activity);
        // With zero or one handler the reorder is skipped.
        if(act.fullVideoHandlers.size()>1){
            act.fullVideoHandlers.remove(handler);
            act.fullVideoHandlers.add(handler);
        }
    }

    @Override
    protected String AdType() {
        return "FullVIDEO";
    }
}
