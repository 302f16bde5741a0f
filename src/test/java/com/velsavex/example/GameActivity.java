/*
 * Plays the game side of the SDK: onCreate hands JNIHelper the activity and four listeners, and
 * only the ad listener does anything. Each ad callback is logged under the Game tag and appended
 * to events, which tests read to see which callbacks arrived and in what order.
 */
package com.velsavex.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShareListeners;

import java.util.ArrayList;
import java.util.List;

// 游戏的 Activity：游戏本身在 onCreate 里调用 JNIHelper.init，并转发 onResume 和 onPause
public class GameActivity extends Activity {
    /**
     * Public so tests can read it; nothing here clears it, so it grows for the life of the
     * activity.
     */
    public final List<String> events = new ArrayList<>();

    private void record(String event) {
        Log.i("Game", event);
        events.add(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before any content is added, so this call precedes
        // init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        JNIHelper.init(this, new IPayListeners() {
        }, new IAdListeners() {
            @Override
            public void doComplete(String tag) {
                // The tests match the exact strings built here for doComplete, sendEvent and
                // doFail, so their format must not change.
                record("doComplete " + tag);
            }

            @Override
            public void sendEvent(String tag) {
                record("sendEvent " + tag);
            }

            @Override
            public void doFail(String tag, String code) {
                record("doFail " + tag + " " + code);
            }
        }, new IShareListeners() {
        }, new ILoginListeners() {
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        JNIHelper.doResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JNIHelper.doPause();
    }
}
