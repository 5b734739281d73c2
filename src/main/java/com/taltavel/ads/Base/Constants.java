/*
 * Holds static settings shared by the ad handlers. Orientation and banner size shape
 * BannerHandler's container, and the string fields hold ad slot ids, app credentials and the pay
 * endpoint. The final strings name results and ad kinds as text values.
 */
package com.taltavel.ads.Base;

public class Constants {
    /**
     * When true, BannerHandler's container spans the full width with wrapped height; when false,
     * it takes the size that DensityUtil.GetBannerSize computes.
     */
    public static boolean IsPortrait = false;
    public static int BackgroundIndex = 1;

    /**
     * These ids start as null and stay null until something assigns them.
     */
    public static String AD_SPLASH;
    public static String AD_FullVIDEO_1;
    public static String AD_FullVIDEO_2;
    public static String AD_FullVIDEO_3;

    public static String AD_VIDEO_1;
    public static String AD_VIDEO_2;
    public static String AD_VIDEO_3;

    public static String AD_INTER_1;
    public static String AD_INTER_2;
    public static String AD_INTER_3;

    public static String AD_BANNER;
    public static String AD_NAITVE_1;
    public static String AD_NAITVE_2;
    public static String AD_NAITVE_3;
    public static String APP_ID;



    public static String APP_ID_Ads;
    public static String APP_Title;
    public static String APP_DESC;
    public static String APP_Key;
    public static String CP_ID;

    public static String Signkey;
    /** The order server that doPay posts to. */
    public static String PAY_URL = "https://pay.vivo.com.cn/vcoin/trade";
    /**
     * Both default to 0 until set, and are passed to DensityUtil.GetBannerSize for the landscape
     * banner size.
     */
    public static int BannerHeight;
    public static int BannerWidth;


    /**
     * Final text values, so any code comparing against them sees the same strings every time.
     */
    public final static String Failed = "Failed";
    public final static String Success = "Sucess";

    public final static String Interstitial = "Interstitial";
    public final static String Video = "Video";
    public final static String Banner = "Banner";
    public final static String Pay = "Pay";


}
