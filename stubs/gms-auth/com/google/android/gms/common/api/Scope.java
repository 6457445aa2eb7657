/* Stand-in for Google Play services base (com.google.android.gms:play-services-base, not served): Scope, an OAuth
   scope GoogleLogin asks for. */
package com.google.android.gms.common.api;

public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() { return scopeUri; }
}
