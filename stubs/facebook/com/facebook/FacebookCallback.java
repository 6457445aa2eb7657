/* Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login): FacebookCallback, the answer to a
   login, as LoginActivity and FaceBookLoginUtil implement it. */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
