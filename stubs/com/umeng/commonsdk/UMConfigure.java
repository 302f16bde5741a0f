// Stand-in for Umeng's common SDK, which no registry serves: records each call in the log.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UmengStandIn";

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init: appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setProcessEvent(boolean processEvent) {
        Log.i(TAG, "setProcessEvent: " + processEvent);
    }
}
