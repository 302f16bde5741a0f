/*
 * Connects the game's generic ad interface to the Xiaomi mediation ad SDK (MiMoNewSdk) and the
 * game-center SDK (MiCommplatform), turning calls such as showVideo, showBanner, showInterstitial
 * and gameExit into load-and-show requests. doApplication must run before init, because it loads
 * the AdConfig whose app_id both SDK initialisations read. Placement ids and which ad kind to try
 * first are read from JNIHelper local-config keys at each call, so changing config changes
 * behaviour without rebuilding any object. Failures fall back along fixed paths: native banner to
 * default banner, and native interstitial to default interstitial and back, with
 * showInterstitialCount capping the loop. The reward video is preloaded into _mmRewardVideoAd and
 * reloaded after each showing, and _app is cast to Activity throughout.
 */
package com.velsavex.ad.xm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.velsavex.Local.LocalTools;
import com.velsavex.Type.AdType;
import com.velsavex.common.DensityUtil;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdConfig;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShareListeners;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * One instance holds the state for both SDKs. The native-ad lists and banner views are static, so
 * every instance in the process shares them.
 */
public class XiaomiAd implements IAd {

    /**
     * Key passed to JNIHelper.getAdConfig in doApplication to select this provider's ids and
     * secret.
     */
    private String name = "XiaomiAd";
    /**
     * Stays null until doApplication assigns it. init dereferences it for MiMoNewSdk.init, so
     * calling init first throws NullPointerException.
     */
    private AdConfig adConfig = null;

    /**
     * Context handed to init. Every runOnUiThread, dialog, addContentView and permission call
     * casts it to Activity, so it must be one.
     */
    public Context _app = null;
    public IAdListeners _iAdListeners = null;
    private long defaultVideoIsReadyTime = 0;
    private long interstitialVideoAdReadyTime = 0;
    private long adOverdueTime = 10 * 60;
    public int interstitialcount = 0;
    public int splash_interval_time = 60;
    public boolean preLoadAd = false;
    public boolean videostate = true;
    public boolean rewardVideoLoadShow = true;
    public boolean isBannerShow = true;
    public boolean isBanner = true;
    public boolean isBannerClose = false;
    public boolean bool = false;
    private boolean interstitialVideoAdIsReady = false;
    public boolean insertVideoLoadShow = false;
    public boolean isExitGameFullScreen = false;
    public boolean insertVideoIsPlayIng = false;
    private int showBannerCount = 0;
    /**
     * Counts default-interstitial requests since the last showInterstitial call. The error
     * handlers in showDefaultInterstitialAd only fall back to native while it is at most 3.
     */
    private int showInterstitialCount = 0;
    MMAdFullScreenInterstitial mFullScreenInterstitialAd;
    MMBannerAd mBannerAd;
    /**
     * Preloaded reward video waiting to be shown. initVideo's load callback sets it, and onAdShown
     * clears it before requesting the next one.
     */
    MMRewardVideoAd _mmRewardVideoAd = null;
    /**
     * Permissions that checkAndRequestPermissions found ungranted, gathered so they can be
     * requested in a single batch.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * Request code used by the batched permission requests. Results come back to the Activity's
     * onRequestPermissionsResult under this value.
     */
    public final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Built by initNativeInterstitial and initNativeBanner. Index i holds the ad for the i-th
     * configured placement id, and the show methods look ads up by that index.
     */
    static List<NativeInterstitialAd> nativeInterstitialList;
    static List<NativeBannerAd> bannerList;
    /**
     * Created lazily by initBannerContainerView the first time a default banner is shown, then
     * reused. Being static, it is shared by every instance.
     */
    private static RelativeLayout bannerContainerView;
    private static RelativeLayout rootContainer;

