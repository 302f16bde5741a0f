// Stand-in for Xiaomi's MiMo ad mediation SDK, which no registry serves: a loaded banner ad.
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdSlot;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdRenderFail(int errorCode, String errorMessage);

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();
    }

    private final String posId;
    private final MMAdConfig config;

    MMBannerAd(String posId, MMAdConfig config) {
        this.posId = posId;
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        MMAdSlot.shown("banner ad", posId, config.container);
        listener.onAdShow();
    }
}
