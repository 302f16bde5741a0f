/*
 * Drives each ad and game-service call through JNIHelper, as a started game would, and checks what
 * reaches the game's ad listener, the log and the screen. Each test starts from GameTest's fresh
 * game, and setLocal edits the loaded settings so a case can empty a position id or switch which
 * ad goes first. Ad loads answer through tasks posted to the main looper, so idle must run before
 * their results are checked. Results are read from game.events, from log lines through logged, and
 * from placeholder views through adView.
 */
package com.velsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.velsavex.common.DensityUtil;
import com.velsavex.jni.JNIHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.List;

public class AdJobsTest extends GameTest {
    /**
     * Log tag under which MMAdSlot.shown writes each "<kind> shown: <posId>" line that these tests
     * look for.
     */
    private static final String AD = "MiMoStandIn";

    /**
     * Matches by prefix over all events of the test, so repeats add up; nothing here clears the
     * list between calls.
     */
    private long count(String event) {
        return game.events.stream().filter(e -> e.startsWith(event)).count();
    }

    @Test
    public void showVideoRewardsTheGameAndLoadsTheNextOne() {
        JNIHelper.showVideo();
        // Without this idle, neither the posted load answer nor the reward would have run.
        idle(100);
        assertTrue(game.events.contains("doComplete Video"));
        assertTrue(logged(AD, "reward video ad shown: video0001"));

        // There is no idle before the count, so this second call has to complete from an ad that
        // is already loaded; a fresh load could only answer on a later idle.
        JNIHelper.showVideo();
        assertEquals(2, count("doComplete Video"));
    }

    @Test
    public void showVideoWithoutAPositionFails() throws Exception {
        // With an empty position id the load answers its error, which reaches the game as doFail
        // with tag 2 and the error text, and no reward follows.
        setLocal("video_pos_id", "");
        JNIHelper.showVideo();
        idle(100);
        assertTrue(game.events.contains("doFail 2 视频广告错误！"));
        assertFalse(game.events.contains("doComplete Video"));
    }

    @Test
    public void showBannerTriesTheNativeBannersInOrderThenTheDefaultOne() throws Exception {
        // The first native position is empty and fails, so the banner that shows must come from
        // the second one, nativebanner0002.
        setLocal("native_banner_pos_id", new JSONArray(Arrays.asList("", "nativebanner0002")));
        JNIHelper.initNativeBanner();
        JNIHelper.showBanner("main");
        idle(100);
        assertNotNull(adView("nativebanner0002"));
        JNIHelper.hideBanner("main");
        // A hidden native banner's placeholder leaves the view tree entirely, unlike the default
        // banner below, which only turns invisible.
        assertNull(adView("nativebanner0002"));

        // With both native positions empty, the game is told that no native banner data came, and
        // the default banner banner0001 is shown instead.
        setLocal("native_banner_pos_id", new JSONArray(Arrays.asList("", "")));
        JNIHelper.initNativeBanner();
        JNIHelper.showBanner("main");
        // This uses 600 ms rather than 100 so that both failed native loads and the fallback load
        // have all answered before the checks.
        idle(600);
        assertTrue(game.events.contains("sendEvent 原生Banner广告暂无数据"));
        View banner = adView("banner0001");
        // Under the settings file's orientation, the default banner's container is a raw 220
        // pixels high; the landscape test expects 160.
        assertEquals(220, ((View) banner.getParent()).getLayoutParams().height);

        JNIHelper.hideBanner("main");
        // Hiding the default banner keeps it in place and only makes its container invisible.
        assertEquals(View.INVISIBLE, ((View) banner.getParent()).getVisibility());
        // With banner_first_ad set to default, the next show makes the same container visible
        // again.
        setLocal("banner_first_ad", "default");
        JNIHelper.showBanner("main");
        idle(600);
        assertEquals(View.VISIBLE, ((View) adView("banner0001").getParent()).getVisibility());

        // When hidden_banner is false, hideBanner leaves the default banner visible.
        setLocal("hidden_banner", false);
        JNIHelper.hideBanner("main");
        assertEquals(View.VISIBLE, ((View) adView("banner0001").getParent()).getVisibility());
    }

    @Test
    public void theDefaultBannerTakesTheLandscapeSize() throws Exception {
        // The test relies on getSdkConfig handing back the config in use, so this field decides
        // how the next banner is sized.
        JNIHelper.getSdkConfig().screenOrientation = "landscape";
        // Putting null into a JSONObject removes the key, so this case runs with no
        // banner_first_ad at all.
        setLocal("banner_first_ad", null);
        JNIHelper.showBanner("main");
        idle(600);
        View container = (View) adView("banner0001").getParent();
        // The width is 400 dp converted through DensityUtil, while the height is compared as a raw
        // 160 pixels.
        assertEquals(DensityUtil.dip2px(game, 400), container.getLayoutParams().width);
        assertEquals(160, container.getLayoutParams().height);
    }

