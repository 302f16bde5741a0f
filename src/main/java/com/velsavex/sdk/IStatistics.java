/*
 * Lifecycle-driven contract for an analytics backend, with the same Application and Activity hooks
 * as IAd plus one indexed event call.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface IStatistics {
    public void init(Context context, final ILoginListeners listener);

    public void doApplication(Context context);

    public void doAttachBaseContext(Context context);

    public void doOnLowMemory();

    public void doOnTerminate();

    public void doOnTrimMemory();

    public void doOnConfigurationChanged(Configuration configuration);

    public void doResume();

    public void doStart();

    public void doStop();

    public void doRestart();

    public void doPause();

    public void doDestroy();

    public void doNewIntent(Intent intent);

    /**
     * YouMeng sends index under the key "index" in a request_count event.
     */
    void doOnEventObject(int index);
}
