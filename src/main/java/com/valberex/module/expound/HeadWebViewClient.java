/*
 * Web view client for the comment list's header page. When the page finishes loading, it hides the
 * progress bar held by the header's view holder.
 */
package com.valberex.module.expound;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the header's progress bar once its page has loaded.
 */
class HeadWebViewClient extends WebViewClient {
    private final ExpoundDetailAdapter adapter;
    private final ExpoundDetailAdapter.HeadHolder headHolder;

    HeadWebViewClient(ExpoundDetailAdapter adapter, ExpoundDetailAdapter.HeadHolder headHolder) {
        this.adapter = adapter;
        this.headHolder = headHolder;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The base call keeps WebViewClient's default handling before the bar is hidden.
        super.onPageFinished(view, url);
        headHolder.mProgressBar.setVisibility(View.GONE);
    }
}
