/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served): its WebChromeClient, subclassed by the app;
   by default it moves the AgentWeb's progress bar. */
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        AgentWeb agentWeb = AgentWeb.of(view);
        if (agentWeb != null) {
            agentWeb.showProgress(newProgress);
        }
    }
}
