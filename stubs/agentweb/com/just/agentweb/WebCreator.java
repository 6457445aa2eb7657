/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served): WebCreator, which hands out the WebView. */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
