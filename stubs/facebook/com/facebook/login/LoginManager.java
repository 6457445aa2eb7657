/* Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login, a sign-in service with no host here):
   LoginManager, as LoginActivity and FaceBookLoginUtil use it. A login answers the registered callback at once: as
   a user who cancels (onCancel), unless a test has called setTestAccount(userId), in which case it succeeds with a
   token for that user. */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static String testAccountUserId;

    private FacebookCallback<LoginResult> callback;
    private AccessToken currentToken;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** For tests: the Facebook user id the next logins succeed as; null makes them cancel again. */
    public static void setTestAccount(String userId) {
        testAccountUserId = userId;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> cb = callback;
        if (testAccountUserId == null) {
            if (cb != null) cb.onCancel();
            return;
        }
        currentToken = new AccessToken(UUID.randomUUID().toString(), testAccountUserId);
        if (cb != null) cb.onSuccess(new LoginResult(currentToken));
    }

    public void logOut() {
        currentToken = null;
    }
}
