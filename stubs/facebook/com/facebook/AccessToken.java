/* Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login): AccessToken, the token a successful
   login answers with. */
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    /**
     * The library's constructor also takes an application id and permissions.
     */
    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() { return token; }

    public String getUserId() { return userId; }
}
