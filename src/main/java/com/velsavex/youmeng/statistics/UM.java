/*
 * Thin wrapper that starts the Umeng analytics SDK on construction and forwards activity resume
 * and pause to its session tracking.
 */
package com.velsavex.youmeng.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.velsavex.jni.JNIHelper;

public class UM {

    public UM(Context context) {
        // Reads umId and channel from JNIHelper.getSdkConfig(), so that config must already be
        // loaded before this constructor runs.
        UMConfigure.init(context, JNIHelper.getSdkConfig().umId, JNIHelper.getSdkConfig().channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setProcessEvent(true);//支持多进程打点
    }

    public void doResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public void doPause(Context context) {
        MobclickAgent.onPause(context);
    }

}
