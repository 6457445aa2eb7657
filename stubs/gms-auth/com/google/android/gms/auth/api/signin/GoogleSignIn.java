/* Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, a sign-in service with no host here):
   GoogleSignIn, as GoogleLogin, LoginContract and LoginActivity use it. The sign-in result answers as a user who
   cancels (a failed Task with ApiException 12501, SIGN_IN_CANCELLED) unless a test has called
   setTestAccount(id); then it answers that account, which becomes the last signed-in one. */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;

    private static String testAccountId;
    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    /** For tests: the Google account id the next sign-ins answer with; null makes them cancel (and signs out). */
    public static void setTestAccount(String id) {
        testAccountId = id;
        if (id == null) {
            lastSignedIn = null;
        }
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testAccountId == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign in cancelled")));
        }
        lastSignedIn = new GoogleSignInAccount(testAccountId);
        return Tasks.forResult(lastSignedIn);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }
}
