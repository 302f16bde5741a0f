/*
 * Acts as a static bridge between the game, a pluggable ad SDK and a statistics module.
 * doAttachBaseContext reads sdk_config.json from assets, builds the SDK settings, creates the ad
 * implementation by reflection from the class named in the config, and creates a YouMeng
 * statistics object. Every later call reads the static fields it fills, so it must run first, and
 * init must run before the network helpers. Lifecycle callbacks go to the ad object and then to
 * statistics, while game requests mostly go to the ad object alone.
 */
package com.velsavex.jni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.velsavex.Local.LocalTools;
import com.velsavex.configs.AdConfig;
import com.velsavex.configs.SdkConfig;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShareListeners;
import com.velsavex.sdk.IStatistics;
import com.velsavex.youmeng.statistics.YouMeng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;

// 游戏调用的桥：读取配置，创建广告与统计，并转发生命周期和游戏的调用
public class JNIHelper {
    private static final String CONFIG_FILE = "sdk_config.json";
    /**
     * Parsed config root, set by loadConfig; it holds top-level settings plus one object per ad
     * name.
     */
    private static JSONObject config = null;
    private static SdkConfig sdkConfig = null;
    /**
     * Ad implementation created by doAttachBaseContext; it stays null until then, so any
     * forwarding call made earlier throws.
     */
    private static IAd iAd = null;
    private static IStatistics iStatistics = null;
    /**
     * Set by init and read by isNetworkAvailable and setNetworkMethod.
     */
    private static Activity activity = null;

    // ---------------- 配置 ----------------
    private static void loadConfig(Context context) throws Exception {
        // Reads the whole asset as UTF-8 text; try-with-resources closes the stream even when
        // parsing fails.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            config = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
        sdkConfig = new SdkConfig();
        // adName is required, because getString throws when it is missing and doAttachBaseContext
        // turns that into a RuntimeException; the other fields fall back to "portrait" or an empty
        // string.
        sdkConfig.adName = config.getString("adName");
        sdkConfig.screenOrientation = config.optString("screenOrientation", "portrait");
        sdkConfig.umId = config.optString("umId");
        sdkConfig.channel = config.optString("channel");
    }

    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static AdConfig getAdConfig(String name) {
        // The name must match a top-level object in the config, because optJSONObject returns null
        // for an absent or non-object entry and the reads below would then fail; missing fields
        // inside a present object become empty strings.
        JSONObject ad = config.optJSONObject(name);
        AdConfig adConfig = new AdConfig();
        adConfig.name = name;
        adConfig.mainClass = ad.optString("mainClass");
        adConfig.app_id = ad.optString("app_id");
        adConfig.appSecret = ad.optString("appSecret");
        return adConfig;
    }

    private static JSONObject localConfig() {
        // The local section is the object keyed by the configured adName, so adName "x" reads
        // config["x"].
        return config.optJSONObject(sdkConfig.adName);
    }

    public static String getLocalConfigStr(String key) {
        // Returns null for an absent key, whereas the int and boolean getters return 0 and false
        // and the array getter returns null.
        return localConfig().optString(key, null);
    }

    public static int getLocalConfigInt(String key) {
        return localConfig().optInt(key);
    }

    public static boolean getLocalConfigBool(String key) {
        return localConfig().optBoolean(key);
    }

    public static JSONArray getLocalConfigJSONArray(String key) {
        return localConfig().optJSONArray(key);
    }

    public static boolean isLocalConfigKey(String key) {
        return localConfig().has(key);
    }

    public static boolean localConfigIsNull(String key) {
        // isNull is true both when the key is absent and when it holds JSON null, while
        // isLocalConfigKey is true for a present null.
        return localConfig().isNull(key);
    }

    // ---------------- 应用生命周期 ----------------
    public static void doAttachBaseContext(Context context) {
        // Must run before any other call, since it fills config, sdkConfig, iAd and iStatistics.
        // The configured class needs a no-argument constructor, and any failure in reading,
        // parsing or instantiating is rethrown unchecked, which stops startup.
        try {
            loadConfig(context);
            iAd = (IAd) Class.forName(getAdConfig(sdkConfig.adName).mainClass).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("读取配置失败: " + CONFIG_FILE, e);
        }
        // Statistics is the YouMeng implementation whatever the config says; each forwarded
        // callback reaches the ad object first, then statistics.
        iStatistics = new YouMeng();
        iAd.doAttachBaseContext(context);
        iStatistics.doAttachBaseContext(context);
    }

