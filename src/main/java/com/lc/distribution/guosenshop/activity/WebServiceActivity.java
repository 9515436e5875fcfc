/*
 * Shows one of two HTML agreements from the app's assets in a WebView, choosing the page and its
 * title from the int extra "tag".
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.bound.BoundView;

/**
 * Agreements shipped in assets: extra "tag" 1 is 服务条款 (About us), 2 is 平台管理协议
 * (authentication).
 */
public class WebServiceActivity extends BaseActivity {
    @BoundView(R.id.web_service_web_view)
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_web_service);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The client is set before either loadUrl, so links inside the agreement open in this
        // WebView.
        webView.setWebViewClient(new WebViewClient());
        // A missing tag defaults to 1, and any value other than 2 (for example 0 or 3) also gets
        // the terms of service page.
        if (getIntent().getIntExtra("tag", 1) == 2) {
            setTitleName("平台管理协议");
            webView.loadUrl("file:///android_asset/management_agreement.html");
        } else {
            setTitleName("服务条款");
            webView.loadUrl("file:///android_asset/terms_of_service.html");
        }
    }
}
