/*
 * Checks the two dialogs a fresh game opens: the splash with its timed progress bar, and the
 * privacy agreement with its policy page, refusal and consent. Both tests take the dialogs from
 * Robolectric's record of shown dialogs and move the timers forward with idle.
 */
package com.velsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.velsavex.Local.LocalTools;
import com.velsavex.ad.xm.R;
import com.velsavex.ad.xm.Splash;
import com.velsavex.ad.xm.WebActivity;
import com.velsavex.example.GameActivity;
import com.velsavex.jni.JNIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SplashAndPrivacyTest extends GameTest {
    @Test
    public void theSplashFillsItsBarOverThreeSecondsThenGoes() {
        // The splash is the first dialog shown at startup, ahead of the privacy dialog.
        Splash splash = (Splash) ShadowDialog.getShownDialogs().get(0);
        ProgressBar bar = splash.findViewById(R.id.progress_bar);
        assertTrue(splash.isShowing());
        assertTrue((game.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

        idle(1500);
        // At 1500 ms the bar is halfway through a three-second fill, so it must read strictly
        // between 40 and 60.
        assertTrue("progress " + bar.getProgress(), bar.getProgress() > 40 && bar.getProgress() < 60);
        // That makes 3100 ms in all, just past three seconds, by which time the splash is
        // dismissed.
        idle(1600);
        assertFalse(splash.isShowing());
        int progress = bar.getProgress();
        // One more second leaves the progress unchanged and the looper empty, so no timer keeps
        // running after dismissal.
        idle(1000);
        assertEquals(progress, bar.getProgress());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static AlertDialog privacyDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void thePrivacyDialogAsksUntilAgreed() throws Exception {
        AlertDialog first = privacyDialog();
        assertTrue(first.isShowing());

        // text5 opens WebActivity on the bundled privacy.html; opening that asset below fails if
        // it is missing.
        first.findViewById(R.id.text5).performClick();
        Intent policy = shadowOf(game).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, policy).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
        page.getAssets().open("privacy.html").close();
        // ysxy reads "true" until the player agrees and "false" afterwards.
        assertEquals("true", LocalTools.getLocalDataStr("ysxy"));

        JNIHelper.showPrivacyAgreement();
        AlertDialog again = privacyDialog();
        // Before the player agrees, each call builds a new dialog.
        assertNotSame(first, again);

        // Refusing finishes the game, yet yes is still clicked on the same dialog afterwards.
        again.findViewById(R.id.dialog_no).performClick();
        assertTrue(game.isFinishing());

        again.findViewById(R.id.dialog_yes).performClick();
        assertFalse(again.isShowing());
        assertEquals("false", LocalTools.getLocalDataStr("ysxy"));
        assertTrue(logged("MiGameCenterStandIn", "onUserAgreed"));
        assertFalse(logged("MiGameCenterStandIn", "miLogin"));
        // miLogin comes some time after onUserAgreed, so it only shows up once the looper idles.
        idle(500);
        assertTrue(logged("MiGameCenterStandIn", "miLogin"));

        // A new game after agreeing opens no new dialog: the latest one is still the dialog that
        // was agreed to.
        Robolectric.buildActivity(GameActivity.class).setup();
        JNIHelper.showPrivacyAgreement();
        assertSame(again, privacyDialog());
    }
}
