/*
 * Shows the page at the intent's url extra in a full-screen WebView with JavaScript on; the tests
 * reach it from TMAInOne when Paytm is absent.
 */
package com.telmelio.hlrummy.main;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class goWInterface extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
