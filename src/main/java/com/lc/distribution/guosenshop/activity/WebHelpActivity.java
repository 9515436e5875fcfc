package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.Conn;
import com.zcx.helper.bound.BoundView;

/**
 * 帮助内页: shows the help article of extra "id" under the title of extra "title". The page is
 * the server's config/shop_info_view, shown as it comes.
 */
public class WebHelpActivity extends BaseActivity {
    @BoundView(R.id.web_help_web_view)
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_web_help);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName(getIntent().getStringExtra("title"));
        // Set before loadUrl so that links open inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Conn.SERVICE_PATH + Conn.SHOP_INFO_VIEW + "?id=" + getIntent().getStringExtra("id"));
    }
}
