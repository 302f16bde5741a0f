package com.velsavex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.velsavex.ad.xm.XiaomiAd;
import com.velsavex.example.GameActivity;
import com.velsavex.jni.JNIHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** Each test is a fresh start of the game: Robolectric creates MyApplication, then the game's activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<GameActivity> controller;
    protected GameActivity game;

    @Before
    public void startGame() throws Exception {
        // XiaomiAd keeps its ad views in static fields, which a new game process starts without
        for (String name : new String[] {"nativeInterstitialList", "bannerList", "bannerContainerView", "rootContainer"}) {
            Field field = XiaomiAd.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // setup() runs create through resume, so onCreate has called JNIHelper.init before each
        // test.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    protected static void idle(long millis) {
        // Stub answers are posted to the main looper and run only when this advances its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Changes a key of the settings file's XiaomiAd object, as another settings file would. */
    protected static void setLocal(String key, Object value) throws Exception {
        // Changes the loaded config in place; getJSONObject throws if it has no XiaomiAd object,
        // and a null value removes the key.
        Field field = JNIHelper.class.getDeclaredField("config");
        field.setAccessible(true);
        ((JSONObject) field.get(null)).getJSONObject("XiaomiAd").put(key, value);
    }

    protected static boolean logged(String tag, String text) {
        // Substring match on any message under the tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /** The placeholder the ad stand-in drew into the game's screen for this position id, or null. */
    protected View adView(String posId) {
        ArrayList<View> found = new ArrayList<>();
        // Content descriptions match by case-insensitive substring, and children that are not
        // VISIBLE are not searched, so a hidden ad gives null.
        game.getWindow().getDecorView().findViewsWithText(found, posId, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // With several matches, the last one found in tree order is returned.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
