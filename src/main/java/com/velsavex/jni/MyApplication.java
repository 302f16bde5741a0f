/*
 * Application subclass that hands each process-level callback to a static JNIHelper method, always
 * after calling the superclass so the framework's own handling runs first.
 */
package com.velsavex.jni;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        JNIHelper.doApplication(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Passes this rather than base, which works because super.attachBaseContext has just
        // attached base, so this already acts as a usable Context.
        JNIHelper.doAttachBaseContext(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        JNIHelper.doOnTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        JNIHelper.doOnLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is dropped here, so code behind JNIHelper cannot tell levels apart.
        JNIHelper.doOnTrimMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JNIHelper.doOnConfigurationChanged(newConfig);
    }
}
