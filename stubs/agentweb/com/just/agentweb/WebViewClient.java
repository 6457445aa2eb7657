/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served): its WebViewClient, subclassed by the app;
   by default it shows the AgentWeb's error view when the main frame fails to load. */
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        AgentWeb agentWeb = AgentWeb.of(view);
        if (agentWeb != null && request.isForMainFrame()) {
            agentWeb.showErrorView();
        }
    }
}
