/*
 * Shows the bundled privacy page by filling the screen with a WebView that loads privacy.html from
 * the app's assets.
 */
package com.velsavex.ad.xm;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

// 隐私政策页面
public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
