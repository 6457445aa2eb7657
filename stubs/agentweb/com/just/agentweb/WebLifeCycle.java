/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served): WebLifeCycle, which passes the host's
   resume, pause and destroy to the WebView. */
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
