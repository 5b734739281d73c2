package com.taltavel.myvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltavel.ads.Base.Constants;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.UnityPlayer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private UnityPlayer unity;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Creating UnityPlayer starts the order server, points Constants.PAY_URL at it and sets up
        // MainActivity.
        unity = new UnityPlayer();
        activity = unity.controller.get();
    }

    @Test
    public void bannerShowsAtTheBottomAndEmptiesOnCloseAndFailure() throws Exception {
        // CreateBanner adds one empty container to the content view before any ad loads.
        assertEquals(List.of("banner []"), unity.call("CreateBanner banner01"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams box = (FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, box.gravity);
        // The box size comes from the dp constants with DensityUtil's rounding: for example, 50 dp
        // at density 1.5 gives (int)(75 + 0.5) = 75 px.
        assertEquals((int) (Constants.BannerWidth * density + 0.5f), box.width);
        assertEquals((int) (Constants.BannerHeight * density + 0.5f), box.height);
        assertEquals(List.of("banner [Banner banner01, 关闭]"), unity.call("LoadBanner"));
        // Tapping the banner's close button reports Close and empties the container, and a second
        // LoadBanner fills it again.
        assertEquals(List.of("event BANNER Close ", "banner []"), unity.call("tap 关闭"));
        assertEquals(List.of("banner [Banner banner01, 关闭]"), unity.call("LoadBanner"));
        assertEquals(List.of("banner []"), unity.call("CloseBanner"));

        // Portrait mode makes the next banner box full width. The blank position id makes the stub
        // refuse the ad, so LoadBanner reports Error and both containers show empty.
        Constants.IsPortrait = true;
        activity.CreateBanner(unity, " ");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.getChildAt(1).getLayoutParams().width);
        assertEquals(List.of("event BANNER Error ", "banner []", "banner []"), unity.call("LoadBanner"));
    }

    @Test
    public void interstitialsShowInTurnAndAFailedOneGoesToTheBack() throws Exception {
        // With no interstitial created, ShowInterstitial shows and reports nothing.
        assertEquals(List.of(), unity.call("ShowInterstitial"));
        unity.call("CreateInterstitial inter01");
        unity.call("CreateInterstitial inter02");
        // Created interstitials are not loaded until LoadInterstitial runs.
        assertEquals(List.of("returns false"), unity.call("IsInterstitialLoaded"));
        unity.call("LoadInterstitial");
        assertEquals(List.of("returns true"), unity.call("IsInterstitialLoaded"));
        assertEquals(List.of("dialog [Interstitial inter01, 关闭]"), unity.call("ShowInterstitial"));
        // Closing reports Close and then Finished, and the next show moves on to inter02.
        assertEquals(List.of("event INTERSTITIAL Close ", "event INTERSTITIAL Finished "), unity.call("tap 关闭"));
        assertEquals(List.of("dialog [Interstitial inter02, 关闭]"), unity.call("ShowInterstitial"));
        unity.call("tap 关闭");
        // inter01 is not loaded: it loads and goes back, and inter02, not loaded either, waits its turn.
        assertEquals(List.of(), unity.call("ShowInterstitial"));
        assertEquals(List.of("dialog [Interstitial inter01, 关闭]"), unity.call("ShowInterstitial"));
    }

    @Test
    public void videoPlaysThroughTheBridgeAndReportsCloseAndError() throws Exception {
        assertEquals(List.of(), unity.call("ShowVideo"));
        unity.call("CreateVideo video01");
        assertEquals(List.of("returns false"), unity.call("IsVideoLoaded"));
        unity.call("LoadVideo");
        assertEquals(List.of("returns true"), unity.call("IsVideoLoaded"));
        assertEquals(List.of("dialog [Video video01, 视频播放中, 关闭]"), unity.call("ShowVideo"));
        // Pausing the activity reaches the video through the bridge and changes its message;
        // resuming sets it back to playing.
        unity.controller.pause();
        assertTrue(unity.call("IsVideoLoaded").contains("dialog [Video video01, 视频已暂停, 关闭]"));
        unity.controller.resume();
        // The bridge takes back while the video plays, so the activity stays and the dialog
        // remains.
        activity.onBackPressed();
        assertEquals(List.of("returns true", "dialog [Video video01, 视频播放中, 关闭]"), unity.call("IsVideoLoaded"));
        // Closing a video reports only Close, with no Finished event.
        assertEquals(List.of("event VIDEO Close "), unity.call("tap 关闭"));

        unity.call("CloseVideo");
        // A blank position id makes LoadVideo report Error.
        activity.CreateVideo(unity, " ");
        assertEquals(List.of("event VIDEO Error "), unity.call("LoadVideo"));
    }

    @Test
    public void exitConfirmFinishesAndCancelStays() throws Exception {
        // exitGame asks for confirmation: Cancel leaves the activity running, while Exit finishes
        // it and kills the process.
        assertEquals(List.of("dialog [确定退出游戏？, 取消, 退出]"), unity.call("exitGame"));
        assertEquals(List.of(), unity.call("tap 取消"));
        unity.call("exitGame");
        assertEquals(List.of("activity finished, process ended"), unity.call("tap 退出"));
    }
}
