/*
 * Reads the bundled sdk.json asset when the application starts and passes the parsed object to the
 * subclass through SetConstants. If the file is missing or malformed, the error is only logged,
 * sdkJson stays null and SetConstants is not called.
 */
package com.taltavel.ads.Base;

import android.app.Application;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Loads assets/sdk.json into sdkJson, then lets SetConstants fill Constants from it.
 */
public abstract class BaseApplication extends Application {
    protected JSONObject sdkJson;

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getAssets().open("sdk.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the stream in 4096-byte chunks until read gives -1 at its end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            sdkJson = new JSONObject(out.toString("UTF-8"));
            SetConstants();
        } catch (Exception e) {
            Log.e("BaseApplication", "sdk.json", e);
        }
    }

    protected abstract void SetConstants();
}
