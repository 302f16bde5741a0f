// Stand-in for Xiaomi's MiMo ad mediation SDK, which no registry serves: init answers through the
// main looper, onSuccess when given an app id, else onFailed.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final int ERROR_NO_APP_ID = -100;

    public static void init(Context context, final String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        Log.i("MiMoStandIn", "init: " + appId + " " + appName);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onFailed(ERROR_NO_APP_ID);
            } else {
                listener.onSuccess();
            }
        });
    }
}
