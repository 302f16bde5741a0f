// Stand-in for Xiaomi's MiMo ad mediation SDK, which no registry serves: interstitial ads.
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSlot;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial extends MMAdSlot {
    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> ads);

        void onInsertAdLoadError(MMAdError error);
    }

    public MMAdInterstitial(Context context, String posId) {
        super(context, posId);
    }

    /**
     * Unlike the real SDK, requests nothing: any non-empty position id loads.
     */
    public void load(MMAdConfig config, final InsertAdListener listener) {
        answer(() -> listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(posId))),
                listener::onInsertAdLoadError);
    }
}
