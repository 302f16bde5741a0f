// Stand-in for ByteDance's ad SDK, which no registry serves: asking for its permissions does nothing
// here, since the project asks for the permissions it needs itself.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdSdk MANAGER = new TTAdSdk();

    public static TTAdSdk getAdManager() {
        return MANAGER;
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
