/*
 * Checks what a fresh start produces: the application class, the SDK init calls made with the ids
 * from the settings file, and the dialogs opened, in their order.
 */
package com.velsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import com.velsavex.ad.xm.Splash;
import com.velsavex.jni.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends GameTest {
    @Test
    public void theGameStartsWithTheSettingsFile() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Each of these lines carries ids read from the settings file, so a wrong key or file
        // makes them fail.
        assertTrue(logged("XiaomiAd", ">>>doApplication--->app_id：2882303761500000000"));
        assertTrue(logged("MiGameCenterStandIn", "Init: appId=2882303761500000000 appKey=5000000000000"));
        assertTrue(logged("UmengStandIn", "init: appkey=5f0000000000000000000000 channel=xiaomi"));
        assertTrue(logged("ceshi", "onSuccess: 2882303761500000000"));

        // Exactly two dialogs, splash first and privacy second, are both still showing after
        // setup.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        Dialog splash = ShadowDialog.getShownDialogs().get(0);
        Dialog privacy = ShadowDialog.getShownDialogs().get(1);
        assertTrue(splash instanceof Splash && splash.isShowing());
        assertTrue(privacy instanceof AlertDialog && privacy.isShowing());
    }
}