    public static void doApplication(Context context) {
        iAd.doApplication(context);
        iStatistics.doApplication(context);
    }

    public static void doOnTerminate() {
        iAd.doOnTerminate();
        iStatistics.doOnTerminate();
    }

    public static void doOnLowMemory() {
        iAd.doOnLowMemory();
        iStatistics.doOnLowMemory();
    }

    public static void doOnTrimMemory() {
        iAd.doOnTrimMemory();
        iStatistics.doOnTrimMemory();
    }

    public static void doOnConfigurationChanged(Configuration configuration) {
        iAd.doOnConfigurationChanged(configuration);
        iStatistics.doOnConfigurationChanged(configuration);
    }

    // ---------------- 游戏 Activity ----------------
    public static void init(Activity act, IPayListeners payListener, IAdListeners adListener,
                            IShareListeners shareListeners, ILoginListeners loginListeners) {
        // Stores the activity for the network helpers before delegating.
        activity = act;
        LocalTools.creator(act);
        // Writes "true" only when the key is absent, so an already stored value is kept.
        if (!LocalTools.isKey("ysxy")) {
            LocalTools.setLocalDataStr("ysxy", "true");
        }
        iAd.init(act, payListener, adListener, shareListeners, loginListeners);
        // Statistics receives only the login listener; the pay, ad and share listeners go to the
        // ad object.
        iStatistics.init(act, loginListeners);
    }

    public static void doResume() {
        iAd.doResume();
        iStatistics.doResume();
    }

    public static void doStart() {
        iAd.doStart();
        iStatistics.doStart();
    }

    public static void doStop() {
        iAd.doStop();
        iStatistics.doStop();
    }

    public static void doRestart() {
        iAd.doRestart();
        iStatistics.doRestart();
    }

    public static void doPause() {
        iAd.doPause();
        iStatistics.doPause();
    }

    public static void doDestroy() {
        iAd.doDestroy();
        iStatistics.doDestroy();
    }

    public static void doNewIntent(Intent intent) {
        iAd.doNewIntent(intent);
        iStatistics.doNewIntent(intent);
    }

    // ---------------- 游戏的调用 ----------------
    public static void showPrivacyAgreement() {
        iAd.showPrivacyAgreement();
    }

    public static void login() {
        iAd.login();
    }

    public static void loginOut() {
        iAd.loginOut();
    }

    public static void share() {
        iAd.share();
    }

    public static void gameExit() {
        iAd.gameExit();
    }

    public static void showFloatIcon(int xx, int yy) {
        iAd.showFloatIcon(xx, yy);
    }

    public static void gotoMiniGameIntent() {
        iAd.gotoMiniGameIntent();
    }

    public static void gotoYSIntent() {
        iAd.gotoYSIntent();
    }

    public static void showNativeMoreGame() {
        iAd.showNativeMoreGame();
    }

    public static void showVideo() {
        iAd.showVideo();
    }

    public static void showFullScreenVideo() {
        iAd.showFullScreenVideo();
    }

    public static void showInterstitial() {
        iAd.showInterstitial();
    }

    public static void showBanner(String adType) {
        iAd.showBanner(adType);
    }

    public static void hideBanner(String adType) {
        iAd.hideBanner(adType);
    }

    public static void initNativeInterstitial() {
        iAd.initNativeInterstitial();
    }

    public static void initNativeBanner() {
        iAd.initNativeBanner();
    }

    /**
     * The only game call routed to statistics rather than to the ad object.
     */
    public static void doOnEventObject(int index) {
        iStatistics.doOnEventObject(index);
    }

    // ---------------- 工具 ----------------
    public static boolean isNetworkAvailable() {
        // Requires init to have run, because activity is null before it.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null result means there is no active network and is reported as false.
        return info != null && info.isConnected();
    }

    public static void setNetworkMethod() {
        // Logs with the ad name as tag, then opens the system wireless settings screen from the
        // stored activity.
        Log.w(sdkConfig.adName, "网络不可用，打开网络设置");
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public static void hideNavbar(Activity act) {
        // Immersive sticky lays the content out behind hidden status and navigation bars; a swipe
        // shows the bars briefly and they hide again without further calls.
        act.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
