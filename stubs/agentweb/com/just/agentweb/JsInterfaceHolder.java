/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served): JsInterfaceHolder, which adds the app's
   @JavascriptInterface objects to the WebView under a name. */
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
