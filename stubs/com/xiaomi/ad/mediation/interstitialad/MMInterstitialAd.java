// Stand-in for Xiaomi's MiMo ad mediation SDK, which no registry serves: a loaded interstitial ad.
package com.xiaomi.ad.mediation.interstitialad;

import com.xiaomi.ad.mediation.MMAdSlot;

public class MMInterstitialAd {
    public interface AdInsertActionListener {
        void onAdRenderFail(int errorCode, String errorMessage);

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();
    }

    private final String posId;

    MMInterstitialAd(String posId) {
        this.posId = posId;
    }

    public void show(AdInsertActionListener listener) {
        MMAdSlot.shown("interstitial ad", posId, null);
        listener.onAdShow();
    }
}
