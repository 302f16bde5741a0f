/*
 * Contract for an ad and platform backend: init receives the pay, ad, share and login callbacks,
 * do-prefixed hooks mirror the Application and Activity lifecycle, and the remaining methods start
 * login, sharing, exit and the various ad formats.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface IAd {


    public void showPrivacyAgreement();

    /**
     * Takes the callbacks the backend reports results through, so it presumably has to run before
     * any show or login call that reports back.
     */
    public void init(Context context, final IPayListeners payListener, final IAdListeners adListener,
                     final IShareListeners shareListeners, final ILoginListeners loginListeners);

    public void doApplication(Context context);

    public void doAttachBaseContext(Context context);

    public void doOnLowMemory();

    public void doOnTerminate();

    /**
     * Takes no trim level, matching MyApplication, which discards it.
     */
    public void doOnTrimMemory();

    public void doOnConfigurationChanged(Configuration configuration);

    public void doResume();

    public void doStart();

    public void doStop();

    public void doRestart();

    public void doPause();

    public void doDestroy();

    public void doNewIntent(Intent intent);

    public void login();

    public void loginOut();

    public void share();

    public void gameExit();

    public void showFloatIcon(int xx, int yy);

    public void gotoMiniGameIntent();

    public void gotoYSIntent();

    public void showNativeMoreGame();

    //显示video广告
    public void showVideo();

    public void showFullScreenVideo();

    public void showInterstitial();

    /**
     * The same adType string is passed to hideBanner, so one tag can address one banner for both
     * showing and hiding.
     */
    public void showBanner(final String adType);

    public void hideBanner(final String adType);

    public void initNativeInterstitial();

    public void initNativeBanner();

}