    /**
     * Starts the visible side of the app: a splash screen, permission prompts and the privacy
     * dialog, then MiMoNewSdk.init with adConfig.app_id. _app and _iAdListeners are set before the
     * calls that post to the UI thread or send events. AlertDialog.show returns at once, so SDK
     * init goes ahead without waiting for consent. Only login waits for the agree button.
     */
    @Override
    public void init(Context context, IPayListeners iPayListeners, IAdListeners iAdListeners, IShareListeners iShareListeners, ILoginListeners iLoginListeners) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,">>>init:初始化xiaomi");
        // The splash is built from the raw context before _app is assigned, and show is given
        // 3000.
        Splash splash = new Splash(context, R.layout.welcome_layout);
        splash.show(3000);
        // Must be set before requestPermission and showDialogYsxy, because both cast and use _app.
        this._app = context;
        requestPermission();
        interstitialcount = 0;
            _iAdListeners = iAdListeners;
            getVerifiedInfo();
            showDialogYsxy();

        hideActionStatusBar();
        hideBottomStatusBar();

        // Debug and staging are both off. Both listener methods only log, so a failed init is not
        // reported to _iAdListeners and later ad calls still go ahead.
        MiMoNewSdk.init(context, adConfig.app_id, context.getString(R.string.app_name), new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.i("ceshi","onSuccess: " + adConfig.app_id);
            }

            @Override
            public void onFailed(int errorCode) {
                Log.i("ceshi",errorCode +":onFailed: " + adConfig.app_id);
            }
        });
    }

    /**
     * Runs at application start, ahead of init. It loads this provider's AdConfig and then
     * initialises MiCommplatform, using app_id as the app id and appSecret as the app key. Payment
     * checking is switched off before Init is called. Both init callbacks only log.
     */
    @Override
    public void doApplication(Context context) {
        adConfig = JNIHelper.getAdConfig(name);
        Log.w(JNIHelper.getSdkConfig().adName,">>>doApplication--->app_id："+adConfig.app_id);

        MiCommplatform.setNeedCheckPayment(false);
        MiAppInfo miAppInfo = new MiAppInfo();
        miAppInfo.setAppId(adConfig.app_id);
        miAppInfo.setAppKey(adConfig.appSecret);
        MiCommplatform.Init(context, miAppInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int status) {
                Log.i("ceshi",":finishInitProcess: " + status);
            }

            @Override
            public void onMiSplashEnd() {
                Log.i("ceshi",":onMiSplashEnd: " );
            }
        });
    }

    /**
     * Shows the preloaded reward video if one is held. Otherwise it calls initVideo(true), whose
     * load callback calls showVideo again and then finds _mmRewardVideoAd set. Trace: with nothing
     * loaded, the call goes to initVideo(true), onRewardVideoAdLoaded stores the ad, showVideo
     * runs again and showAd plays it. A load error ends the chain at doFail without a retry.
     */
    @Override
    public void showVideo() {
        _iAdListeners.sendEvent("调用视频广告");

            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (_mmRewardVideoAd != null) {
                        // A fresh listener is attached on every show. Only completion and error
                        // reach the game, through doComplete and doFail. Close, reward, skip and
                        // click are only logged.
                        _mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                            @Override
                            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                                Log.i("yyyyyyyy","onAdClosed");
                            }

                            @Override
                            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                                Log.i("yyyyyyyy","onAdReward");
                            }

                            @Override
                            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                                Log.i("yyyyyyyy","onAdVideoSkipped");
                            }

                            @Override
                            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                                _iAdListeners.sendEvent("视频广告展示成功");
                                // Clearing the held ad and preloading the next one with
                                // ishow=false means the next showVideo can play at once, provided
                                // that load has finished.
                                _mmRewardVideoAd = null;
                                initVideo(false);
                            }

                            @Override
                            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                                Log.i("yyyyyyyy","onAdClicked");
                            }

                            @Override
                            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                                Log.i("yyyyyyyy","onAdVideoComplete");
                                // The game's completion callback follows onAdVideoComplete, not
                                // onAdReward, so a skipped video does not reach doComplete through
                                // this path.
                                _iAdListeners.doComplete("Video");
                            }

                            @Override
                            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                                Log.i("yyyyyyyy","onAdError");
                                _iAdListeners.doFail("Video","视频广告错误！");
                            }
                        });
                        _mmRewardVideoAd.showAd((Activity) _app);
                    }else{
                        // No ad is ready, so load one and show it as soon as the load callback
                        // fires.
                        initVideo(true);

                    }
                }
            });
    }

    /**
     * Preloads a reward video when none is held, so a later showVideo can play without waiting for
     * a load. showBannerCount is reset before the banner path is chosen.
     */
    @Override
    public void showBanner(String location) {
        if (_mmRewardVideoAd == null) {
            initVideo(false);
        }
        showBannerCount = 0;
        _iAdListeners.sendEvent("调用Banner广告");
        try {
            String first_ad= JNIHelper.getLocalConfigStr("banner_first_ad");
            // With isBanner true, banner_first_ad "native" tries native slot 0, and every other
            // value, including a missing key, shows the default banner.
            if (isBanner) {
                if (first_ad!=null && first_ad.equals("native")) {
                    showNativeBannerAd(0);
                }
                else if(first_ad!=null && first_ad.equals("default")){
                    showDefaultBanner();
                }
                else{
                    showDefaultBanner();
                }

            } else {
                // With isBanner false, only a native refresh can happen, and only when
                // is_native_refresh is true and the first ad is native. Otherwise nothing is
                // shown.
                if (JNIHelper.getLocalConfigBool("is_native_refresh") && first_ad!=null && first_ad.equals("native")) {
                    showNativeBannerAd(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets isBannerShow to false and resets showInterstitialCount, so each call starts with a
     * fresh fallback budget of default-interstitial retries. Missing permissions are requested
     * before the ad.
     */
    @Override
    public void showInterstitial() {
        isBannerShow = false;
        showInterstitialCount = 0;
        Log.i("ceshi","showInterstitial:  ceshi");
        // When the network is down, JNIHelper.setNetworkMethod is invoked, but the ad request
        // below still proceeds.
        if(!JNIHelper.isNetworkAvailable()){
            JNIHelper.setNetworkMethod();
        }
        Log.i("ceshi","showInterstitial:  ceshi2222");
        _iAdListeners.sendEvent("调用插屏广告");
        checkAndRequestPermissions();
        try {
            // "native" tries native slot 0 and "video" the unified full-screen video. "default",
            // any other value and null all use the default interstitial at intersititia_pos_id.
            String first_ad= JNIHelper.getLocalConfigStr("intersititial_first_ad");
            Log.i("ceshi","showInterstitial:  ceshi3333333"+first_ad);
            if (first_ad!=null && first_ad.equals("native")) {
                showNativeInterstitialAd(0);
            }
            else if(first_ad!=null && first_ad.equals("default")){
                showDefaultInterstitialAd(JNIHelper.getLocalConfigStr("intersititia_pos_id"));
            }
            else if (first_ad != null && first_ad.equals("video")) {
                showUnifiedInterstitialVideo();
            }
            else{
                showDefaultInterstitialAd(JNIHelper.getLocalConfigStr("intersititia_pos_id"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        System.out.println("Native: ShowInterstitial >>>> 调用插屏广告");
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"Native: ShowInterstitial >>>> 调用插屏广告"+JNIHelper.isNetworkAvailable());
    }

    /**
     * Acts only when hidden_banner is true in local config. Otherwise the banner stays and only
     * the final log line runs.
     */
    @Override
    public void hideBanner(String location) {
        try {
            if (JNIHelper.getLocalConfigBool("hidden_banner")) {
                isBanner = true;
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"hideBanner >>>> location11111="+location);
                hideBanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"JS: 隐藏Banner广告 >>>> location222222="+location);
    }


    /**
     * Always goes to the unified full-screen interstitial. Exceptions are printed instead of being
     * passed to the caller.
     */
    @Override
    public void showFullScreenVideo() {
        try {
            _iAdListeners.sendEvent("调用插屏视频广告");
            showUnifiedInterstitialVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Native: showFullScreenVideo >>>> 调用插屏视频广告 >>>>");
    }

    @Override
    public void showFloatIcon(int x, int y) {

        System.out.println("Native: showFloatIcon >>>> 调用浮窗广告");
    }

    public void hideFloatIcon() {
        System.out.println("Native: hideFloatIcon >>>> 隐藏浮窗广告");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * exit_ad 1 shows the full-screen video and 2 the interstitial before the exit dialog. Other
     * values, a missing key, or insertVideoIsPlayIng being true skip the ad.
     */
    @Override
    public void gameExit() {

        LogUtil.debug(JNIHelper.getSdkConfig().adName,">>>>:点击游戏退出");
        _iAdListeners.sendEvent("游戏退出-显示");
        // 退出时按配置弹出视频或插屏广告
      try {
            // Any exception here is swallowed, so the miAppExit call below always runs.
            if(!JNIHelper.localConfigIsNull("exit_ad")){
                if (!insertVideoIsPlayIng) {
                    int exit = JNIHelper.getLocalConfigInt("exit_ad");
                    switch (exit) {
                        case 1:
                            showFullScreenVideo();
                            System.out.println("退出弹视频广告");
                            break;
                        case 2:
                            showInterstitial();
                            System.out.println("退出弹插屏广告");
                            break;
                    }
                }
            }
        } catch (Exception e) {

        }
        // The exit dialog opens while any exit ad is still loading, because the ad calls above
        // return before their loads complete.
        MiCommplatform.getInstance().miAppExit((Activity) _app, new OnExitListner() {
            @Override
            public void onExit(int i) {
                Log.i("ceshi","onExit: " + i);
                // Only code 10001 finishes the Activity and kills the process. Any other code is
                // only logged, and the Activity keeps running.
                if(i == 10001){
                    ((Activity) _app).finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    /**
     * Rebuilds the list from scratch on each call, one NativeInterstitialAd per entry in
     * native_intersititial_pos_id, each created with its entry index. A missing array leaves the
     * list empty. A non-string entry throws ClassCastException, which is caught, leaving only the
     * entries built before it.
     */
    @Override
    public void initNativeInterstitial(){
        try {
            nativeInterstitialList = new ArrayList<NativeInterstitialAd>();
            JSONArray posIds= JNIHelper.getLocalConfigJSONArray("native_intersititial_pos_id");
            if (posIds != null) {
                for (int i = 0; i < posIds.length(); i++) {
                    NativeInterstitialAd nativeInterstitial = new NativeInterstitialAd(this, ((Activity)_app), (String) posIds.get(i),i);
                    nativeInterstitialList.add(nativeInterstitial);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the native ad at the given index. When the list is null or too short, it falls back to
     * showInterstitialAd. Combined with the default path's error handlers, this forms a loop
     * bounded by showInterstitialCount. With an empty native list and every default load failing,
     * counts 1, 2 and 3 each fall back here, and the request at count 4 stops, so one
     * showInterstitial makes at most four default requests.
     */
    public void showNativeInterstitialAd(final int index) {
        ((Activity)_app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(nativeInterstitialList != null && (nativeInterstitialList.size() > index)){
                    nativeInterstitialList.get(index).loadNativeAd();
                }else {
                    _iAdListeners.sendEvent("原生插屏广告暂无数据");
                    try {
                        showInterstitialAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds one NativeBannerAd per native_banner_pos_id entry, all sharing one height. It also
     * preloads a reward video.
     */
    @Override
    public void initNativeBanner() {
        try {
            bannerList = new ArrayList<NativeBannerAd>();
            // Height defaults to 200 and is replaced by banner_show_height only when that key
            // exists.
            int native_height = 200;

            JSONArray posIds= JNIHelper.getLocalConfigJSONArray("native_banner_pos_id");

            if(JNIHelper.isLocalConfigKey("banner_show_height")){
                native_height=JNIHelper.getLocalConfigInt("banner_show_height");
            }
            if (posIds != null) {
                for (int i = 0; i < posIds.length(); i++) {
                    NativeBannerAd nativeBanner = new NativeBannerAd(this, ((Activity)_app), (String) posIds.get(i),native_height,i);
                    bannerList.add(nativeBanner);
                }
            }
            // Sits inside the try, so an exception while building the list also skips this
            // preload.
            initVideo(false);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Falls back to the default banner when the list is null or has no ad at the index. Otherwise
     * only loadNativeAd is called on the stored ad.
     */
    public void showNativeBannerAd(final int index) {
        ((Activity)_app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bannerList !=null && (bannerList.size() > index)){
                    bannerList.get(index).loadNativeAd();
                }else {
                    _iAdListeners.sendEvent("原生Banner广告暂无数据");
                    showDefaultBanner();
                }
            }
        });
    }


    /**
     * Creates and loads a fresh full-screen interstitial from unified_intersititial_video_pos_id
     * on every call. It replaces mFullScreenInterstitialAd and shows the ad as soon as it loads.
     * The load-error callback is empty, so a failed request shows nothing and starts no fallback.
     */
    public void showUnifiedInterstitialVideo(){
        try{
            mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(((Activity)_app).getApplication(), JNIHelper.getLocalConfigStr("unified_intersititial_video_pos_id"));
            mFullScreenInterstitialAd.onCreate();
            MMAdConfig mmAdConfig = new MMAdConfig();
            mmAdConfig.supportDeeplink = true;
            // The image and view are both set to 1080 by 1920 regardless of screenOrientation,
            // unlike the default interstitial, which switches by orientation.
            mmAdConfig.imageHeight = 1920;
            mmAdConfig.imageWidth = 1080;
            mmAdConfig.viewWidth = 1080;
            mmAdConfig.viewHeight = 1920;
            mmAdConfig.setInsertActivity((Activity) _app);
            mFullScreenInterstitialAd.load(mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {

                }

                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    mmFullScreenInterstitialAd.showAd((Activity)_app);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showNativeMoreGame() {

        LogUtil.debug(JNIHelper.getSdkConfig().adName,"Native: showMoreGame >>>> 调用原生更多游戏");
    }

    /**
     * Opens a store details page through an ACTION_VIEW intent on a market URI. Whichever
     * installed app handles that scheme is launched.
     */
    @Override
    public void gotoYSIntent() {
        Uri uri = Uri.parse("market://details?id=com.example.privacygame");
        _app.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Same pattern with a hap URI, sent to whichever app handles that scheme.
     */
    @Override
    public void gotoMiniGameIntent() {
        Uri uri = Uri.parse("hap://game/com.example.minigame");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        _app.startActivity(intent);
    }


    @Override
    public void share() {

    }

    @Override
    public void login() {

    }

    @Override
    public void loginOut() {

    }

    /**
     * On the UI thread, creates the container on first use and makes it visible again, since the
     * hide methods leave it INVISIBLE. It then loads a new banner into the container, so each call
     * makes a fresh MMAdBanner request.
     */
    public void showDefaultBanner() {
        ((Activity)_app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bannerContainerView == null){
                    initBannerContainerView();
                }
                bannerContainerView.setVisibility(View.VISIBLE);
                try {
                    initxiaomiBanner();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lays a full-screen RelativeLayout over the Activity content and anchors the banner container
     * inside it. Portrait uses wrap-content width by 220 px. Any other orientation uses 400 dp,
     * converted by DensityUtil, by 160 px, so only that landscape width is density-scaled.
     */
    private void initBannerContainerView() {
        rootContainer = new RelativeLayout(_app);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ((Activity)_app).addContentView(rootContainer, containerParams);
        RelativeLayout.LayoutParams bannerLayoutParams = null;
        // Only the exact string "portrait" takes the first branch. Every other value is treated as
        // landscape.
        if(JNIHelper.getSdkConfig().screenOrientation.equals("portrait")){
            //竖屏版
            bannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,220);

        }else{
            //横屏版
            bannerLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(_app, 400.0F), 160);
        }
        // ALIGN_PARENT_BOTTOM and CENTER_IN_PARENT together with gravity BOTTOM place the banner
        // at the bottom of the overlay.
        bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerContainerView = new RelativeLayout(_app);
        bannerContainerView.setGravity(Gravity.BOTTOM);
        bannerContainerView.setLayoutParams(bannerLayoutParams);
        rootContainer.addView(bannerContainerView);
    }

    /**
     * Requests a banner for banner_pos_id, rendered into bannerContainerView, so that container
     * must already exist, as showDefaultBanner ensures. Load and render errors are only reported
     * as events, with no fallback to a native banner.
     */
    private void initxiaomiBanner() {
        MMAdBanner mmAdBanner = new MMAdBanner(((Activity)_app).getApplication(),JNIHelper.getLocalConfigStr("banner_pos_id"));
        mmAdBanner.onCreate();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 640;
        mmAdConfig.imageHeight = 320;
        mmAdConfig.viewWidth = 600;
        mmAdConfig.viewHeight = 90;
        // The SDK draws into this container. The hide methods work by changing the container's
        // visibility, not by touching the ad.
        mmAdConfig.setBannerContainer(bannerContainerView);
        mmAdConfig.setBannerActivity((Activity) _app);
        mmAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                _iAdListeners.sendEvent("banner广告出错errorMessage="+ mmAdError.errorMessage+ ";errorCode" + mmAdError.errorCode);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ad) {
                if (ad != null && ad.size() > 0) {
                    // Only the first ad of the loaded list is kept and shown. A null or empty list
                    // shows nothing and sends no event.
                    mBannerAd = ad.get(0);
                    if(mBannerAd != null){
                        // Showing is posted 500 ms after the load callback instead of being done
                        // inside it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                                    @Override
                                    public void onAdRenderFail(int errorCode, String errorMessage) {
                                        _iAdListeners.sendEvent("banner广告出错errorMessage="+ errorMessage+ ";errorCode" + errorCode);
                                    }

                                    @Override
                                    public void onAdShow() {

                                    }

                                    @Override
                                    public void onAdDismissed() {

                                    }

                                    @Override
                                    public void onAdClicked() {

                                    }
                                });
                            }
                        },500);

                    }
                }
            }
        });
    }


    /**
     * Hides every native banner, then the default container. The container is hidden only when it
     * has child views, so an empty container is left as it is. isBanner is set back to true, so
     * the next showBanner takes the full selection path.
     */
    public void hideBanner() {
        try {
            isBanner = true;
            ((Activity)_app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(bannerList != null){
                        for(int i = 0 ; i< bannerList.size();i++){
                            bannerList.get(i).hideNativeAd();
                        }
                    }
                    if(bannerContainerView != null && bannerContainerView.getChildCount() > 0){
                        bannerContainerView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Hides only the default container, leaving the native banners alone.
     */
    public void hideDefaultBanner() {
        ((Activity)_app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bannerContainerView != null && bannerContainerView.getChildCount() > 0){
                    bannerContainerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Entry point used by the native-interstitial fallback. Unlike showInterstitial it does not
     * reset showInterstitialCount, which is what keeps the fallback loop bounded.
     */
    public void showInterstitialAd() {
        showDefaultInterstitialAd(JNIHelper.getLocalConfigStr("intersititia_pos_id"));
    }

    /**
     * Increments the fallback counter before loading, then builds a new MMAdInterstitial with a
     * 450 by 300 view. The first ad of a successful load is shown. A render failure or a load
     * error falls back to native slot 0 while showInterstitialCount is at most 3.
     */
    private void showDefaultInterstitialAd(final String adId) {
        showInterstitialCount++;
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"默认插屏ID  1====> " + adId);
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MMAdInterstitial interstitialAd = new MMAdInterstitial(((Activity) _app).getApplication(), adId);
                interstitialAd.onCreate();
                MMAdConfig mmAdConfig = new MMAdConfig();
                mmAdConfig.supportDeeplink = true;
                mmAdConfig.viewWidth = 450;
                mmAdConfig.viewHeight = 300;
                // Portrait requests 1080 by 1920 images with horizontal video. Any other
                // orientation requests 1920 by 1080 images with vertical video.
                if(JNIHelper.getSdkConfig().screenOrientation.equals("portrait")){
                    //竖屏版
                    mmAdConfig.imageHeight = 1920;
                    mmAdConfig.imageWidth = 1080;
                    mmAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                }else{
                    //横屏版
                    mmAdConfig.imageHeight = 1080;
                    mmAdConfig.imageWidth = 1920;
                    mmAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                }
                mmAdConfig.setInsertActivity((Activity) _app);
                interstitialAd.load(mmAdConfig, new MMAdInterstitial.InsertAdListener() {
                    @Override
                    public void onInsertAdLoaded(List<MMInterstitialAd> ad) {
                        // A null or empty ad list ends quietly, with no event and no fallback,
                        // unlike the error path.
                        if (ad != null && ad.size() > 0) {
                            MMInterstitialAd mmInterstitialAd = ad.get(0);
                            if(mmInterstitialAd != null){
                                mmInterstitialAd.show(new MMInterstitialAd.AdInsertActionListener() {
                                    @Override
                                    public void onAdRenderFail(int errorCode, String errorMessage) {
                                        Log.i("ceshi",errorCode + "onAdRenderFail: " + errorMessage + "showInterstitialCount=" + showInterstitialCount);
                                        // Render failures use the same cap as load errors, because
                                        // both come after the single increment made for this
                                        // request.
                                        if (showInterstitialCount<=3) {
                                            showNativeInterstitialAd(0);
                                        }
                                    }

                                    @Override
                                    public void onAdShow() {

                                    }

                                    @Override
                                    public void onAdDismissed() {

                                    }

                                    @Override
                                    public void onAdClicked() {

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onInsertAdLoadError(MMAdError mmAdError) {
                        _iAdListeners.sendEvent("插屏广告出错errorMessage="+ mmAdError.errorMessage+ ";errorCode" + mmAdError.errorCode);
                        Log.i("ceshi",mmAdError.errorCode + "onAdRenderFail: " + mmAdError.errorMessage + "showInterstitialCount=" + showInterstitialCount);
                        if (showInterstitialCount<=3) {
                            showNativeInterstitialAd(0);
                        }
                    }
                });
            }
        });
    } private void showDefaultFullScreenInterstitialAd(final String adId) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"默认插屏ID  1====> " + adId);
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MMAdFullScreenInterstitial fullScreenInterstitial = new MMAdFullScreenInterstitial(((Activity) _app).getApplication(), adId);
                fullScreenInterstitial.onCreate();
                MMAdConfig mmAdConfig = new MMAdConfig();
                mmAdConfig.supportDeeplink = true;
                mmAdConfig.imageHeight = 1920;
                mmAdConfig.imageWidth = 1080;
                if(JNIHelper.getSdkConfig().screenOrientation.equals("portrait")){
                    //竖屏版
                    mmAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                }else{
                    //横屏版
                    mmAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                }
                mmAdConfig.setInsertActivity((Activity) _app);
                fullScreenInterstitial.load(mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                    @Override
                    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                        _iAdListeners.sendEvent("全屏视频出错errorMessage="+ mmAdError.errorMessage + ";errorCode" + mmAdError.errorCode);
                        Log.i("ceshi",mmAdError.errorMessage+"=onFullScreenInterstitialAdLoadError: " +mmAdError.errorCode);
                    }

                    @Override
                    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                            @Override
                            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMessage) {
                                _iAdListeners.sendEvent("全屏视频出错errorMessage="+ errorMessage + ";errorCode" + errorCode);
                            }

                            @Override
                            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                            }

                            @Override
                            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                            }

                            @Override
                            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                            }

                            @Override
                            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                            }

                            @Override
                            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                            }
                        });
                        mmFullScreenInterstitialAd.showAd((Activity)_app);
                    }
                });
            }
        });
    }

    /**
     * Loads a reward video for video_pos_id at 1080 by 1920 with rewardCount 5 and a fixed userId.
     * With ishow true, the load callback calls showVideo, which now finds the ad and plays it.
     * With ishow false it only preloads. Each call starts a new request.
     */
    private void initVideo(final boolean ishow) {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(_app, JNIHelper.getLocalConfigStr("video_pos_id"));
                rewardVideoAd.onCreate();
                MMAdConfig mmAdConfig = new MMAdConfig();
                mmAdConfig.imageWidth = 1080;
                mmAdConfig.imageHeight = 1920;
                mmAdConfig.viewWidth = 1080;
                mmAdConfig.viewHeight = 1920;
                mmAdConfig.rewardCount = 5;
                mmAdConfig.userId = "test1234";
                mmAdConfig.setRewardVideoActivity((Activity) _app);
                Log.i("ceshi","3333showVideo: " + JNIHelper.getLocalConfigStr("video_pos_id"));
                rewardVideoAd.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                    @Override
                    public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                        // A later load overwrites any ad still held, so only the most recent one
                        // is kept.
                        _mmRewardVideoAd= mmRewardVideoAd;
                        if(ishow){
                            showVideo();
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                        _iAdListeners.sendEvent("调用视频广告出错errorCode:" + mmAdError.errorCode+";errorMessage="+mmAdError.errorMessage);
                        // Reports the failure to the game with the tag "2", so preload failures
                        // reach doFail as well as show-on-demand failures.
                        _iAdListeners.doFail("2","视频广告错误！");
                    }
                });
            }
        });
    }

    /**
     * Checks five permissions and requests every missing one in a single dialog with
     * REQUEST_PERMISSIONS_CODE. The results arrive in the Activity's onRequestPermissionsResult,
     * not here.
     */
    private void checkAndRequestPermissions() {
        int readPhoneState = ActivityCompat.checkSelfPermission(_app, Manifest.permission.READ_PHONE_STATE);
        if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        int writeSdCardState = ActivityCompat.checkSelfPermission(_app, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writeSdCardState != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        int internet = ActivityCompat.checkSelfPermission(_app, Manifest.permission.INTERNET);
        if (internet != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.INTERNET);
        }
        int calendar = ActivityCompat.checkSelfPermission(_app, Manifest.permission.WRITE_CALENDAR);
        if (calendar != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }

        int fineLocation = ActivityCompat.checkSelfPermission(_app, Manifest.permission.ACCESS_FINE_LOCATION);
        if (fineLocation != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // When everything is already granted, no request is made.
        if (mNeedRequestPMSList.size() != 0) {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(((Activity)_app), permissions, REQUEST_PERMISSIONS_CODE);
        }
    }
    /**
     * Kept so that the agree button can dismiss the dialog it belongs to.
     */
    private AlertDialog alertDialog = null;
    /**
     * Shows the privacy dialog only when local data ysxy equals "true". Agreeing stores "false",
     * so later calls show nothing. Refusing finishes the Activity. The policy link opens
     * WebActivity and stores "true", so the dialog is still shown the next time the flag is
     * checked.
     */
    public void showDialogYsxy() {
        String ysxy = LocalTools.getLocalDataStr("ysxy");
        if (ysxy.equals("true")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_app);
            LayoutInflater inflater = ((Activity) _app).getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.ysxy_layout, null);
            TextView text5 = dialogView.findViewById(R.id.text5);
            text5.setClickable(true);
            text5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐私政策
                    Intent intent = new Intent();
                    intent.setClass(_app, WebActivity.class);
                    _app.startActivity(intent);
                    LocalTools.setLocalDataStr("ysxy", "true");
                    Log.w(JNIHelper.getSdkConfig().adName,"showDialogYsxy: 查看隐私政策 ");
                }
            });
            TextView dialog_no = dialogView.findViewById(R.id.dialog_no);
            dialog_no.setClickable(true);
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不统意 退出游戏
                    Log.w(JNIHelper.getSdkConfig().adName,"showDialogYsxy: 不同意隐私政策 退出游戏 ");
                    ((Activity) _app).finish();
                }
            });
            Button dialog_yes = dialogView.findViewById(R.id.dialog_yes);
            dialog_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //同意 允许游戏开始运行
                    if (alertDialog != null) {
                        // Clearing the flag inside the null check ties the stored consent to a
                        // dialog that was actually shown.
                        LocalTools.setLocalDataStr("ysxy", "false");
                        alertDialog.dismiss();
                    }

                    try {
                        // Consent is passed to MiCommplatform before login starts, and both run
                        // only after the user agrees.
                        MiCommplatform.getInstance().onUserAgreed((Activity) _app);
                        miLogin();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.w(JNIHelper.getSdkConfig().adName,"showDialogYsxy: 同意隐私政策继续游戏 ");
                }
            });
            builder.setView(dialogView);
            alertDialog = builder.show();
        }
    }

    //登录
    private void miLogin(){
        // Login starts 500 ms later through a Handler. The login callback is empty, so the result
        // is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().miLogin((Activity) _app, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo userInfo) {
                    }
                });
            }
        },500);

    }

    /**
     * Shows the dialog again only while the stored flag is still "true".
     */
    @Override
    public void showPrivacyAgreement() {
        showDialogYsxy();
    }

    /**
     * On the UI thread, first lets TTAdSdk request its own permissions. On API 23 or later, it
     * then asks for storage and phone state together when storage is missing. Location and phone
     * state are each checked again and requested separately with request code 1. The try only
     * catches errors raised while posting, not those thrown inside the runnable.
     */
    private void requestPermission() {
        try {
            ((Activity)_app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TTAdSdk.getAdManager().requestPermissionIfNecessary(_app);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(_app, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) _app,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSIONS_CODE);
                        }
                    }

                    // Phone state can be requested twice here, once in the API 23 batch and again
                    // in this separate check.
                    if(!(ActivityCompat.checkSelfPermission(_app, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)){
                        String[] permissionArray = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                        ActivityCompat.requestPermissions((Activity) _app, permissionArray, 1);
                    }

                    if(!(ActivityCompat.checkSelfPermission(_app, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)){
                        String[] permissionArray = new String[]{Manifest.permission.READ_PHONE_STATE};
                        ActivityCompat.requestPermissions((Activity) _app, permissionArray, 1);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void getVerifiedInfo(){
    }

    protected void hideBottomStatusBar() {
    }


    private void hideActionStatusBar() {
    }

    /**
     * Returns true for every type without looking at the argument.
     */
    public boolean checkAdIsOverdue(AdType.YzAdType type) {
        return true;
    }

    public void doAttachBaseContext(Context newBase){

    }
    public void doStart(){
    }
    public void doResume(){
    }
    public void doRestart(){

    }
    public void doPause(){

    }

    public void doStop(){

    }
    public void doDestroy(){
    }
    public void doOnTrimMemory(){

    }
    public void doOnLowMemory(){

    }
    public void doOnTerminate(){

    }
    public void doNewIntent(Intent intent){
    }
    public void doOnConfigurationChanged(Configuration configuration) {

    }
}
