/*
 * Shows a WebView with JavaScript on under the titled toolbar and loads the url extra if there is
 * one. Back moves through the page history before leaving the screen.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the page at the "url" extra under the "title" extra. */
public class WebViewActivity extends BaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        SettingsActivity.page(this, getIntent().getStringExtra("title"), webView);
        String url = getIntent().getStringExtra("url");
        // With no url extra the WebView stays blank.
        if (url != null) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back in the page history while there is any. Only on the first page does back
        // close the activity.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
