// Stand-in for Xiaomi's MiMo ad mediation SDK, which no registry serves: banner ads.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSlot;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends MMAdSlot {
    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    public MMAdBanner(Context context, String posId) {
        super(context, posId);
    }

    /**
     * Unlike the real SDK, requests nothing: any non-empty position id loads.
     */
    public void load(final MMAdConfig config, final BannerAdListener listener) {
        answer(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(posId, config))),
                listener::onBannerAdLoadError);
    }
}