    @Test
    public void showInterstitialFollowsItsFirstAd() throws Exception {
        // With the settings file's values, the native template ad is shown and the plain
        // interstitial is not.
        JNIHelper.initNativeInterstitial();
        JNIHelper.showInterstitial();
        idle(100);
        assertTrue(logged(AD, "template ad shown: nativeinterstitial0001"));
        assertFalse(logged(AD, "interstitial ad shown: interstitial0001"));

        // With one empty native position, the game gets the no-data event and interstitial0001
        // shows in its place.
        setLocal("native_intersititial_pos_id", new JSONArray(Arrays.asList("")));
        JNIHelper.initNativeInterstitial();
        JNIHelper.showInterstitial();
        idle(100);
        assertTrue(game.events.contains("sendEvent 原生插屏广告暂无数据"));
        assertTrue(logged(AD, "interstitial ad shown: interstitial0001"));

        // With the first ad set to video, the full-screen video position is used.
        setLocal("intersititial_first_ad", "video");
        JNIHelper.showInterstitial();
        idle(100);
        assertTrue(logged(AD, "full-screen video ad shown: fullscreen0001"));
    }

    @Test
    public void aFailingDefaultInterstitialGoesBackToTheNativeOnesAsTheCountAllows() throws Exception {
        setLocal("intersititial_first_ad", "default");
        // The default interstitial goes first but has an empty position, so it fails once and the
        // native template ad is shown instead.
        setLocal("intersititia_pos_id", "");
        JNIHelper.initNativeInterstitial();
        JNIHelper.showInterstitial();
        idle(100);
        assertEquals(1, count("sendEvent 插屏广告出错"));
        assertTrue(logged(AD, "template ad shown: nativeinterstitial0001"));

        // An empty native list leaves nothing to fall back to, yet the tries still stop: this show
        // adds exactly four error events to the one from the first part.
        setLocal("native_intersititial_pos_id", new JSONArray());
        JNIHelper.initNativeInterstitial();
        JNIHelper.showInterstitial();
        idle(100);
        assertEquals(1 + 4, count("sendEvent 插屏广告出错"));
    }

    @Test
    public void showInterstitialOpensTheNetworkSettingsAndAsksForPermissions() {
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline, which makes showInterstitial open the wireless
        // settings and ask for permissions.
        shadowOf(cm).setActiveNetworkInfo(null);
        JNIHelper.showInterstitial();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
        // containsAll only checks that these three permissions are among those asked for, in any
        // order.
        List<String> asked = Arrays.asList(shadowOf(game).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.ACCESS_FINE_LOCATION)));
    }

    @Test
    public void showFullScreenVideoShowsItsPosition() {
        JNIHelper.showFullScreenVideo();
        idle(100);
        assertTrue(game.events.contains("sendEvent 调用插屏视频广告"));
        assertTrue(logged(AD, "full-screen video ad shown: fullscreen0001"));
    }

    @Test
    public void gameExitShowsTheExitAdThenEndsTheGame() throws Exception {
        // The default exit ad is the interstitial; after it the activity finishes and the process
        // is killed, which ShadowProcess only records, so the test keeps running.
        JNIHelper.gameExit();
        idle(100);
        assertTrue(logged(AD, "interstitial ad shown: interstitial0001"));
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Setting exit_ad to 1 picks the full-screen video; gameExit still runs on the activity
        // that is already finishing.
        setLocal("exit_ad", 1);
        JNIHelper.gameExit();
        idle(100);
        assertTrue(logged(AD, "full-screen video ad shown: fullscreen0001"));
    }

    @Test
    public void gameExitWithoutAnExitAdShowsNone() throws Exception {
        setLocal("exit_ad", null);
        JNIHelper.gameExit();
        idle(100);
        // Every ad-shown log line contains "shown", so this one check covers every ad kind.
        assertFalse(logged(AD, "shown"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void theLinksOpenTheMarketAndTheQuickGame() {
        JNIHelper.gotoYSIntent();
        // Only the URI schemes are checked, not the full addresses.
        assertEquals("market", shadowOf(game).getNextStartedActivity().getData().getScheme());
        JNIHelper.gotoMiniGameIntent();
        assertEquals("hap", shadowOf(game).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void theEmptyJobsReachXiaomiAd() {
        // These calls only have to run without throwing; only showNativeMoreGame leaves a log line
        // to check.
        JNIHelper.login();
        JNIHelper.loginOut();
        JNIHelper.share();
        JNIHelper.showFloatIcon(0, 0);
        JNIHelper.showNativeMoreGame();
        assertTrue(logged("XiaomiAd", "调用原生更多游戏"));
    }

    @Test
    public void statisticsFollowTheGameActivity() {
        // setup() has already resumed the activity, so onResume was reported before the test body
        // runs.
        assertTrue(logged("UmengStandIn", "onResume: " + game.getClass().getName()));
        controller.pause();
        assertTrue(logged("UmengStandIn", "onPause: " + game.getClass().getName()));
        // The index is sent as a one-entry map under request_count, and its toString gives
        // {index=3}.
        JNIHelper.doOnEventObject(3);
        assertTrue(logged("UmengStandIn", "onEventObject: request_count {index=3}"));
    }
}
