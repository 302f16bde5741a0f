/*
 * Runs the game's ad calls one after another, with no assertions, so the log can be read as the
 * flow unfolds. Each step prints a header, runs its call and then idles the main looper.
 */
package com.velsavex.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velsavex.jni.JNIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

// 示例：游戏启动后依次调用各个广告接口，日志打印到标准输出
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private static void step(String call, Runnable action) {
        System.out.println("==== " + call);
        action.run();
        // Four seconds outlasts the three-second splash and gives posted load answers time to run
        // before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void play() {
        // Echoes every log line to standard output as soon as it is written.
        ShadowLog.stream = System.out;
        step("start", () -> Robolectric.buildActivity(GameActivity.class).setup());
        step("initNativeBanner", JNIHelper::initNativeBanner);
        step("initNativeInterstitial", JNIHelper::initNativeInterstitial);
        step("showBanner", () -> JNIHelper.showBanner("main"));
        step("showVideo", JNIHelper::showVideo);
        step("showInterstitial", JNIHelper::showInterstitial);
        step("showFullScreenVideo", JNIHelper::showFullScreenVideo);
        step("hideBanner", () -> JNIHelper.hideBanner("main"));
        step("gameExit", JNIHelper::gameExit);
    }
}
