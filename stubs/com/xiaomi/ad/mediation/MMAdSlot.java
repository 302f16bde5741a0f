// Stand-in for Xiaomi's MiMo ad mediation SDK, which no registry serves: one ad position, loaded
// and shown here without an ad service. Each load answers through the main looper: a non-empty
// position id loads one ad, an empty or missing one answers the load error.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

public class MMAdSlot {
    public static final int ERROR_NO_POSITION = -300;
    protected final String posId;

    protected MMAdSlot(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    protected void answer(final Runnable loaded, final Consumer<MMAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                failed.accept(new MMAdError(ERROR_NO_POSITION, "empty position id"));
            } else {
                loaded.run();
            }
        });
    }

    /**
     * Logs the ad being shown and, where the ad draws into a container, puts a placeholder there:
     * a solid block naming the ad, its colour telling banner from template ads.
     */
    public static void shown(String kind, String posId, ViewGroup container) {
        Log.i("MiMoStandIn", kind + " shown: " + posId);
        if (container != null) {
            TextView placeholder = new TextView(container.getContext());
            placeholder.setContentDescription(posId);
            placeholder.setText(kind + " " + posId);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(kind.startsWith("banner") ? 0xFFE65100 : 0xFF6A1B9A);
            placeholder.setPadding(24, 16, 24, 16);
            container.addView(placeholder);
        }
    }
}
