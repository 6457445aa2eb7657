/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served): JsAccessEntrace, which runs a page function
   ("javascript:updateBalance()" or "updateBalance") in the WebView. */
package com.just.agentweb;

public interface JsAccessEntrace {
    void quickCallJs(String call);
}
