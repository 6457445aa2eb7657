/* Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not served): GoogleSignInClient, which
   gives the intent that starts the Google sign-in screen. There is no such screen here; the result the app gets
   back goes through GoogleSignIn.getSignedInAccountFromIntent. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        // Ignores the options; the library's intent opens its own sign-in activity inside the app.
        return new Intent(ACTION_SIGN_IN).setPackage("com.google.android.gms");
    }
}
