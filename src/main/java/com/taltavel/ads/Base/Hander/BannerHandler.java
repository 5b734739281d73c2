/*
 * Shows an SDK banner at the bottom centre of the main activity. Create adds a FrameLayout
 * container once, and Load builds the banner ad with a 30-second refresh and inserts its view.
 * Close, and the SDK's failure and close callbacks, empty the container and destroy the ad so that
 * a later Load can build a fresh one. Create must run before Load or Close, since both use the
 * container; failures and closes reach the listener under type BANNER.
 */
package com.taltavel.ads.Base.Hander;

import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.taltavel.ads.Base.Constants;
import com.taltavel.ads.Base.Listener.IUnityListener;
import com.taltavel.myvivo.DensityUtil;
import com.taltavel.myvivo.MainActivity;

public class BannerHandler extends AbstractHandler {
    private VivoBannerAd mBannerAd;
    private ViewGroup mBannerContainer;

    @Override
    public void Create(IUnityListener listener, String AdsID) {
        super.Create(listener, AdsID);
        // The null check stops repeated Create calls from stacking extra containers on the
        // activity; a second call only resets the listener, id and state.
        if (mBannerContainer == null) {
            FrameLayout parent = new FrameLayout(MainActivity.activity);
            Point bannerSize = DensityUtil.GetBannerSize(Constants.BannerWidth, Constants.BannerHeight);
            FrameLayout.LayoutParams pLayout = null;
            if (Constants.IsPortrait) {
                pLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            else {
                // In landscape the container is fixed to the point returned from
                // Constants.BannerWidth and BannerHeight, so those must be set before Create.
                pLayout = new FrameLayout.LayoutParams(bannerSize.x, bannerSize.y);
            }
            pLayout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            MainActivity.activity.addContentView(parent, pLayout);
            mBannerContainer = parent;
        }
    }


    @Override
    public boolean IsLoaded() {

        // Always false, so callers cannot poll banner readiness; the banner appears as soon as
        // Load adds its view.
        return false;
    }

    @Override
    public void Load() {
        // 创建banner广告参数
        if (mBannerAd == null) {
            // This runs only while mBannerAd is null, so a second Load does nothing until Close
            // clears it.
            BannerAdParams.Builder builder = new BannerAdParams.Builder(adsId);
            builder.setRefreshIntervalSeconds(30);//设置自动刷新时间
            // 实例化一个banner广告对象，并传入广告加载结果监听器
            mBannerAd = new VivoBannerAd(MainActivity.activity, builder.build(), new IAdListener() {
                @Override
                public void onAdReady() {
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    Log.i("vivo", "vivoAdError:" + vivoAdError.toString());
                    // Close runs before the report, so the container is empty and the ad destroyed
                    // by the time the listener hears Error.
                    Close();
                    unityListener.onListenerEvent(AdType(), E_AdsStata.Error.toString(), "");
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdClosed() {
                    Log.i("vivo", "onAdClosed");
                    Close();
                    unityListener.onListenerEvent(AdType(), E_AdsStata.Close.toString(), "");
                }
            });
            // If the SDK returns no view, nothing is added and the container stays empty.
            View bannerView = mBannerAd.getAdView();
            if (bannerView != null) {
                mBannerContainer.addView(bannerView);
            }
        }
    }

    @Override
    public void Show() {

    }

    @Override
    public void Close() {
        // The views are cleared before destroy, and mBannerAd is nulled even when it was already
        // null, so Close can be called repeatedly.
        mBannerContainer.removeAllViews();
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        mBannerAd = null;
    }

    @Override
    protected String AdType() {
        return "BANNER";
    }

    @Override
    public void Destroy() {
    }


}
