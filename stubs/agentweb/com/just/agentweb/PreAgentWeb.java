/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served): PreAgentWeb, the step between
   createAgentWeb() and go(url), as the app's builder chains call it. */
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    /**
     * Does nothing in this stub. In AgentWeb, ready() sets up the WebView once, and go() calls it
     * first when needed.
     */
    public PreAgentWeb ready() {
        return this;
    }

    /** Loads the URL in the WebView. */
    public AgentWeb go(String url) {
        return mAgentWeb.go(url);
    }
}
