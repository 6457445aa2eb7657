/* Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login): LoginResult, what a successful login
   answers with. */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() { return accessToken; }
}
