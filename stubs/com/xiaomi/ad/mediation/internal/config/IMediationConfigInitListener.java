// Stand-in for Xiaomi's MiMo ad mediation SDK, which no registry serves: the answer to MiMoNewSdk.init.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
