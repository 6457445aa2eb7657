/* Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not served): GoogleSignInAccount, the
   signed-in Google user (the app reads its id). */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() { return id; }
}
