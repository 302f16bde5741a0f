// Stand-in for Xiaomi's MiMo ad mediation SDK, which no registry serves: full-screen video ads.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSlot;

public class MMAdFullScreenInterstitial extends MMAdSlot {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }

    public MMAdFullScreenInterstitial(Context context, String posId) {
        super(context, posId);
    }

    /**
     * Unlike the real SDK, requests nothing: any non-empty position id loads one ad.
     */
    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        answer(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(posId)),
                listener::onFullScreenInterstitialAdLoadError);
    }
}
