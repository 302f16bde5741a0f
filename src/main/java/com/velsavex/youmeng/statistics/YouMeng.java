/*
 * Umeng-backed IStatistics: init keeps the context, doApplication builds UM to start the SDK, and
 * doResume, doPause and doOnEventObject then report through that stored context; most other hooks
 * do nothing.
 */
package com.velsavex.youmeng.statistics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.umeng.analytics.MobclickAgent;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IStatistics;

import java.util.HashMap;
import java.util.Map;

public class YouMeng implements IStatistics {

    /**
     * Null until doApplication runs, which turns resume and pause into no-ops before that point.
     */
    private UM _um = null;
    /**
     * Set only by init and passed to every MobclickAgent call, so init must run before events are
     * sent.
     */
    private Context _app = null;
    /**
     * Reused for every event; each call overwrites its single "index" entry instead of adding new
     * keys.
     */
    Map<String, Object> map = new HashMap<>();

    @Override
    public void init(Context context, ILoginListeners listener) {
        _app = context;
    }

    @Override
    public void doApplication(Context context) {
        _um = new UM(context);
    }

    @Override
    public void doAttachBaseContext(Context context) {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void doOnTrimMemory() {

    }

    @Override
    public void doOnConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void doResume() {
        if (_um != null) {
            _um.doResume(_app);
        }
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doRestart() {

    }

    @Override
    public void doPause() {
        if (_um != null) {
            _um.doPause(_app);
        }
    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doNewIntent(Intent intent) {

    }

    @Override
    public void doOnEventObject(int index) {
        map.put("index", index);
        // For example, doOnEventObject(3) sends request_count with {index=3}.
        MobclickAgent.onEventObject(_app, "request_count", map);

    }
}
